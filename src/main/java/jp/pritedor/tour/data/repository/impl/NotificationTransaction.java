/*
 * Runs inside a database transaction and posts the venue list through postNotifications. When the
 * result is Success with a body, it writes each returned receive flag onto the matching venue row,
 * then emits the response. Any other result emits a bare Exception, so the API error details are
 * not passed downstream.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;

import java.util.List;

import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.VenueApiModels;

/**
 * 发送通知请求，成功时用响应中的接收标志更新各场馆，并传递响应。
 */
final class NotificationTransaction implements Runnable {
    private final ConcertRepositoryImpl repository;
    private final List notifications;
    private final SingleEmitter emitter;

    NotificationTransaction(ConcertRepositoryImpl repository, List notifications, SingleEmitter emitter) {
        this.repository = repository;
        this.notifications = notifications;
        this.emitter = emitter;
    }

    @Override
    public void run() {
        ApiResult<VenueApiModels.VenuesResponse> result = repository.postNotifications(notifications);
        if (result.status == Definitions.ResultCode.Success && result.body != null) {
            for (VenueApiModels.VenueItem item : result.body.resultVenues) {
                Boolean receive = item.receive;
                // Venues with no receive flag in the response keep their stored flag.
                if (receive != null) {
                    // Rows are matched by brand id against the response's salesVenueId.
                    repository.database.updateGoodsSalesVenue().brandIdEq(item.salesVenueId).receive(receive).execute();
                }
            }

            // This is emitted from within the transaction, so downstream sees the response before
            // transactionSync returns.
            emitter.onSuccess(result.body);
        } else {
            emitter.onError(new Exception());
        }
    }
}
