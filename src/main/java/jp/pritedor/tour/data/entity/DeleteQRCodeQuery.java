/*
 * Deletes QrCode rows through Orma's Deleter base using QrCode_Schema. idEq restricts the delete
 * to the row whose id equals the given value.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table QRCode.
 */
public class DeleteQRCodeQuery extends Deleter<QrCode, DeleteQRCodeQuery> {

    public final QrCode_Schema schema;

    public DeleteQRCodeQuery(OrmaConnection conn, QrCode_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public QrCode_Schema getSchema() {
        return schema;
    }

    public DeleteQRCodeQuery idEq(long id) {
        return where(schema.id, "=", id);
    }
}
