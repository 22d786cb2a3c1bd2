/*
 * View model with no state of its own beyond what BaseViewModel gives.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.presentation.base.BaseViewModel;

public class EmptyPresenter extends BaseViewModel {
	@Inject
	public EmptyPresenter() {
	}
}
