/*
 * Serves the check-in features as RxJava Singles whose work is done by SingleOnSubscribe classes
 * in this package. Each public method only wraps one of those classes, so nothing runs until the
 * Single is subscribed. The subscriber classes call back into the package-visible database field
 * and into the two blocking network helpers, postCheckIn and fetchCheckinableArea. Both helpers
 * send a synchronous Retrofit request and pass the raw string response to parseResponse, which
 * builds an ApiResult. An exception inside a helper is caught and wrapped in an ApiResult, so
 * callers get a result object instead of a throw.
 */
package jp.pritedor.tour.data.repository.impl;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.CheckInRequest;
import jp.pritedor.tour.data.api.DeleteRequest;
import jp.pritedor.tour.data.api.ErrorResponse;
import jp.pritedor.tour.data.api.FetchRequest;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.LocationRepository;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.StatusDataPair;
import jp.pritedor.tour.domain.model.StatusTypeResult;

import org.json.JSONObject;

import retrofit2.Response;

public final class CheckInRepository implements LocationRepository {
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Package-private so the subscriber classes in this package can read and update the user and
     * sales tables directly.
     */
    OrmaDatabase database;
    private ApiInterface api;

    public CheckInRepository(OrmaDatabase database,
                             ApiInterface api) {
        this.api = api;
        this.database = database;
    }

    /**
     * Builds an ApiResult from the HTTP code. A 200 parses the success body into clazz, a 400 or
     * 500 parses the error body into ErrorResponse, and any other code returns null instead of a
     * result.
     */
    private static <TModel> ApiResult<TModel> parseResponse(Response<String> result, Class<TModel> clazz) {
        ApiResult<TModel> success;
        int code = result.code();
        switch (code) {
            case 200:
                TModel response = new Gson().fromJson(result.body(), clazz);
                success = new ApiResult<>(code, null, response);
                break;
            case 500:
            case 400:
                // Retrofit leaves body() null on non-2xx responses, so the error JSON has to be
                // read from errorBody().
                ErrorResponse err = new Gson().fromJson(result.errorBody().charStream(), ErrorResponse.class);
                success = new ApiResult<>(code, err, null);
                break;
            default:
                success = null;
                break;
        }
        return success;
    }

    /**
     * Nothing runs here; the stored user's check-in fields are cleared only when the returned
     * Single is subscribed.
     */
    @Override
    public final Single<ResultCode> clearLocation() { return Single.create(new UserLogoutSubscriber(this)); }

    @Override
    public final Single<StatusDataPair> getNearbyGoods(double latitude, double longitude) {
        return Single.create(new CheckinableAreaSubscriber(this, latitude, longitude));
    }

    @Override
    public final Single<StatusTypeResult> getNearbyGoodsFiltered(
            double latitude, double longitude, String tourId, String expoId, String userId) {
        return Single.create(new CheckInSubscriber(this, latitude, longitude, tourId, expoId, userId));
    }

    @Override
    public final Single<Boolean> isWithinArea(String vCode, String dCode) {
        return Single.create(new SalesDataExistsSubscriber(this, vCode, dCode));
    }

    /**
     * Blocks the calling thread for the whole request because execute() is synchronous; the
     * subscriber classes call it from inside subscribe. The coordinates are sent as strings, so
     * 35.5 becomes "35.5".
     */
    final ApiResult<DeleteRequest> postCheckIn(double latitude, double longitude, String tourId, String expoId) {
        ApiResult<DeleteRequest> result;
        try {
            CheckInRequest request = new CheckInRequest(String.valueOf(latitude),
                    String.valueOf(longitude), tourId, expoId);
            String json = new Gson().toJson(request);
            retrofit2.Response<String> response = api.checkIn(json).execute();
            // A successful body that is not a JSON object throws here, so the response is returned
            // as an error result.
            if (response.isSuccessful()) {
                JSONObject obj = new JSONObject(response.body());
                obj.toString(4);
            }
            result = parseResponse(response, DeleteRequest.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = new ApiResult<>(e);
        }
        return result;
    }

    /**
     * Follows the same pattern as postCheckIn, but passes the coordinates as doubles and does not
     * run the JSON check on the body.
     */
    final ApiResult<FetchRequest> fetchCheckinableArea(double latitude, double longitude) {
        ApiResult<FetchRequest> result;
        try {
            Response<String> response = api.getCheckinableArea(latitude, longitude).execute();
            String data = response.body();
            result = parseResponse(response, FetchRequest.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = new ApiResult<>(e);
        }
        return result;
    }

    /**
     * Disposes only this repository's own CompositeDisposable.
     */
    @Override
    public final void dispose() { disposables.dispose(); }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
