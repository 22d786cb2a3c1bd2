/*
 * Declares goods queries and updates, all returning Singles that the caller subscribes to or
 * blocks on.
 */
package jp.pritedor.tour.data.repository;

import java.util.List;

import jp.pritedor.tour.domain.model.NameTimestamp;
import jp.pritedor.tour.domain.model.ItemState;
import jp.pritedor.tour.domain.model.VenueListResult;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public interface GoodsRepository2 extends BaseRepository {

	io.reactivex.Single<ResultCode> updateGoods();

	io.reactivex.Single<ItemState> getGoodsList(NameTimestamp request);

	/**
	 * Called by the push-message service for type-1 messages before any notification is shown.
	 */
	io.reactivex.Single<ResultCode> setGoodsSoldOut(String goodsId);

	io.reactivex.Single<VenueListResult> checkSoldOutGoods(List<OrderItem> items);

	io.reactivex.Single<ItemState> getGoodsListQRId(NameTimestamp request);
}
