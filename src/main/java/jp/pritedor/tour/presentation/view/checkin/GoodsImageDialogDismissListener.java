/*
 * Close-button listener that dismisses the GoodsImageDialog it was created with.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.view.View;

final class GoodsImageDialogDismissListener implements View.OnClickListener {
  private final GoodsImageDialog owner;

  GoodsImageDialogDismissListener(GoodsImageDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.dismiss();
  }
}
