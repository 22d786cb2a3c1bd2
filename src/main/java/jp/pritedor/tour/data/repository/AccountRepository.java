/*
 * Declares account queries, a login check and the account status, each as a Single.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.StatusEntity;

public interface AccountRepository extends BaseRepository {

	io.reactivex.Single<Boolean> isLoggedIn();

	io.reactivex.Single<StatusEntity> getAccount();
}
