/*
 * View model with two public flags, enabled and flagged, both false at construction.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.presentation.base.BaseViewModel;

public class FlagPresenter extends BaseViewModel {
	public boolean enabled;
	public boolean flagged;

	@Inject
	public FlagPresenter() {
		this.enabled = false;
		this.flagged = false;
	}
}
