package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.FlaggedItem;
import jp.pritedor.tour.domain.model.ListStatus;
import jp.pritedor.tour.definition.Definitions.ResultCode;

/**
 * Search history and goods search share this interface.
 */
public interface SearchRepository extends BaseRepository {

	io.reactivex.g<FlaggedItem> getSearchHistory();

	io.reactivex.g<ListStatus> searchGoods(String query);

	io.reactivex.g<ResultCode> clearSearchHistory();

	/**
	 * Removes one history entry, unlike clearSearchHistory, which removes them all.
	 */
	io.reactivex.g<ResultCode> deleteSearchEntry(String entry);
}
