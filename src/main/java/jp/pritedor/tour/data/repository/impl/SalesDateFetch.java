/*
 * Looks up one sales date by id and emits it in a StatusEntry with Success.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusEntry;

/**
 * 按 ID 从数据库查询销售日期。
 */
final class SalesDateFetch implements SingleOnSubscribe {
    private final QrCodeRepositoryImpl repository;
    private final String salesDateId;

    SalesDateFetch(QrCodeRepositoryImpl repository, String salesDateId) {
        this.repository = repository;
        this.salesDateId = salesDateId;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        try {
            // With valueOrNull a missing row is not an error: the result is Success with a null
            // date, so callers must check the date itself.
            GoodsSalesDate date = repository.database.selectFromGoodsSalesDate().idEq(salesDateId).valueOrNull();
            StatusEntry ret = new StatusEntry(Definitions.ResultCode.Success, date);
            emitter.onSuccess(ret);
        } catch (Exception e) {
            // Query failures reach onError only while the subscriber is still attached.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
