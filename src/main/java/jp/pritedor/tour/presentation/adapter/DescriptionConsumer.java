/*
 * Wraps each emitted description string in a DESCRIPTION media event and posts it through the
 * adapter's selectionState.
 */
package jp.pritedor.tour.presentation.adapter;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.MediaEvent;

final class DescriptionConsumer implements Consumer {
	private final CategoryGoodsAdapter presenter;

	DescriptionConsumer(CategoryGoodsAdapter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object obj) {
		CategoryGoodsAdapter presenter = this.presenter;
		// Only String values are accepted here, and any other type fails at this cast.
		String description = (String) obj;
		presenter.selectionState.post(new MediaEvent(MediaEvent.ItemType.DESCRIPTION, description));
	}
}
