/*
 * Applies a quantity change from a list item event. The activity's selection is updated first.
 * Then the first adapter row whose title equals the event label gets the new position. Top-level
 * rows are searched first and refreshed with notifyItemChanged. If none matches, each category
 * list is scanned in the map's key iteration order, and a match there also updates the bound item
 * view model when a holder exists for that category.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import jp.pritedor.tour.databinding.GoodsItemBinding;
import jp.pritedor.tour.presentation.adapter.CategoryGoodsAdapter;
import jp.pritedor.tour.presentation.detail.ItemData;
import jp.pritedor.tour.presentation.detail.ItemDetailViewModel;
import jp.pritedor.tour.presentation.view.checkin.GoodsListFragment;

final class GoodsListQuantityUpdateConsumer implements Consumer {
    private final GoodsListActivity activity;

    GoodsListQuantityUpdateConsumer(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        GoodsListActivity activity = this.activity;
        GoodsListFragment.ListItemEvent event = (GoodsListFragment.ListItemEvent) value;
        activity.updateSelection(event.label, event.position);
        CategoryGoodsAdapter adapter = activity.goodsAdapter;
        String label = event.label;
        int position = event.position;
        int index = 0;

        // The outer loop walks the top-level rows by index. Running past the end switches to the
        // category search instead of ending the method.
        while (true) {
            if (index >= adapter.rows.size()) {
                // Not a top-level row: look it up in the per-category lists.
                index = 0;
                Collection categories = adapter.goodsByCategory.keySet();

                while (index < categories.size()) {
                    // The key set is copied to an array on each pass so that the key at position
                    // index can be read.
                    Integer category = (Integer) categories.toArray(new Integer[categories.size()])[index];
                    List items = adapter.goodsByCategory.get(category);

                    for (int itemIndex = 0; itemIndex < items.size(); ++itemIndex) {
                        ItemData item = (ItemData) items.get(itemIndex);
                        if (Objects.equals(item.title, label)) {
                            item.currentPosition = position;
                            if (adapter.holdersByPosition.containsKey(category)) {
                                List bindings = adapter.holdersByPosition.get(category).goodsViews;
                                // The binding list can be shorter than the item list. For example,
                                // with three items and two bindings, itemIndex 2 needs a size of
                                // 3, so that item's view model is left untouched.
                                if (bindings.size() >= itemIndex + 1) {
                                    ItemDetailViewModel viewModel = ((GoodsItemBinding) bindings.get(itemIndex)).item;
                                    viewModel.position = position;
                                    viewModel.notifyPropertyChanged(23);
                                }
                            }

                            return;
                        }
                    }

                    ++index;
                }
                break;
            }

            ItemData row = (ItemData) adapter.rows.get(index);
            if (Objects.equals(row.title, label)) {
                row.currentPosition = position;
                adapter.notifyItemChanged(index);
                break;
            }

            ++index;
        }

    }
}
