/*
 * Builds SELECT queries over the QRCode table. Each helper adds one equality condition and returns
 * the same query, so lookups by id, qrCodeId, code or venue can be chained.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table QRCode.
 */
public class SelectQRCodeQuery extends Selector<QrCode, SelectQRCodeQuery> {

    public final QrCode_Schema schema;

    public SelectQRCodeQuery(OrmaConnection conn, QrCode_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public QrCode_Schema getSchema() {
        return schema;
    }

    public SelectQRCodeQuery idEq(long id) {
        return where(schema.id, "=", id);
    }

    /**
     * Adds the same condition as idEq; either name can be used.
     */
    public SelectQRCodeQuery whereId(long id) {
        return where(schema.id, "=", id);
    }

    public SelectQRCodeQuery qrCodeIdEq(long qrCodeId) {
        return where(schema.qrCodeId, "=", qrCodeId);
    }

    /**
     * code is nullable TEXT, so only rows holding exactly this string match.
     */
    public SelectQRCodeQuery codeEq(String code) {
        return where(schema.code, "=", code);
    }

    /**
     * Matches all QR codes whose salesVenueId equals the argument.
     */
    public SelectQRCodeQuery salesVenueIdEq(String salesVenueId) {
        return where(schema.salesVenueId, "=", salesVenueId);
    }
}
