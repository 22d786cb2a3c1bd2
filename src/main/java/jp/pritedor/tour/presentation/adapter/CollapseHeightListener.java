/*
 * Applies each frame of an integer value animator as the height of a goods row's position view, so
 * the view shrinks as the animator runs.
 */
package jp.pritedor.tour.presentation.adapter;

import android.animation.ValueAnimator;

import jp.pritedor.tour.databinding.GoodsListItemBinding;

final class CollapseHeightListener implements ValueAnimator.AnimatorUpdateListener {
	private final GoodsListItemBinding binding;

	CollapseHeightListener(GoodsListItemBinding binding) {
		this.binding = binding;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		GoodsListItemBinding binding = this.binding;
		// The cast needs an animator built from int values, because any other value type throws
		// here.
		binding.goodsPositionView.getLayoutParams().height = (Integer) animator.getAnimatedValue();
		// Setting the layout params alone does not resize the view; requestLayout makes the new
		// height apply on the next layout pass.
		binding.goodsPositionView.requestLayout();
	}
}
