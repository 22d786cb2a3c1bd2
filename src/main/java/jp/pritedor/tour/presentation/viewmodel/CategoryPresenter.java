/*
 * View model that holds a QR code use case plus display colors given as hex strings, with
 * automatic selection on by default.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class CategoryPresenter extends BaseViewModel {
	private Component2 component;
	public String backgroundColor = "#000000";
	public boolean autoSelect = true;
	public QrCodeUseCase qrCodeUseCase;
	public String textColor = "#FFFFFF";

	@Inject
	public CategoryPresenter(QrCodeUseCase qrCodeUseCase, Component2 component) {
		this.qrCodeUseCase = qrCodeUseCase;
		this.component = component;
		// Adding the use case ties its lifetime to this presenter, so dispose() also disposes it.
		this.disposables.add(qrCodeUseCase);
	}
}
