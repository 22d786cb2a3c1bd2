/*
 * Looks up a venue by id, then its concert stage through the venue's concertStageId, and a sales
 * date by its own id, then emits a ReceivedBundle. The flag is true only when all three rows
 * exist.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.domain.model.ReceivedBundle;

/**
 * 按 ID 查询场馆、销售日期及场馆所属的演出。
 */
final class GoodsVenueSource implements SingleOnSubscribe {
    private final ConcertRepositoryImpl repository;
    private final String venueId;
    private final String salesDateId;

    GoodsVenueSource(ConcertRepositoryImpl repository, String venueId, String salesDateId) {
        this.repository = repository;
        this.venueId = venueId;
        this.salesDateId = salesDateId;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        Brand brand = repository.database.selectFromGoodsSalesVenue().idEq(venueId).valueOrNull();
        if (brand != null) {
            ConcertStage concertStage = repository.database.selectFromConcertStage().idEq(brand.concertStageId).valueOrNull();
            // Both lookups run before either is checked, so the date query happens even when the
            // stage is missing.
            GoodsSalesDate salesDate = repository.database.selectFromGoodsSalesDate().idEq(salesDateId).valueOrNull();
            if (salesDate != null && concertStage != null) {
                ReceivedBundle ret = new ReceivedBundle(true, brand, salesDate, concertStage);
                emitter.onSuccess(ret);
            } else {
                // Venue found but the stage or the date is missing: the result is false, keeps the
                // venue and has the other two parts null.
                ReceivedBundle ret = new ReceivedBundle(false, brand, null, null);
                emitter.onSuccess(ret);
            }
        } else {
            // No venue row: the result is false with every part null.
            ReceivedBundle ret = new ReceivedBundle(false, null, null, null);
            emitter.onSuccess(ret);
        }
    }
}
