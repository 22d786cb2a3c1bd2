/*
 * View model that holds an item use case and disposes it along with itself.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.ItemUseCase;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class ImagePresenter extends BaseViewModel {
	public ItemUseCase itemUseCase;

	@Inject
	public ImagePresenter(ItemUseCase itemUseCase) {
		this.itemUseCase = itemUseCase;
		this.disposables.add(itemUseCase);
	}
}
