/*
 * Declares a single query that returns the notices as a Single.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.FlaggedList;

public interface NoticeRepository extends BaseRepository {

	io.reactivex.Single<FlaggedList> getNotices();
}
