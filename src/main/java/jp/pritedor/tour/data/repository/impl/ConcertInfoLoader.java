/*
 * Loads the current concert stage and every goods sales date linked to it, and emits them in a
 * FlaggedList. It reads the stage row and lists the sales venues whose stage id matches the
 * stage's id. It then collects the sales dates of each venue into one flat list. When no stage row
 * exists, it emits a FlaggedList flagged false with a null stage and null dates.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.domain.model.FlaggedList;

final class ConcertInfoLoader implements SingleOnSubscribe<FlaggedList> {

    private final ConcertInfoRepository repository;

    ConcertInfoLoader(ConcertInfoRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter<FlaggedList> emitter) {
        final ConcertInfoRepository repository = this.repository;

        final ConcertStage stage
                = repository.database.selectFromConcertStage().valueOrNull();

        if (stage != null) {

            List<GoodsSalesDate> salesDates = new ArrayList<>();

            String stageCode = stage.id;
            // One date query runs per venue, so a stage with 3 venues costs 5 queries: the stage,
            // the venue list and 3 date lists.
            for (Brand brand : repository.database
                    .selectFromGoodsSalesVenue()
                    .concertStageIdEq(stageCode)
                    .toList()) {
                String brandCode = brand.id;
                salesDates.addAll(repository.database
                        .selectFromGoodsSalesDate()
                        .goodsSalesVenueIdEq(brandCode)
                        .toList());
            }

            // The dates are gathered venue by venue in the order the venue query returns them,
            // without deduplication or sorting.
            emitter.onSuccess(new FlaggedList(true, stage, salesDates));

        } else {
            emitter.onSuccess(new FlaggedList(false, null, null));
        }
    }
}
