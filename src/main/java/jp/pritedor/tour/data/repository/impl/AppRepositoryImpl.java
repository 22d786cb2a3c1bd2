/*
 * Implements SalesVenueRepository by handing each operation to a separate SingleOnSubscribe object
 * and wrapping it in a Single, so no work starts until the Single is subscribed. Some of those
 * objects are shared singletons; others are built with this repository and the caller's argument.
 * fetchSignature and fetchVersionUp run blocking Retrofit calls and pass the raw string response
 * to toResult. toResult parses a 200 body into the requested model, or a 400/500 error body into
 * ErrorResponse, using Gson. The CompositeDisposable is only disposed or queried in this class.
 */
package jp.pritedor.tour.data.repository.impl;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.net.HttpURLConnection;
import java.util.List;

import jp.pritedor.tour.domain.model.FlagOnly;
import jp.pritedor.tour.domain.model.FlaggedRequest;
import jp.pritedor.tour.domain.model.StatusDataResult;
import jp.pritedor.tour.domain.model.StatusFlag;
import jp.pritedor.tour.domain.model.StatusHolder;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.ErrorResponse;
import jp.pritedor.tour.data.api.ListRequest;
import jp.pritedor.tour.data.api.SaveRequest;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.SalesVenueRepository;
import jp.pritedor.tour.definition.ApiInterface;

import retrofit2.Call;
import retrofit2.Response;

public final class AppRepositoryImpl implements SalesVenueRepository {

    {
        // The instance initializer runs before the constructor body, so subscriptions is set even
        // though the constructor never touches it.
        subscriptions = new CompositeDisposable();
    }

    private OrmaDatabase db;
    protected CompositeDisposable subscriptions;
    private ApiInterface apiInterface;

    public AppRepositoryImpl(ApiInterface apiInterface, OrmaDatabase db) {
        this.apiInterface = apiInterface;
        this.db = db;
    }

    /**
     * Maps a raw response onto ApiResult by status code. For 200 the body string is parsed as type
     * and the error slot stays null. For 400 and 500 the error body is read as a character stream
     * into ErrorResponse and the model slot stays null. Callers must handle a null return.
     */
    private static <TModel> ApiResult<TModel> toResult(Response<String> r, Class<TModel> type) {
        ApiResult<TModel> res = null;
        ErrorResponse errs = null;
        switch (r.code()) {
            case HttpURLConnection.HTTP_OK:
                Gson gs1 = new Gson();
                TModel rs = gs1.fromJson(r.body(), type);
                res = new ApiResult<>(r.code(), null, rs);
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST:
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                Gson gs = new Gson();
                errs = gs.fromJson(r.errorBody().charStream(), ErrorResponse.class);
                res = new ApiResult<>(r.code(), errs, null);
                break;
            // Every other status code, such as 404 or 503, leaves res null and returns it.
            default:
                break;
        }
        return res;
    }

    @Override
    public final io.reactivex.Single<FlagOnly> getSalesVenues() {
        return io.reactivex.Single.create(ReadSmartArFlag.INSTANCE);
    }

    @Override
    public final io.reactivex.Single<FlaggedRequest> getSalesVenueById(String id) {
        return io.reactivex.Single.create(new SignatureLoader(this, id));
    }

    @Override
    public final io.reactivex.Single<Boolean> hasSalesVenues(List<String> files) {
        return io.reactivex.Single.create(new DeleteFilesTask(files));
    }

    @Override
    public final io.reactivex.Single<StatusDataResult> getSalesVenueList() {
        return io.reactivex.Single.create(new VersionUpOnSubscribe(this));
    }

    @Override
    public final io.reactivex.Single<FlaggedRequest> getSalesVenueByCode(String code) {
        return io.reactivex.Single.create(new SignatureRefresher(this, code));
    }

    @Override
    public final io.reactivex.Single<Boolean> isVenueOpen() {
        return io.reactivex.Single.create(ReadWalkthroughFlag.INSTANCE);
    }

    /**
     * Runs the call synchronously with execute(), so it blocks the calling thread and must not run
     * on the main thread. Any thrown exception is wrapped in an ApiResult built from that
     * exception. For status codes that toResult does not handle, the result is null.
     */
    final ApiResult<ListRequest> fetchSignature(String id) {
        ApiResult<ListRequest> res = null;
        try {
            Call<String> callBack = apiInterface.getSignature(id);
            Response<String> r = callBack.execute();
            r.body();
            res = toResult(r, ListRequest.class);
        }
        catch (Exception e) {
            e.printStackTrace();
            res = new ApiResult<>(e);
        }
        return res;
    }

    @Override
    public final io.reactivex.Single<Boolean> isVenueSynced() {
        return io.reactivex.Single.create(ClearWalkthroughFlag.INSTANCE);
    }

    @Override
    public final void dispose() {
        this.subscriptions.dispose();
    }

    @Override
    public boolean isDisposed() {
        return subscriptions.isDisposed();
    }

    @Override
    public final io.reactivex.Single<StatusFlag> getVenueSettings() {
        return io.reactivex.Single.create(ReadFirstWakeUpFlag.INSTANCE);
    }

    @Override
    public final io.reactivex.Single<StatusHolder> getVenueMap() {
        return io.reactivex.Single.create(new SaveFirstWakeUpFlag());
    }

    /**
     * Blocks like fetchSignature, sending a shortened device version and the constant 2 to the
     * version endpoint. The response is parsed into SaveRequest. VersionUpOnSubscribe is the
     * caller shown here.
     */
    final ApiResult<SaveRequest> fetchVersionUp() {
        ApiResult<SaveRequest> res = null;

        try {
            String deviceVersion = "2.1.02.08011";
            // Any string longer than five characters is cut to its first six: "2.1.02.08011"
            // becomes "2.1.02". A six-character string passes through unchanged.
            if (deviceVersion.length() > 5) {
                deviceVersion = deviceVersion.substring(0, 6);
            }

            Call<String> callBack = apiInterface.getVersionUp(deviceVersion, 2);
            Response<String> r = callBack.execute();
            r.body();
            res = toResult(r, SaveRequest.class);
        } catch (Exception e) {
            e.printStackTrace();
            res = new ApiResult<>(e);
        }
        return res;
    }
}
