/*
 * Starts a preloaded shake AnimationSet on a ShakeAnimator's icon. DrawerAdapter's timer task
 * posts it with runOnUiThread because views must be changed on the UI thread.
 */
package jp.pritedor.tour.presentation.adapter;

import android.view.animation.AnimationSet;

import jp.pritedor.tour.presentation.adapter.DrawerAdapter.ShakeAnimator;

final class StartAnimationRunnable implements Runnable {

  private final ShakeAnimator holder;
  private final AnimationSet animation;

  StartAnimationRunnable(ShakeAnimator holder, AnimationSet animation) {
    this.holder = holder;
    this.animation = animation;
  }

  @Override
  public void run() {
    holder.imageView.startAnimation(animation);
  }

}
