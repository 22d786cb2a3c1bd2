/*
 * Declares QR code creation, image rendering, lookup and update as Singles.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.BitmapHolder;
import jp.pritedor.tour.domain.model.ItemDetail;
import jp.pritedor.tour.domain.model.ItemStatus;
import jp.pritedor.tour.domain.model.ItemWithSales;
import jp.pritedor.tour.domain.model.StatusBoundItem;
import jp.pritedor.tour.domain.model.TimelineResult;
import jp.pritedor.tour.domain.model.VenueBundle;

public interface QRCodeRepository2 extends BaseRepository {

	io.reactivex.Single<ItemStatus> createQRCode(VenueBundle dto);

	/**
	 * Builds the image from an ItemWithSales, the same type updateQRCode takes.
	 */
	io.reactivex.Single<BitmapHolder> createQRCodeImage(ItemWithSales item);

	/**
	 * The id is a long here, while hasQrAtSalesVenue takes a string venue id.
	 */
	io.reactivex.Single<ItemDetail> getQRCodeByQRCodeId(long qrCodeId);

	io.reactivex.Single<StatusBoundItem> updateQRCode(ItemWithSales item);

	io.reactivex.Single<TimelineResult> hasQrAtSalesVenue(String salesVenueId);
}
