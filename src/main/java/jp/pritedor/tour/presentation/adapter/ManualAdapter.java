/*
 * Flattens a CacheList into one list in which each group's name row is followed by its item rows,
 * and shows the two kinds with separate layouts. The index stored in each IndexedItem doubles as
 * the view type: 0 for a category header, 1 for a manual entry. Only entry rows get a click
 * listener, which publishes the tapped item on clicks.
 */
package jp.pritedor.tour.presentation.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.CacheList;
import jp.pritedor.tour.databinding.ManualCategoryItemBinding;
import jp.pritedor.tour.databinding.ManualItemBinding;
import jp.pritedor.tour.presentation.detail.IndexedItem;

public final class ManualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Only type-1 entry rows publish here, because category rows get no listener.
   */
  public final Subject<IndexedItem> clicks = PublishSubject.create();
  private List<IndexedItem> items = new ArrayList<>();

  /**
   * Order follows the groups and their items as given, so a group with two items yields header,
   * item, item. An empty group still yields its header row.
   */
  public ManualAdapter(CacheList list) {
    // グループごとに
    for (CacheList.CacheGroup group : list.groups) {
      // カテゴリ項目格納
      items.add(new IndexedItem(0, group.name));
      // マニュアル項目格納
      for (CacheList.CacheItem item : group.items) {
        // Type 1 marks a tappable entry, while the header added above uses 0.
        IndexedItem newItem = new IndexedItem(1, item.name);
        // Shares the cache item's files list rather than a copy.
        newItem.tags = item.files;
        items.add(newItem);
      }
    }
  }

  static final class ManualItemViewHolder extends RecyclerView.ViewHolder {
    ManualItemBinding binding;

    ManualItemViewHolder(View itemView) {
      super(itemView);
      binding = (ManualItemBinding) DataBindingUtil.bind(itemView);
    }
  }

  public static final class ManualCategoryViewHolder extends RecyclerView.ViewHolder {
    ManualCategoryItemBinding binding;

    ManualCategoryViewHolder(View itemView) {
      super(itemView);
      binding = (ManualCategoryItemBinding) DataBindingUtil.bind(itemView);
    }
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    // Returns the stored index, so any value other than 1 is created and bound as a category row.
    return items.get(position).index;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == 1) {
      IndexedItem item = items.get(position);
      ManualItemViewHolder viewHolder = (ManualItemViewHolder) holder;
      viewHolder.binding.setManual(item);
      // A new listener per bind, so a recycled entry row reports the item it currently shows.
      viewHolder.itemView.setOnClickListener(new ManualItemClickListener(this, item));
    } else {
      ManualCategoryViewHolder viewHolder = (ManualCategoryViewHolder) holder;
      IndexedItem item = items.get(position);
      viewHolder.binding.setManual(item);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // Must match the type-1 test in onBindViewHolder, which casts the holder to the class chosen
    // here.
    if (viewType == 1) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_manual, parent, false);
      holder = new ManualItemViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_manual_category, parent, false);
      holder = new ManualCategoryViewHolder(view);
    }
    return holder;
  }

}
