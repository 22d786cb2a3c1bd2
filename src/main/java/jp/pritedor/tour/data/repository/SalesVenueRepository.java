/*
 * Declares sales venue queries as Singles: lookups by id or code, lists, open and sync checks,
 * settings, the map and an existence check over several ids.
 */
package jp.pritedor.tour.data.repository;

import java.util.List;

import jp.pritedor.tour.domain.model.FlagOnly;
import jp.pritedor.tour.domain.model.FlaggedRequest;
import jp.pritedor.tour.domain.model.StatusDataResult;
import jp.pritedor.tour.domain.model.StatusFlag;
import jp.pritedor.tour.domain.model.StatusHolder;

public interface SalesVenueRepository extends BaseRepository {

	io.reactivex.Single<FlagOnly> getSalesVenues();

	io.reactivex.Single<FlaggedRequest> getSalesVenueById(String id);

	io.reactivex.Single<StatusDataResult> getSalesVenueList();

	io.reactivex.Single<FlaggedRequest> getSalesVenueByCode(String code);

	io.reactivex.Single<Boolean> isVenueOpen();

	io.reactivex.Single<Boolean> isVenueSynced();

	io.reactivex.Single<StatusFlag> getVenueSettings();

	io.reactivex.Single<StatusHolder> getVenueMap();

	/**
	 * Takes a list of venue ids and answers with one Boolean for the whole list.
	 */
	io.reactivex.Single<Boolean> hasSalesVenues(List<String> ids);
}
