/*
 * Adds the cost of one order line into a shared one-element total array. It prices the line by the
 * first goods in the presenter's discounts list whose id equals the line's goods id.
 */
package jp.pritedor.tour.presentation.checkin;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;

final class DiscountAccumulator implements Consumer<OrderItem> {
  private final OrderSummaryPresenter presenter;

  private final int[] total;

  DiscountAccumulator(OrderSummaryPresenter presenter, int[] total) {
    this.presenter = presenter;
    this.total = total;
  }

  @Override
  public void accept(OrderItem order) {
    String goodsId = order.goodsId;
    // blockingFirst(null) yields null when no goods matches, so a line without a matching discount
    // goods adds nothing to the total.
    GoodsEntity goods = Observable.fromArray(presenter.discounts.toArray(new GoodsEntity[0]))
        .filter(candidate -> OrderSummaryPresenter.matchesId(goodsId, candidate))
        .blockingFirst(null);
    // Adds the price of the matching goods times the ordered quantity.
    if (goods != null) {
      total[0] = goods.price * order.quantity + total[0];
    }
  }
}
