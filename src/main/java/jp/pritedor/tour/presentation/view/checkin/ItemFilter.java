/*
 * Keeps only goods that have an order line with the same id in the given list, so
 * GoodsListFragment builds rows just for ordered goods.
 */
package jp.pritedor.tour.presentation.view.checkin;

import io.reactivex.functions.Predicate;

import java.util.List;

import jp.pritedor.tour.data.entity.GoodsEntity;

final class ItemFilter implements Predicate<GoodsEntity> {
  private final GoodsListFragment fragment;

  private final List orderItems;

  ItemFilter(GoodsListFragment fragment, List orderItems) {
    this.fragment = fragment;
    this.orderItems = orderItems;
  }

  @Override
  public boolean test(GoodsEntity item) {
    return GoodsListFragment.findOrderItem(orderItems, item.id) != null;
  }
}
