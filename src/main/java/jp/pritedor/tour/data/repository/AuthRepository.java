package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.StatusEntry;
import jp.pritedor.tour.domain.model.TimestampStatus;

public interface AuthRepository extends BaseRepository {

	/**
	 * The push handler blocks on this and reads qrCodeId from the result.
	 */
	io.reactivex.g<TimestampStatus> getSessionByToken(String token);

	/**
	 * Called with ids taken straight from a push message; either may be null.
	 */
	io.reactivex.g<Boolean> isSessionValid(String salesScheduleId, String goodsId);

	io.reactivex.g<StatusEntry> getSessionByUser(String userId);

	io.reactivex.g<Boolean> isTokenExpired(String salesScheduleId);
}
