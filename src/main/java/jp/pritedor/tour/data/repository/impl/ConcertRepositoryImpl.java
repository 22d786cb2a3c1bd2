/*
 * Each query is handed to a SingleOnSubscribe source in this package. That source reads the
 * package-private database field when the returned Single is subscribed, so nothing runs at
 * creation and every new subscription repeats the database work or request. postNotifications
 * makes the blocking HTTP call and turns the response into an ApiResult. NotificationTransaction
 * calls it inside a database transaction, and the venue updates that follow run in that same
 * transaction.
 */
package jp.pritedor.tour.data.repository.impl;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.ErrorResponse;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.PurchaseRepository;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.domain.model.ReceivedBundle;
import jp.pritedor.tour.domain.model.SalesEntities;
import jp.pritedor.tour.domain.model.StatusItemList;
import jp.pritedor.tour.domain.model.TargetVenueRequest;
import jp.pritedor.tour.domain.model.VenueApiModels;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 演出仓库的 Orma 数据库实现。
 * 负责演出、场馆和销售日期信息的读取，
 * 以及通知请求的发送和结果在事务中的提交。
 * 管理 {@link CompositeDisposable} 以进行清理。
 */
public final class ConcertRepositoryImpl implements PurchaseRepository {
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Package-private so the source classes in this package can query it directly.
     */
    OrmaDatabase database;
    private ApiInterface api;

    public ConcertRepositoryImpl(OrmaDatabase database, ApiInterface api) {
        this.database = database;
        this.api = api;
    }


    /**
     * 获取演出及其所有场馆和各场馆的销售日期
     */
    @Override
    public io.reactivex.Single<SalesEntities> getPurchases() {
        // Emits a SalesEntities whose flag is false when no concert stage row exists.
        return io.reactivex.Single.create(new ConcertStageSource(this));
    }

    /**
     * 根据场馆 ID 和销售日期 ID 获取场馆、销售日期和演出信息
     */
    @Override
    public io.reactivex.Single<ReceivedBundle> getPurchaseByKey(String venueId, String dateId) {
        return io.reactivex.Single.create(new GoodsVenueSource(this, venueId, dateId));
    }

    /**
     * 发送场馆通知请求，并根据响应更新本地场馆数据
     */
    @Override
    public io.reactivex.Single<VenueApiModels.VenuesResponse> createPurchases(List<TargetVenueRequest.TargetVenue> venueList) {
        // The request and the local update both happen on subscription, and the Single fails when
        // the server call does not succeed.
        return io.reactivex.Single.create(new NotificationUpdateSource(this, venueList));
    }

    /**
     * 为所有场馆构建带销售日期摘要的列表项
     */
    @Override
    public io.reactivex.Single<StatusItemList> getPurchaseSummary() {
        return io.reactivex.Single.create(new VenueListSource(this));
    }

    /**
     * 发送通知请求到服务器并解析响应。
     */
    final ApiResult<VenueApiModels.VenuesResponse> postNotifications(List<TargetVenueRequest.TargetVenue> venueList) {
        try {
            TargetVenueRequest body = new TargetVenueRequest(venueList);
            Gson gson = new Gson();
            String stringData = gson.toJson(body);
            Call<String> req = this.api.notification(stringData);
            // execute() is synchronous, so the subscribing thread blocks until the response
            // arrives or an I/O failure is thrown.
            Response<String> response = req.execute();
            String data = response.body();
            // A 200 response is parsed as VenuesResponse. A 400 or 500 response is parsed as
            // ErrorResponse from the error body.
            switch (response.code()) {
                case 200: {
                    VenueApiModels.VenuesResponse res = gson.fromJson(response.body(), VenueApiModels.VenuesResponse.class);
                    ApiResult<VenueApiModels.VenuesResponse> ret = new ApiResult<>(response.code(), null, res);
                    return ret;
                }
                case 400:
                case 500: {
                    ErrorResponse error = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    ApiResult<VenueApiModels.VenuesResponse> ret = new ApiResult<>(response.code(), error, null);
                    return ret;
                }
                // Any other status yields a result with neither an error nor a body.
                default: {
                    ApiResult<VenueApiModels.VenuesResponse> ret = new ApiResult<>(response.code(), null, null);
                    return ret;
                }
            }
        } catch (Exception e) {
            // Network, I/O and Gson failures are folded into an ApiResult instead of being thrown,
            // so callers check the result rather than catch.
            ApiResult<VenueApiModels.VenuesResponse> ret = new ApiResult<>(e);
            return ret;
        }
    }

    /**
     * 释放所有 RxJava 订阅。
     */
    @Override
    public void dispose() {
        // Disposes every subscription held in the composite; anything added to it afterwards is
        // disposed at once.
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

}
