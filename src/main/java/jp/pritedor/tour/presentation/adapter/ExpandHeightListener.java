/*
 * Applies each frame of an integer value animator as the height of a goods row's position view, so
 * the view grows as the animator runs.
 */
package jp.pritedor.tour.presentation.adapter;

import android.animation.ValueAnimator;

import jp.pritedor.tour.databinding.GoodsListItemBinding;

final class ExpandHeightListener implements ValueAnimator.AnimatorUpdateListener {
	private final GoodsListItemBinding binding;

	ExpandHeightListener(GoodsListItemBinding binding) {
		this.binding = binding;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		GoodsListItemBinding binding = this.binding;
		// The animator must produce Integer values, otherwise this cast throws.
		binding.goodsPositionView.getLayoutParams().height = (Integer) animator.getAnimatedValue();
		// Without requestLayout the changed height would not be measured again, and the row would
		// keep its old size.
		binding.goodsPositionView.requestLayout();
	}
}
