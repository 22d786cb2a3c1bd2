/*
 * Exposes concert stage information as a NoticeRepository. getNotices wraps ConcertInfoLoader in a
 * Single, so the database reads run only when that Single is subscribed. The database field is
 * package-visible so the loader can query it. Disposal state comes only from the composite
 * disposables container.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.NoticeRepository;
import jp.pritedor.tour.domain.model.FlaggedList;

public final class ConcertInfoRepository implements NoticeRepository {

    protected CompositeDisposable disposables = new CompositeDisposable();
    OrmaDatabase database;

    public ConcertInfoRepository(OrmaDatabase database) {
        this.database = database;
    }

    @Override
    public Single<FlaggedList> getNotices() {
        return Single.create(new ConcertInfoLoader(this));
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
