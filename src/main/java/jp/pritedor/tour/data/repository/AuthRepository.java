/*
 * Declares session and token queries as Singles; the push-message service blocks on
 * getSessionByToken, isSessionValid and isTokenExpired to decide notification content.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.StatusEntry;
import jp.pritedor.tour.domain.model.TimestampStatus;

public interface AuthRepository extends BaseRepository {

	io.reactivex.Single<TimestampStatus> getSessionByToken(String token);

	io.reactivex.Single<Boolean> isSessionValid(String salesScheduleId, String goodsId);

	io.reactivex.Single<StatusEntry> getSessionByUser(String userId);

	io.reactivex.Single<Boolean> isTokenExpired(String salesScheduleId);
}
