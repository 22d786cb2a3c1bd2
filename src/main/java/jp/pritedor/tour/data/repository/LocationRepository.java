/*
 * Declares location queries as Singles: clearing stored location, an area check by token and venue
 * ids, and nearby goods by latitude and longitude.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.StatusDataPair;
import jp.pritedor.tour.domain.model.StatusTypeResult;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public interface LocationRepository extends BaseRepository {

	io.reactivex.Single<ResultCode> clearLocation();

	io.reactivex.Single<Boolean> isWithinArea(String tokenId, String venueId);

	io.reactivex.Single<StatusDataPair> getNearbyGoods(double lat, double lon);

	io.reactivex.Single<StatusTypeResult> getNearbyGoodsFiltered(double lat, double lon, String filter, String from, String to);
}
