package jp.pritedor.tour.data.repository;

import java.util.List;

import jp.pritedor.tour.domain.model.FlagOnly;
import jp.pritedor.tour.domain.model.FlaggedRequest;
import jp.pritedor.tour.domain.model.StatusDataResult;
import jp.pritedor.tour.domain.model.StatusFlag;
import jp.pritedor.tour.domain.model.StatusHolder;

/**
 * Venue ids and codes are Strings here, unlike the long ids used for schedules.
 */
public interface SalesVenueRepository extends BaseRepository {

	io.reactivex.g<FlagOnly> getSalesVenues();

	io.reactivex.g<FlaggedRequest> getSalesVenueById(String id);

	io.reactivex.g<StatusDataResult> getSalesVenueList();

	io.reactivex.g<FlaggedRequest> getSalesVenueByCode(String code);

	io.reactivex.g<Boolean> isVenueOpen();

	io.reactivex.g<Boolean> isVenueSynced();

	io.reactivex.g<StatusFlag> getVenueSettings();

	io.reactivex.g<StatusHolder> getVenueMap();

	/**
	 * Checks a list of venue ids in a single call.
	 */
	io.reactivex.g<Boolean> hasSalesVenues(List<String> ids);
}
