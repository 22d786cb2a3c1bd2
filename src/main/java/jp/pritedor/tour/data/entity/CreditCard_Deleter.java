/*
 * Builds deletes against CreditCard rows through Orma's Deleter base and keeps the given schema
 * for getSchema. It adds no filter methods, so any conditions come from the base class.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table CreditCard.
 */
public class CreditCard_Deleter extends Deleter<CreditCard, CreditCard_Deleter> {

    public final CreditCard_Schema schema;

    public CreditCard_Deleter(OrmaConnection conn, CreditCard_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public CreditCard_Schema getSchema() {
        return schema;
    }
}
