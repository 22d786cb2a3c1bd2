/*
 * Turns each selection change from the item detail view model into a COUNT media event with its
 * label and position, and posts it through the adapter's selectionState.
 */
package jp.pritedor.tour.presentation.adapter;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.MediaEvent;
import jp.pritedor.tour.presentation.detail.ItemDetailViewModel;

final class CountUpdateConsumer implements Consumer {
	private final CategoryGoodsAdapter presenter;

	CountUpdateConsumer(CategoryGoodsAdapter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object obj) {
		CategoryGoodsAdapter presenter = this.presenter;
		// This is the same event shape CountConsumer posts, so receivers cannot tell which view
		// model the change came from.
		ItemDetailViewModel.SelectionChange change = (ItemDetailViewModel.SelectionChange) obj;
		presenter.selectionState.post(new MediaEvent(MediaEvent.ItemType.COUNT, change.label, change.position));
	}
}
