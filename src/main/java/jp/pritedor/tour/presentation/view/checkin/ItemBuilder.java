/*
 * Turns each goods that passed ItemFilter into rows for GoodsListFragment. It appends to the
 * shared elements list and uses the shared itemsById map to remember which categories already have
 * a header. A goods in a known category gets a header the first time its category appears, then
 * its own row.
 */
package jp.pritedor.tour.presentation.view.checkin;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.checkin.SeatCounterViewModel;

final class ItemBuilder implements Consumer<GoodsEntity> {
  private final GoodsListFragment fragment;

  private final List categories;

  private final Map itemsById;

  private final List orderItems;

  private final List elements;

  ItemBuilder(GoodsListFragment fragment, List categories, Map itemsById,
      List orderItems, List elements) {
    this.fragment = fragment;
    this.categories = categories;
    this.itemsById = itemsById;
    this.orderItems = orderItems;
    this.elements = elements;
  }

  @Override
  public void accept(GoodsEntity item) {
    SeatCounterViewModel element = new SeatCounterViewModel();
    // Goods with an empty category id, or with one not found among the available categories, get a
    // plain row with no header.
    if (!CommonUtils.isNullOrEmpty(item.categoryId)
        && GoodsListFragment.findGoods(categories, item.categoryId) != null) {
      // A category header is added before the first goods of each category.
      if (!itemsById.containsKey(item.categoryId)) {
        // Putting the key marks the category as already headed; the stored value is the order line
        // of that category's first goods.
        itemsById.put(item.categoryId, GoodsListFragment.findOrderItem(orderItems, item.id));
        SeatCounterViewModel header = new SeatCounterViewModel();
        header.setCategory(GoodsListFragment.findGoods(categories, item.categoryId));
        elements.add(header);
      }
      element.setInCategory();
    }
    // Each row pairs the goods with its order line; because ItemFilter ran first, that order line
    // is found here.
    element.setItem(GoodsListFragment.findOrderItem(orderItems, item.id), item);
    // Each row's events are forwarded to a ResultForwarder for this fragment.
    element.itemEvents.subscribe(new ResultForwarder(fragment));
    elements.add(element);
  }
}
