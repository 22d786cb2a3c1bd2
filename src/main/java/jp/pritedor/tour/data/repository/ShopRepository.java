/*
 * Declares shop queries as Singles: the shop list, its categories, and a by-name lookup with a
 * flag that reports only a ResultCode.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.domain.model.StatusMessage;
import jp.pritedor.tour.domain.model.StatusNameList;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public interface ShopRepository extends BaseRepository {

	io.reactivex.Single<StatusMessage> getShops();

	io.reactivex.Single<StatusNameList> getShopCategories();

	io.reactivex.Single<ResultCode> getShopByName(String name, boolean flag);
}
