/*
 * Pairs a QR code entity with its list of order items.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;

public final class ItemWithSales
{
    public QrCode        item;
    public List<OrderItem> sales;

    public ItemWithSales(QrCode item, List<OrderItem> sales)
    {
        this.item = item;
        this.sales = sales;
    }
}
