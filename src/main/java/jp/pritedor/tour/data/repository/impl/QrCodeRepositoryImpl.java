/*
 * Each query is returned as a Single over one source class in this package, and the database work
 * runs on each subscription through the package-private database field.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.disposables.CompositeDisposable;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.AuthRepository;
import jp.pritedor.tour.domain.model.StatusEntry;
import jp.pritedor.tour.domain.model.TimestampStatus;

/**
 * QR 码与销售日期相关查询的仓库实现，基于 Orma 数据库。
 * 管理 {@link CompositeDisposable} 以进行清理。
 */
public final class QrCodeRepositoryImpl implements AuthRepository {
    protected CompositeDisposable disposables = new CompositeDisposable();
    OrmaDatabase database;

    public QrCodeRepositoryImpl(OrmaDatabase database) {
        this.database = database;
    }


    /**
     * 检查销售日期是否为今天，且当前时间在销售时间范围内
     */
    @Override
    public io.reactivex.Single<Boolean> isTokenExpired(String id) {
        // Emits true only when the sales date exists, falls on today and the current time is
        // inside its start and end times; otherwise it emits false.
        return io.reactivex.Single.create(new SalesDateActiveCheck(this, id));
    }

    /**
     * 从数据库获取销售日期
     */
    @Override
    public io.reactivex.Single<StatusEntry> getSessionByUser(String id) {
        // A missing sales date still gives Success, with a null date.
        return io.reactivex.Single.create(new SalesDateFetch(this, id));
    }

    /**
     * 检查销售日期对应的 QR 码是否包含指定商品
     */
    @Override
    public io.reactivex.Single<Boolean> isSessionValid(String dateId, String serviceId) {
        // serviceId is passed on as the goods id to look for.
        return io.reactivex.Single.create(new QrCodeGoodsCheck(this, dateId, serviceId));
    }

    /**
     * 根据销售日期 ID 获取对应的 QR 码 ID
     */
    @Override
    public io.reactivex.Single<TimestampStatus> getSessionByToken(String dateId) {
        // On failure the result is InternalError, with -1 in place of a QR code id.
        return io.reactivex.Single.create(new SalesDateQrLookup(this, dateId));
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
