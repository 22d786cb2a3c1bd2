/*
 * Clears whatever animation is running on a ShakeAnimator's icon, and ShakeAnimator.stop posts it
 * to the UI thread.
 */
package jp.pritedor.tour.presentation.adapter;

import jp.pritedor.tour.presentation.adapter.DrawerAdapter.ShakeAnimator;

final class ClearAnimationRunnable implements Runnable {

  private final ShakeAnimator holder;

  ClearAnimationRunnable(ShakeAnimator holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    holder.imageView.clearAnimation();
  }

}
