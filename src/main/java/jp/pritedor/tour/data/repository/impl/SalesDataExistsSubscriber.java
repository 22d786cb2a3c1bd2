/*
 * Checks, when its Single is subscribed, whether the local database holds both a sales venue with
 * code vCode and a sales date with code dCode, and emits the answer as a Boolean.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.GoodsSalesDate;

final class SalesDataExistsSubscriber implements SingleOnSubscribe<Boolean> {
    private final CheckInRepository repository;
    private final String vCode;
    private final String dCode;
    SalesDataExistsSubscriber(CheckInRepository repository, String vCode, String dCode) {
        this.repository = repository;
        this.vCode = vCode;
        this.dCode = dCode;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        CheckInRepository repository = this.repository;
        String vCode = this.vCode;
        String dCode = this.dCode;
        try {
            List<Brand> venues = repository.database.selectFromGoodsSalesVenue().whereCode(vCode).toList();
            List<GoodsSalesDate> dates = repository.database.selectFromGoodsSalesDate().whereCode(dCode).toList();
            // True only when both lists are non-empty, so a matching venue with no matching date
            // gives false. Extra duplicate matches change nothing.
            emitter.onSuccess(((venues.size() > 0) && (dates.size() > 0)));
        } catch (Exception e) {
            // Query failures reach onError unless the subscriber has already disposed.
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
