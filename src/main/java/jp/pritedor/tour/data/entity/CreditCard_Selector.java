/*
 * Builds queries over CreditCard rows through Orma's Selector base and returns the schema it was
 * given. It defines no condition helpers of its own.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table CreditCard.
 */
public class CreditCard_Selector extends Selector<CreditCard, CreditCard_Selector> {

    public final CreditCard_Schema schema;

    public CreditCard_Selector(OrmaConnection conn, CreditCard_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public CreditCard_Schema getSchema() {
        return schema;
    }
}
