/*
 * Turns each goods entity into seat counter rows for QrCodeDetailFragment's list. It is called
 * once per entity in sorted order, and it mutates the map and counters list that the caller owns.
 * The first entity of a known category adds a category header row and records the category in
 * itemByCategory, so later entities in that category add no header. Every entity then adds one
 * item row linked to its matching order item.
 */
package jp.pritedor.tour.presentation.view.checkin;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.checkin.SeatCounterViewModel;

final class GoodsEntityConsumer implements Consumer<GoodsEntity> {
  private final QrCodeDetailFragment fragment;
  /**
   * Raw types. The caller passes GoodsCategory elements in categories, OrderItem in orderItems and
   * SeatCounterViewModel in counters.
   */
  private final List categories;
  private final Map itemByCategory;
  private final List orderItems;
  private final List counters;
  private final ConcertStage stage;
  private final boolean visible;

  GoodsEntityConsumer(QrCodeDetailFragment qrCodeDetailFragment, List categories,
      Map itemByCategory, List orderItems, List counters, ConcertStage stage,
      boolean visible) {
    fragment = qrCodeDetailFragment;
    this.categories = categories;
    this.itemByCategory = itemByCategory;
    this.orderItems = orderItems;
    this.counters = counters;
    this.stage = stage;
    this.visible = visible;
  }

  @Override public final void accept(GoodsEntity goodsEntity) {
    QrCodeDetailFragment fragment = this.fragment;
    List categories = this.categories;
    Map itemByCategory = this.itemByCategory;
    List orderItems = this.orderItems;
    List counters = this.counters;
    boolean visible = this.visible;

    SeatCounterViewModel seatCounterViewModel = new SeatCounterViewModel();
    // The category id must be non-empty and present in categories. Otherwise no header is added
    // and the row is not marked as in a category.
    if (!CommonUtils.isEmpty(goodsEntity.categoryId) &&
        QrCodeDetailFragment.findById(categories, goodsEntity.categoryId) != null) {
      // Example: entities A and B in category c1, then C with no category, produce the rows header
      // c1, A, B, C. A and B are marked as in a category; C is not.
      if (!itemByCategory.containsKey(goodsEntity.categoryId)) {
        // The stored value is the order item matching this entity's key, and it may be null. Only
        // containsKey is read here, and a HashMap reports a key as present even when its value is
        // null.
        itemByCategory.put(
            goodsEntity.categoryId, QrCodeDetailFragment.findByKey(orderItems, goodsEntity.key));
        SeatCounterViewModel viewModel = new SeatCounterViewModel();
        viewModel.setCategory(QrCodeDetailFragment.findById(categories, goodsEntity.categoryId));
        counters.add(viewModel);
      }
      seatCounterViewModel.setInCategory();
    }
    // findByKey returns null when no order item has this key, and that null is passed to setItem.
    seatCounterViewModel.setItem(
        QrCodeDetailFragment.findByKey(orderItems, goodsEntity.key), goodsEntity);
    // Quantity edits in this row reach the fragment through UpdateItemConsumer.
    seatCounterViewModel.itemEvents.subscribe(new UpdateItemConsumer(fragment));
    seatCounterViewModel.setVisible(visible);
    counters.add(seatCounterViewModel);
  }
}
