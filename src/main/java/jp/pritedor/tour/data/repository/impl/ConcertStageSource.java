/*
 * Reads the single concert stage row and collects each of its venues with that venue's sales
 * dates. It widens the stage's startAt and endAt to span all those dates before emitting a
 * SalesEntities. A missing stage gives a result flagged false, with a null stage and null entries.
 * This source never calls onError itself.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.domain.model.SalesEntities;

/**
 * 查询演出，以及其所有场馆和各场馆的销售日期。
 */
final class ConcertStageSource implements SingleOnSubscribe {
    private final ConcertRepositoryImpl repository;

    ConcertStageSource(ConcertRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        ConcertStage concertStage = repository.database.selectFromConcertStage().valueOrNull();
        SalesEntities result;
        if (null != concertStage) {
            List<Brand> brands = repository.database.selectFromGoodsSalesVenue().concertStageIdEq(concertStage.id).toList();
            List<SalesEntities.ItemEntry> entries = new ArrayList<>();
            for (Brand brand : brands) {
                List<GoodsSalesDate> dates = repository.database.selectFromGoodsSalesDate().venueIdEq(brand.id).toList();
                // The stage's period (the schedule header) runs from its first to its last sales date.
                for (GoodsSalesDate date : dates) {
                    // A startAt of 0 means unset, so the first date is taken as is. For example,
                    // with startAt 0 and endAt 0, the dates 300, 100 and 500 give startAt 100 and
                    // endAt 500. The change is made only on the in-memory object; no update is
                    // issued here.
                    concertStage.startAt = concertStage.startAt == 0 ? date.date : Math.min(concertStage.startAt, date.date);
                    concertStage.endAt = Math.max(concertStage.endAt, date.date);
                }
                SalesEntities.ItemEntry e = new SalesEntities.ItemEntry(brand, dates);
                entries.add(e);
            }
            result = new SalesEntities(true, concertStage, entries);
            emitter.onSuccess(result);
        } else {
            result = new SalesEntities(false, null, null);
            emitter.onSuccess(result);
        }
    }
}
