/*
 * Declares push-token status, registration and unregistration; unregisterToken alone is a plain
 * void call, the rest return Singles.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.DetailResult;
import jp.pritedor.tour.domain.model.ItemLoadResult;
import jp.pritedor.tour.data.entity.User;

public interface InstanceIdRepository extends BaseRepository {

	io.reactivex.Single<DetailResult> getTokenStatus(boolean setPendingAsNeeded);

	io.reactivex.Single<ItemLoadResult> registerToken(User token);

	void unregisterToken();

	io.reactivex.Single<Boolean> isTokenRegistered();
}
