/*
 * Resolves a sales date id to the id of its venue's QR code and emits it in a TimestampStatus with
 * Success. Any failure gives InternalError with -1 as a value rather than an error, and that
 * includes either row being missing, because value() throws when no row matches.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.TimestampStatus;

/**
 * 查询销售日期对应的 QR 码 ID，失败时返回 InternalError 和 -1。
 */
final class SalesDateQrLookup implements SingleOnSubscribe {
    private final QrCodeRepositoryImpl repository;
    private final String salesDateId;

    SalesDateQrLookup(QrCodeRepositoryImpl repository, String salesDateId) {
        this.repository = repository;
        this.salesDateId = salesDateId;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        try {
            // Follows the sales date's venue to its QR code (one per venue), then emits that QR code's id.
            GoodsSalesDate salesDate = repository.database.selectFromGoodsSalesDate().idEq(salesDateId).value();
            QrCode qrCode = repository.database.selectFromQRCode().salesVenueIdEq(salesDate.venueId).value();
            TimestampStatus state = new TimestampStatus(Definitions.ResultCode.Success, qrCode.id);
            emitter.onSuccess(state);
        } catch (Exception e) {
            // Callers get a value even on failure, so the result code, not an exception, tells
            // them the lookup failed.
            TimestampStatus state = new TimestampStatus(Definitions.ResultCode.InternalError, -1L);
            emitter.onSuccess(state);
        }
    }
}
