/*
 * Builds SELECT queries that return QRCodeGoods rows as OrderItem objects. Equality helpers on id,
 * qrCodeId and goodsId each return the same query for chaining.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table QRCodeGoods.
 */
public class QrCodeGoodsQuery extends Selector<OrderItem, QrCodeGoodsQuery> {

    public final OrderItem_Schema schema;

    public QrCodeGoodsQuery(OrmaConnection conn, OrderItem_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public OrderItem_Schema getSchema() {
        return schema;
    }

    public QrCodeGoodsQuery idEq(long id) {
        return where(schema.id, "=", id);
    }

    /**
     * Returns every item row with this qrCodeId. Chaining goodsIdEq afterwards narrows the result
     * to one goods within it.
     */
    public QrCodeGoodsQuery qrCodeIdEq(long qrCodeId) {
        return where(schema.qrCodeId, "=", qrCodeId);
    }

    /**
     * goodsId is nullable TEXT, so only an exact string match is found.
     */
    public QrCodeGoodsQuery goodsIdEq(String goodsId) {
        return where(schema.goodsId, "=", goodsId);
    }
}
