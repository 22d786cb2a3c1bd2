/*
 * Serializable event bundling a QrCode header with its order items and category pages. The
 * two-argument constructor leaves pages null, and the empty constructor leaves all three fields
 * null.
 */
package jp.pritedor.tour.event;

import java.io.Serializable;
import java.util.List;

import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;

public class EditParams implements Serializable, Event {
    public QrCode header;
    public List<OrderItem> items;
    public List<GoodsCategory> pages;

    public EditParams(QrCode header, List<OrderItem> items) {
        this.header = header;
        this.items = items;
    }

    public EditParams() {
    }
}
