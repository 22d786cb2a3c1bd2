/*
 * Declares sales schedule reads, creation, refresh and deletion as Singles; the by-id operations
 * take a long id and report only a ResultCode.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.TargetVenueResult;
import jp.pritedor.tour.data.api.AppSettings;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public interface SalesScheduleRepository extends BaseRepository {

	io.reactivex.Single<TargetVenueResult> getSalesSchedules();

	/**
	 * Returns only a ResultCode, not the schedule itself.
	 */
	io.reactivex.Single<ResultCode> getSalesScheduleById(long id);

	/**
	 * Creation takes the AppSettings object rather than schedule fields.
	 */
	io.reactivex.Single<ResultCode> createSalesSchedule(AppSettings settings);

	io.reactivex.Single<TargetVenueResult> getActiveSalesSchedules(boolean flag);

	io.reactivex.Single<ResultCode> deleteAllSalesSchedules();

	io.reactivex.Single<TargetVenueResult> getSalesSchedulesByState(boolean state);

	io.reactivex.Single<ResultCode> deleteSalesSchedule(long id);

	io.reactivex.Single<ResultCode> updateSalesSchedule(long id);

	io.reactivex.Single<ResultCode> refreshSalesSchedule(long id);
}
