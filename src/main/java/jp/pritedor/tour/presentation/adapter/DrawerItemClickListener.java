/*
 * Click listener for a drawer row that pushes its bound NavigationItem to the adapter's clicks
 * subject, where subscribers see it as a row selection.
 */
package jp.pritedor.tour.presentation.adapter;

import android.view.View;

import jp.pritedor.tour.presentation.detail.NavigationItem;

final class DrawerItemClickListener implements View.OnClickListener {

  private final DrawerAdapter adapter;

  private final NavigationItem item;

  DrawerItemClickListener(DrawerAdapter adapter, NavigationItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    adapter.clicks.onNext(item);
  }

}
