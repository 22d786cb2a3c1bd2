/*
 * Builds UPDATE statements for QRCodeGoods. Filter helpers pick the rows and setters queue column
 * values in the inherited contents map; both return the same updater for chaining.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table QRCodeGoods.
 */
public class OrderItem_Updater extends Updater<OrderItem, OrderItem_Updater> {

    public final OrderItem_Schema schema;

    public OrderItem_Updater(OrmaConnection conn, OrderItem_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public OrderItem_Schema getSchema() {
        return schema;
    }

    public OrderItem_Updater idEq(long id) {
        return where(schema.id, "=", id);
    }

    /**
     * Selects every item row that carries this qrCodeId, so a following quantity or orderNum call
     * changes all of those rows at once.
     */
    public OrderItem_Updater qrCodeIdEq(long qrCodeId) {
        return where(schema.qrCodeId, "=", qrCodeId);
    }

    /**
     * Only real columns have setters here. The alias field position has none, so ordering is
     * written through orderNum.
     */
    public OrderItem_Updater quantity(int quantity) {
        contents.put("`quantity`", quantity);
        return this;
    }

    public OrderItem_Updater orderNum(int orderNum) {
        contents.put("`orderNum`", orderNum);
        return this;
    }
}
