/*
 * Emits true when the sales date with the given id falls on today and the current time lies within
 * its start and end times. A missing row or any other case gives false, never an error.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.util.DateUtils;

/**
 * 检查销售日期是否为今天，且当前时间（秒）在开始与结束时间之间。
 */
final class SalesDateActiveCheck implements SingleOnSubscribe {
    private final QrCodeRepositoryImpl repository;
    private final String salesDateId;

    SalesDateActiveCheck(QrCodeRepositoryImpl repository, String salesDateId) {
        this.repository = repository;
        this.salesDateId = salesDateId;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        GoodsSalesDate date = repository.database.selectFromGoodsSalesDate().idEq(salesDateId).valueOrNull();
        boolean result = false;
        if (date != null) {
            // Milliseconds are cut to whole seconds, so startTime and endTime are compared as
            // epoch seconds with both ends inclusive: start 1000, end 2000 and now 2000 still give
            // true.
            long current = (System.currentTimeMillis() / 1000);
            if (DateUtils.getTodayStartSeconds() == DateUtils.toJapanDayStart(date.date)
                    && current >= date.startTime && current <= date.endTime) {
            result = true;
            }
        }
        emitter.onSuccess(result);
    }
}
