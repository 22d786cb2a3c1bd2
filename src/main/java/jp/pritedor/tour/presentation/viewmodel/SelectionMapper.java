/*
 * Maps a loaded bitmap result to a Single that hands the result, with the item captured at
 * construction, to SelectionPresenter.updateItem.
 */
package jp.pritedor.tour.presentation.viewmodel;

import io.reactivex.functions.Function;

import jp.pritedor.tour.domain.model.BitmapHolder;
import jp.pritedor.tour.domain.model.ItemWithSales;

public final class SelectionMapper implements Function {
	private final SelectionPresenter presenter;
	private final ItemWithSales item;

	public SelectionMapper(SelectionPresenter presenter, ItemWithSales item) {
		this.presenter = presenter;
		this.item = item;
	}

	@Override
	public final Object apply(Object obj) {
		SelectionPresenter presenter = this.presenter;
		ItemWithSales item = this.item;
		BitmapHolder holder = (BitmapHolder) obj;
		// Single.create defers the work, so updateItem runs only when the returned Single is
		// subscribed, and it runs again for each subscription.
		return io.reactivex.Single.create(emitter -> presenter.updateItem(holder, item, emitter));
	}
}
