/*
 * Passes QR code lookup, update and image creation straight to an injected QRCodeRepository2 and
 * returns the repository's Singles unchanged. The repository is added to the inherited
 * CompositeDisposable, so disposing the use case reaches it.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.Single;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.QRCodeRepository2;
import jp.pritedor.tour.domain.model.BitmapHolder;
import jp.pritedor.tour.domain.model.ItemDetail;
import jp.pritedor.tour.domain.model.ItemWithSales;
import jp.pritedor.tour.domain.model.StatusBoundItem;

public final class QrCodeUseCase extends DisposableUseCase {
    public QRCodeRepository2 repository;

    @Inject
    QrCodeUseCase(QRCodeRepository2 repository) {
        this.repository = repository;
        this.disposables.add(repository);
    }

    public final Single<ItemDetail> getQrCodeById(long qrCodeId) {
        return this.repository.getQRCodeByQRCodeId(qrCodeId);
    }

    public final Single<StatusBoundItem> updateQrCode(ItemWithSales detail) {
        return this.repository.updateQRCode(detail);
    }

    public final Single<BitmapHolder> createQrCodeImage(ItemWithSales detail) {
        return this.repository.createQRCodeImage(detail);
    }
}
