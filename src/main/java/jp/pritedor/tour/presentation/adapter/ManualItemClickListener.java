package jp.pritedor.tour.presentation.adapter;

import android.view.View;

import jp.pritedor.tour.presentation.detail.IndexedItem;

/**
 * Emits the clicked manual row on the adapter's clicks. Category rows never get this listener.
 */
final class ManualItemClickListener implements View.OnClickListener {

  private final ManualAdapter adapter;

  private final IndexedItem item;

  ManualItemClickListener(ManualAdapter adapter, IndexedItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    adapter.clicks.onNext(item);
  }

}
