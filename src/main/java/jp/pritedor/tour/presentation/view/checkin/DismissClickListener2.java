package jp.pritedor.tour.presentation.view.checkin;

import android.view.View;

/**
 * Holds only the owning dialog and dismisses it on a click.
 */
final class DismissClickListener2 implements View.OnClickListener {
  private final GoodsImageDialog owner;

  DismissClickListener2(GoodsImageDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.dismiss();
  }
}
