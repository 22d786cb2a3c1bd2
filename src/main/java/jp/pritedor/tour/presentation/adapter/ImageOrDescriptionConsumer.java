/*
 * Posts each group update from the item list view model through the adapter's selectionState,
 * either as an IMAGE event with its items or as a DESCRIPTION event with its label.
 */
package jp.pritedor.tour.presentation.adapter;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.MediaEvent;
import jp.pritedor.tour.presentation.detail.ItemListViewModel;

final class ImageOrDescriptionConsumer implements Consumer {
	private final CategoryGoodsAdapter presenter;

	ImageOrDescriptionConsumer(CategoryGoodsAdapter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object obj) {
		CategoryGoodsAdapter presenter = this.presenter;
		ItemListViewModel.GroupUpdate update = (ItemListViewModel.GroupUpdate) obj;

		// A group update sends only its items and a single one sends only its label, so the other
		// field is never posted.
		if (update.isGroup) {
			presenter.selectionState.post(new MediaEvent(MediaEvent.ItemType.IMAGE, update.items));
		} else {
			presenter.selectionState.post(new MediaEvent(MediaEvent.ItemType.DESCRIPTION, update.label));
		}
	}
}
