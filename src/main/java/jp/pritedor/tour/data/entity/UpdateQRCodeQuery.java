/*
 * Builds UPDATE statements on the QRCode table, with one id filter and one writable column.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table QRCode.
 */
public class UpdateQRCodeQuery extends Updater<QrCode, UpdateQRCodeQuery> {

    public final QrCode_Schema schema;

    public UpdateQRCodeQuery(OrmaConnection conn, QrCode_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public QrCode_Schema getSchema() {
        return schema;
    }

    public UpdateQRCodeQuery idEq(long id) {
        return where(schema.id, "=", id);
    }

    /**
     * Queues the new fileName under the back-quoted column key. A null value is written as SQL
     * NULL, which the TEXT column allows.
     */
    public UpdateQRCodeQuery setFileName(String fileName) {
        contents.put("`fileName`", fileName);
        return this;
    }
}
