/*
 * Pairs a QR code entity with its list of order items.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;

public final class VenueBundle
{
	public QrCode            venue;
	public List<OrderItem>   sales;

	public VenueBundle(QrCode venue, List<OrderItem> sales)
	{
		this.venue = venue;
		this.sales = sales;
	}
}
