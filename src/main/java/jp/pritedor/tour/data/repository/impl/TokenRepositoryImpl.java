/*
 * Implements ShopRepository by wrapping SingleOnSubscribe objects built with this repository in
 * Singles; getShopByName also passes its two arguments along. requestToken blocks on a Retrofit
 * token call and maps the response onto ApiResult with Gson: a 200 body becomes SalesResponse, and
 * a 400/500 error body becomes ErrorResponse. The CompositeDisposable is only disposed or queried
 * in this class.
 */
package jp.pritedor.tour.data.repository.impl;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.net.HttpURLConnection;

import jp.pritedor.tour.domain.model.StatusMessage;
import jp.pritedor.tour.domain.model.StatusNameList;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.ErrorResponse;
import jp.pritedor.tour.data.api.SalesResponse;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.ShopRepository;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.definition.Definitions;

import retrofit2.Call;
import retrofit2.Response;

public final class TokenRepositoryImpl implements ShopRepository {

    protected CompositeDisposable subscriptions = new CompositeDisposable();
    private ApiInterface apiInterface;
    OrmaDatabase db;

    public TokenRepositoryImpl(ApiInterface apiInterface, OrmaDatabase db) {
        this.apiInterface = apiInterface;
        this.db = db;
    }

    @Override
    public final io.reactivex.Single<StatusMessage> getShops() {
        return io.reactivex.Single.create(new UserInfoSource(this));
    }

    @Override
    public final io.reactivex.Single<Definitions.ResultCode> getShopByName(String create, boolean resetId) {
        return io.reactivex.Single.create(new DictionaryUpdateSubscriber(this, create, resetId));
    }

    /**
     * Blocks the calling thread with execute(). Any exception is wrapped in an ApiResult built
     * from that exception. Any status code other than 200, 400 or 500 returns null.
     */
    final ApiResult<SalesResponse> requestToken(String name) {
        ApiResult<SalesResponse> res = null;
        try {

            Call<String> req = this.apiInterface.getToken(name);
            Response<String> rawResponse = req.execute();
            ErrorResponse errs = null;
            rawResponse.body();

            switch (rawResponse.code()) {

                case HttpURLConnection.HTTP_OK:
                    Gson gs1 = new Gson();
                    SalesResponse rs = gs1.fromJson(rawResponse.body(), SalesResponse.class);
                    res = new ApiResult<>(rawResponse.code(), null, rs);
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                case HttpURLConnection.HTTP_INTERNAL_ERROR:

                    Gson gs = new Gson();
                    // string() reads the whole error body into memory before Gson parses it.
                    errs = gs.fromJson(rawResponse.errorBody().string(), ErrorResponse.class);
                    res = new ApiResult<>(rawResponse.code(), errs, null);
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            res = new ApiResult<>(e);
        }
        return res;
    }

    @Override
    public final io.reactivex.Single<StatusNameList> getShopCategories() {
        return io.reactivex.Single.create(new DictionarySource(this));
    }

    @Override
    public final void dispose() {
        this.subscriptions.dispose();
    }

    @Override
    public boolean isDisposed() {
        return subscriptions.isDisposed();
    }
}
