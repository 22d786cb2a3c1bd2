/*
 * Deletes OrderItem rows using OrderItem_Schema. idEq targets one item by its id, while qrCodeIdEq
 * targets every item carrying a given qrCodeId.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table QRCodeGoods.
 */
public class DeleteQRCodeGoodsQuery extends Deleter<OrderItem, DeleteQRCodeGoodsQuery> {

    public final OrderItem_Schema schema;

    public DeleteQRCodeGoodsQuery(OrmaConnection conn, OrderItem_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public OrderItem_Schema getSchema() {
        return schema;
    }

    public DeleteQRCodeGoodsQuery idEq(long id) {
        return where(schema.id, "=", id);
    }

    /**
     * Matches on qrCodeId rather than the row id, so a single delete can clear many items.
     */
    public DeleteQRCodeGoodsQuery qrCodeIdEq(long qrCodeId) {
        return where(schema.qrCodeId, "=", qrCodeId);
    }
}
