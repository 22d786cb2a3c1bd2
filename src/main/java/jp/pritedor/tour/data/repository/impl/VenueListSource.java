/*
 * Builds the venue list for the single concert stage. Its venues are sorted with a comparator
 * built from the sales dates, and VenueSalesDateMapper maps each one to a label with its date
 * summary. The list is emitted as a StatusItemList. Without a stage row the result is
 * InternalError with an empty list.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusItemList;

/**
 * 将演出的所有场馆排序后，映射为带销售日期摘要的列表项。
 */
final class VenueListSource implements SingleOnSubscribe {
    private final ConcertRepositoryImpl repository;

    VenueListSource(ConcertRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        StatusItemList result = new StatusItemList(Definitions.ResultCode.InternalError, new ArrayList<>());
        ConcertStage concertStage = repository.database.selectFromConcertStage().valueOrNull();
        if (null != concertStage) {
            List<Brand> brands = repository.database.selectFromGoodsSalesVenue().concertStageIdEq(concertStage.id).toList();
            // All sales dates are loaded, not only this stage's, and are given to the comparator
            // in ascending date order.
            List<GoodsSalesDate> dates = repository.database.selectFromGoodsSalesDate().orderByDateAsc().toList();
            List<StatusItemList.ItemLabel> list = (List<StatusItemList.ItemLabel>) Observable.fromArray(brands.toArray(new Brand[0]))
                    .sorted(CommonUtils.createAreaComparator(dates))
                    .map(new VenueSalesDateMapper(repository))
                    .toList().blockingGet();
            result.status = Definitions.ResultCode.Success;
            result.items = list;
        }
        emitter.onSuccess(result);
    }
}
