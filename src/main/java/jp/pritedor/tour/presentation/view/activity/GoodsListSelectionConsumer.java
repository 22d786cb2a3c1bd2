/*
 * Marks one goods entity as selected when any value arrives, then pushes that flag into the list
 * views. The entity is found in the activity's goods by the id captured at construction. Its
 * top-level adapter row is flagged and refreshed; if there is no such row, the first matching item
 * in the category lists is flagged and its bound view model notified. Finally the goods list
 * fragment is rebound with the selected items, categories and goods.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.databinding.GoodsItemBinding;
import jp.pritedor.tour.presentation.adapter.CategoryGoodsAdapter;
import jp.pritedor.tour.presentation.detail.ItemData;
import jp.pritedor.tour.presentation.detail.ItemDetailViewModel;

final class GoodsListSelectionConsumer implements Consumer {
    private final GoodsListActivity activity;
    private final String goodsId;

    GoodsListSelectionConsumer(GoodsListActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    @Override
    public final void accept(Object value) {
        GoodsListActivity activity = this.activity;
        Observable goodsStream = Observable.fromArray(activity.goods.toArray(new GoodsEntity[0]));
        // The incoming value is unused. matchesId with the stored id decides the entity, and the
        // null default makes an unknown id return null, so nothing changes.
        GoodsEntity goods = (GoodsEntity) goodsStream.filter(candidate -> GoodsListActivity.matchesId(goodsId, (GoodsEntity) candidate))
                .blockingFirst(null);
        if (goods != null) {
            // This method only ever sets selected to true, so flagged is copied as true below.
            goods.selected = true;
            CategoryGoodsAdapter adapter = activity.goodsAdapter;
            String id = goods.id;

            int index;
            // After this loop, index equals rows.size() exactly when no row matched. For example,
            // with four rows and no match, index ends at 4, which the next check tests.
            for (index = 0; index < adapter.rows.size(); ++index) {
                ItemData row = (ItemData) adapter.rows.get(index);
                if (Objects.equals(row.title, id)) {
                    row.flagged = goods.selected;
                    adapter.notifyItemChanged(index);
                    break;
                }
            }

            // Only search the per-category lists when the item is not a top-level row.
            if (index >= adapter.rows.size()) {
                index = 0;

                categoryLoop:
                while (true) {
                    if (index >= adapter.goodsByCategory.keySet().size()) {
                        break;
                    }

                    Integer category = (Integer) adapter.goodsByCategory.keySet()
                            .toArray(new Integer[adapter.goodsByCategory.keySet().size()])[index];
                    List items = adapter.goodsByCategory.get(category);

                    for (int itemIndex = 0; itemIndex < items.size(); ++itemIndex) {
                        ItemData item = (ItemData) items.get(itemIndex);
                        if (Objects.equals(item.title, id)) {
                            item.flagged = goods.selected;
                            if (adapter.holdersByPosition.containsKey(category)) {
                                List bindings = adapter.holdersByPosition.get(category).goodsViews;
                                // A binding exists only if the list holds at least itemIndex + 1
                                // entries. Otherwise the item data is flagged but no view is
                                // notified.
                                if (bindings.size() >= itemIndex + 1) {
                                    ItemDetailViewModel viewModel = ((GoodsItemBinding) bindings.get(itemIndex)).item;
                                    viewModel.notifyPropertyChanged(45);
                                }
                            }
                            break categoryLoop;
                        }
                    }

                    ++index;
                }
            }

            activity.goodsListFragment
                    .bindGoods(activity.selectedItems, activity.categories, activity.goods);
        }

    }
}
