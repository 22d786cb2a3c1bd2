/*
 * Holds an Orma database handle and a CompositeDisposable; its only behaviour is disposing that
 * composite and reporting whether it has been disposed.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.disposables.CompositeDisposable;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.SyncRepository;

/**
 * 可释放资源的仓库实现。
 * 通过 CompositeDisposable 管理所有 RxJava 订阅的生命周期。
 */
public final class DisposableRepositoryImpl implements SyncRepository {
    /**
     * Once disposed, the composite stays disposed and disposes anything added to it later.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    private OrmaDatabase database;


    public DisposableRepositoryImpl(OrmaDatabase database) {
        this.database = database;
    }

    /**
     * 释放所有被管理的 RxJava 订阅，防止内存泄漏。
     */
    @Override
    public final void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

}
