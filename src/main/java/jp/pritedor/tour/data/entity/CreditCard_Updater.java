/*
 * Collects new column values for CreditCard rows in the base Updater's contents map. Each setter
 * returns this for chaining, and id has no setter.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;
import java.util.Date;

/**
 * Updater of table CreditCard.
 */
public class CreditCard_Updater extends Updater<CreditCard, CreditCard_Updater> {

    public final CreditCard_Schema schema;

    public CreditCard_Updater(OrmaConnection conn, CreditCard_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public CreditCard_Schema getSchema() {
        return schema;
    }

    /**
     * Row selection comes from the base class, since no condition helpers are defined here.
     */
    public CreditCard_Updater token(String token) {
        contents.put("`token`", token);
        return this;
    }

    public CreditCard_Updater holderName(String holderName) {
        contents.put("`holderName`", holderName);
        return this;
    }

    public CreditCard_Updater expiry(String expiry) {
        contents.put("`expiry`", expiry);
        return this;
    }

    public CreditCard_Updater status(String status) {
        contents.put("`status`", status);
        return this;
    }

    /**
     * Dates are written as a number. null becomes SQL NULL through putNull, and any other value
     * becomes its getTime() milliseconds; for example, new Date(1500) stores 1500.
     */
    public CreditCard_Updater checkedAt(Date checkedAt) {
        if (checkedAt == null) {
            contents.putNull("`checkedAt`");
        } else {
            contents.put("`checkedAt`", checkedAt.getTime());
        }
        return this;
    }

    public CreditCard_Updater brand(String brand) {
        contents.put("`brand`", brand);
        return this;
    }
}
