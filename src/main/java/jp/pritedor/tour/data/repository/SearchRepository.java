/*
 * Declares search history reads, goods search by a query string, and clearing history whole or by
 * one entry, each as a Single.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.FlaggedItem;
import jp.pritedor.tour.domain.model.ListStatus;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public interface SearchRepository extends BaseRepository {

	io.reactivex.Single<FlaggedItem> getSearchHistory();

	io.reactivex.Single<ListStatus> searchGoods(String query);

	io.reactivex.Single<ResultCode> clearSearchHistory();

	io.reactivex.Single<ResultCode> deleteSearchEntry(String entry);
}
