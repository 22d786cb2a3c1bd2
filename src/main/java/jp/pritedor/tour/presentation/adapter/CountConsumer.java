/*
 * Turns each count change from the item list view model into a COUNT media event that carries its
 * label and position, and posts it through the adapter's selectionState.
 */
package jp.pritedor.tour.presentation.adapter;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.MediaEvent;
import jp.pritedor.tour.presentation.detail.ItemListViewModel;

final class CountConsumer implements Consumer {
	private final CategoryGoodsAdapter presenter;

	CountConsumer(CategoryGoodsAdapter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object obj) {
		CategoryGoodsAdapter presenter = this.presenter;
		// The cast assumes the stream emits only CountChange values, and anything else throws
		// ClassCastException.
		ItemListViewModel.CountChange change = (ItemListViewModel.CountChange) obj;
		presenter.selectionState.post(new MediaEvent(MediaEvent.ItemType.COUNT, change.label, change.position));
	}
}
