/*
 * Dismisses the check-in popup it was built with when the animation it listens to ends. Animation
 * start and repeat do nothing.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.view.animation.Animation;

public final class PopupAnimationListener implements Animation.AnimationListener {
  final CheckInPopupFragment fragment;

  public PopupAnimationListener(CheckInPopupFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public final void onAnimationEnd(Animation animation) {
    fragment.dismiss();
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
