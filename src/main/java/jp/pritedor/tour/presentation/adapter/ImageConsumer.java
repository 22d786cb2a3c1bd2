/*
 * Posts the items of each item group emitted by the item detail view model through the adapter's
 * selectionState, as an IMAGE media event.
 */
package jp.pritedor.tour.presentation.adapter;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.MediaEvent;
import jp.pritedor.tour.presentation.detail.ItemDetailViewModel;

final class ImageConsumer implements Consumer {
	private final CategoryGoodsAdapter presenter;

	ImageConsumer(CategoryGoodsAdapter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object obj) {
		CategoryGoodsAdapter presenter = this.presenter;
		// Only ItemGroup values are accepted here, and any other type throws ClassCastException.
		ItemDetailViewModel.ItemGroup group = (ItemDetailViewModel.ItemGroup) obj;
		presenter.selectionState.post(new MediaEvent(MediaEvent.ItemType.IMAGE, group.items));
	}
}
