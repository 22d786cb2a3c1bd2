/*
 * Holds one stored credit card row as public mutable fields and is serializable with a fixed
 * serialVersionUID. CreditCard_Schema maps each field to a column.
 */
package jp.pritedor.tour.data.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 登録したクレジットカード（1行）（テーブル CreditCard）。
 */
public class CreditCard implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;

    public String token;

    public String holderName;

    public String expiry;

    public String status;

    public Date checkedAt;

    public String brand;

    public CreditCard() {
    }
}
