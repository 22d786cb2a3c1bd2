/*
 * Emits true when the QR code of the sales date's venue lists the given goods id, and false
 * otherwise. The lookup goes from the sales date to its venue's QR code, then to a goods row on
 * that QR code.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.data.entity.QrCodeGoodsQuery;

/**
 * 检查销售日期对应的 QR 码是否包含指定商品，查询失败时返回 false。
 */
final class QrCodeGoodsCheck implements SingleOnSubscribe {
    private final QrCodeRepositoryImpl repository;
    private final String salesDateId;
    private final String goodsId;

    QrCodeGoodsCheck(QrCodeRepositoryImpl repository, String salesDateId, String goodsId) {
        this.repository = repository;
        this.salesDateId = salesDateId;
        this.goodsId = goodsId;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        try {
            // value() throws when no row matches, so a missing date or QR code ends in the catch
            // below rather than in a null dereference.
            GoodsSalesDate salesDate = repository.database.selectFromGoodsSalesDate().idEq(salesDateId).value();
            QrCode qr_code = repository.database.selectFromQRCode().salesVenueIdEq(salesDate.venueId).value();
            QrCodeGoodsQuery q = repository.database.selectFromQRCodeGoods().qrCodeIdEq(qr_code.id);
            OrderItem item = q.where(q.schema.goodsId, "=", goodsId).valueOrNull();
            emitter.onSuccess(null != item);
        } catch (Exception e) {
            // Every failure, a missing row included, is reported as false; this source never emits
            // an error.
            emitter.onSuccess(false);
        }
    }
}
