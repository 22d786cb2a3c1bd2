/*
 * Wraps NotificationTransaction in transactionSync, so the request and the venue updates run in
 * one database transaction; any exception thrown out of transactionSync becomes onError.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

/**
 * 在数据库事务中执行通知请求及场馆更新。
 */
final class NotificationUpdateSource implements SingleOnSubscribe {
    private final ConcertRepositoryImpl repository;
    private final List notifications;

    NotificationUpdateSource(ConcertRepositoryImpl repository, List notifications) {
        this.repository = repository;
        this.notifications = notifications;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        try {
            repository.database.transactionSync(new NotificationTransaction(repository, notifications, emitter));
        } catch (Exception e) {
            // This also catches exceptions thrown from inside NotificationTransaction, such as a
            // failing venue update.
            emitter.onError(e);
        }
    }
}
