/*
 * Declares permission queries: the full permission result plus one boolean Single each for
 * storage, notifications, contacts, location and camera.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.StatusInfoResult;

public interface PermissionRepository extends BaseRepository {

	io.reactivex.Single<StatusInfoResult> getPermissions();

	io.reactivex.Single<Boolean> canUseStorage();

	io.reactivex.Single<Boolean> canUseNotifications();

	io.reactivex.Single<Boolean> canUseContacts();

	io.reactivex.Single<Boolean> canUseLocation();

	io.reactivex.Single<Boolean> canUseCamera();
}
