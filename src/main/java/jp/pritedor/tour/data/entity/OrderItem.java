package jp.pritedor.tour.data.entity;

import java.io.Serializable;

/**
 * QRコードの商品（テーブル QRCodeGoods）。
 */
public class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;

    public long qrCodeId;

    public String goodsId;

    public int quantity;

    public int orderNum;

    /** Same column as goodsId. */
    public String goodsCode;

    /** Same column as goodsId. */
    public String key;

    /** Same column as goodsId. */
    public String code;

    /** Same column as orderNum. */
    public int position;

    public OrderItem() {
    }

    public OrderItem(int quantity, long qrCodeId, String goodsId) {
        this.quantity = quantity;
        this.qrCodeId = qrCodeId;
        this.goodsId = goodsId;
        this.goodsCode = goodsId;
        this.key = goodsId;
        this.code = goodsId;
    }
}
