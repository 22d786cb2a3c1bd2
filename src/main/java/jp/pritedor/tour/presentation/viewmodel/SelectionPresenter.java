/*
 * View model that holds QR code and sold-out check use cases plus display colors and a keyword.
 * Its updateItem finishes the Singles that SelectionMapper builds, and both use cases are disposed
 * along with the presenter.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.checkout.SoldOutCheckUseCase;
import jp.pritedor.tour.domain.model.BitmapHolder;
import jp.pritedor.tour.domain.model.ItemWithSales;
import jp.pritedor.tour.domain.model.StatusBoundItem;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public final class SelectionPresenter extends BaseViewModel {
	private Component2 component;
	public String backgroundColor = "#000000";
	public String keyword = "";
	public QrCodeUseCase qrCodeUseCase;
	public SoldOutCheckUseCase soldOutCheckUseCase;
	public String textColor = "#FFFFFF";

	@Inject
	public SelectionPresenter(QrCodeUseCase qrCodeUseCase, Component2 component, SoldOutCheckUseCase soldOutCheckUseCase) {
		this.qrCodeUseCase = qrCodeUseCase;
		this.component = component;
		this.soldOutCheckUseCase = soldOutCheckUseCase;
		this.disposables.add(qrCodeUseCase);
		this.disposables.add(soldOutCheckUseCase);
	}

	/**
	 * Emits exactly one outcome to the emitter: either the QR code update result or an
	 * InternalError StatusBoundItem.
	 */
	final void updateItem(BitmapHolder holder, ItemWithSales item, io.reactivex.SingleEmitter emitter) throws Exception {
		if (holder.status == ResultCode.Success) {
			// The inner subscription goes into disposables, so disposing the presenter cancels a
			// pending update and the emitter then never completes.
			disposables.add(qrCodeUseCase.updateQrCode(item).subscribe(emitter::onSuccess, emitter::onError));
		} else {
			// A failed bitmap load is reported as a success value carrying InternalError, not
			// through onError, so subscribers must check the result code.
			emitter.onSuccess(new StatusBoundItem(ResultCode.InternalError));
		}
	}
}
