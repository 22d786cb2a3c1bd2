package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.StatusInfoResult;

/**
 * One boolean check per capability, plus getPermissions for a StatusInfoResult.
 */
public interface PermissionRepository extends BaseRepository {

	io.reactivex.g<StatusInfoResult> getPermissions();

	io.reactivex.g<Boolean> canUseStorage();

	io.reactivex.g<Boolean> canUseNotifications();

	io.reactivex.g<Boolean> canUseContacts();

	io.reactivex.g<Boolean> canUseLocation();

	io.reactivex.g<Boolean> canUseCamera();
}
