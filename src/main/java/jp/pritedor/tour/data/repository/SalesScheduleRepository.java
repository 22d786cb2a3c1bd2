package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.TargetVenueResult;
import jp.pritedor.tour.data.dto.AppSettings;
import jp.pritedor.tour.definition.Definitions.ResultCode;

/**
 * Schedules are addressed by a long id here, whereas push messages carry sales_schedule_id as a
 * String.
 */
public interface SalesScheduleRepository extends BaseRepository {

	io.reactivex.g<TargetVenueResult> getSalesSchedules();

	io.reactivex.g<ResultCode> getSalesScheduleById(long id);

	io.reactivex.g<ResultCode> createSalesSchedule(AppSettings settings);

	io.reactivex.g<TargetVenueResult> getActiveSalesSchedules(boolean flag);

	io.reactivex.g<ResultCode> deleteAllSalesSchedules();

	io.reactivex.g<TargetVenueResult> getSalesSchedulesByState(boolean state);

	io.reactivex.g<ResultCode> deleteSalesSchedule(long id);

	/**
	 * Takes only the id; no new values are passed in.
	 */
	io.reactivex.g<ResultCode> updateSalesSchedule(long id);

	io.reactivex.g<ResultCode> refreshSalesSchedule(long id);
}
