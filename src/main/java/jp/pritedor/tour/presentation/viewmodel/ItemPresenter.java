/*
 * View model that holds a resource use case, registered for disposal, and a Component2 stored
 * privately.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.ResourceUseCase;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public final class ItemPresenter extends BaseViewModel {
	private Component2 component;
	public ResourceUseCase resourceUseCase;

	@Inject
	public ItemPresenter(ResourceUseCase resourceUseCase, Component2 component) {
		this.resourceUseCase = resourceUseCase;
		this.component = component;
		this.disposables.add(this.resourceUseCase);
	}
}
