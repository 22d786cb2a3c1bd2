/*
 * Backs credit card settings: the token and check result live in a database row, while
 * registration counters and payment flags live in the "devil_passport" shared preferences. Each
 * public Single method wraps a small SingleOnSubscribe class that gets this repository and reads
 * its package-visible database field when subscribed. Registration runs fetchCreditCardInfo, which
 * posts the token and stage code to the card check API. It then runs saveCardCheckResult, which
 * writes the holder name, expiry, a status name and the check time back into the row. The
 * remaining methods read or write single preference keys synchronously.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

import java.util.Date;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.CardCheckResponse;
import jp.pritedor.tour.data.api.CardCheckResponse.CardCheckResult;
import jp.pritedor.tour.data.api.ErrorResponse;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.CreditCard;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.SettingsRepository;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.definition.Definitions.CreditCardError;
import jp.pritedor.tour.definition.Definitions.CreditCardEvent;
import jp.pritedor.tour.definition.Definitions.ResultCode;

import retrofit2.Response;

public final class CreditCardRepository implements SettingsRepository {

    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Package-visible so the SingleOnSubscribe helpers in this package can run queries on it
     * directly.
     */
    OrmaDatabase database;
    private ApiInterface apiService;

    public CreditCardRepository(OrmaDatabase database, ApiInterface apiService) {
        this.database = database;
        this.apiService = apiService;
    }

    /**
     * Turns a raw string response into an ApiResult, chosen by HTTP status. For 200, the body is
     * parsed as the given model class and stored with no error. For 400 and 500, the error body is
     * parsed as an ErrorResponse and stored with no body. Any other status matches no case, so
     * mapper stays null and null is returned. Parse failures are printed and rethrown to the
     * caller.
     */
    private static <TModel> ApiResult<TModel> parseResponse(Response<String> response, Class<TModel> class_
    ) throws Exception {
        ApiResult<TModel> mapper = null;
        switch (response.code()) {
            case 200:
                try {
                    Gson builder = new Gson();
                    TModel resultData = builder.fromJson(response.body(), class_);
                    mapper = new ApiResult<>(response.code(), null, resultData);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                break;
            case 500:
            case 400:
                try {
                    Gson builder = new Gson();
                    // string() reads the whole error body stream, so this response's error body
                    // cannot be read a second time.
                    ErrorResponse resultError = builder.fromJson(response.errorBody().string(), ErrorResponse.class);
                    mapper = new ApiResult<>(response.code(), resultError, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                break;
        }
        return mapper;
    }

    /**
     * Like the other Single methods here, this returns a cold Single whose database work runs only
     * on subscription.
     */
    @Override
    public Single<ResultCode> clearSettings() {
        return Single.create(new ClearCreditCard(this));
    }

    /**
     * When subscribed, stores the given token in the card row, creating the row if none exists.
     */
    @Override
    public Single<ResultCode> getSettingByKey(String token) {
        return Single.create(new SaveCreditCardToken(this, token));
    }

    /**
     * When subscribed, runs the full card check for the stored token and emits the result as saved
     * in the row.
     */
    @Override
    public Single<CardCheckResponse.CardCheckResult> getSettingByType(CreditCardEvent cardDetails) {
        return Single.create(new RegisterCreditCard(this, cardDetails));
    }

    /**
     * Sends a card check request for the given token and card details, tagged with the current
     * stage's code, and returns the parsed result. execute is a synchronous call, so the caller's
     * thread blocks until the response arrives.
     */
    ApiResult<CardCheckResponse> fetchCreditCardInfo(String token, CreditCardEvent cardDetails)
            throws Exception {

        ConcertStage stage
                = database.selectFromConcertStage().valueOrNull();

        // When the stage row or its code is missing, an empty string is sent as the stage code.
        String stageCode = stage != null
                && stage.code != null ? stage.code : "";

        try {
            CardCheckResponse.CardCheckRequest cardInfo
                    = new CardCheckResponse.CardCheckRequest(token, stageCode, cardDetails);

            Gson mapper = new Gson();
            String requestData = mapper.toJson(cardInfo);

            final Response<String> response = apiService.getCreditCardInfo(requestData).execute();
            response.body();

            // The value passed on can be null for HTTP statuses other than 200, 400 and 500.
            return parseResponse(response, CardCheckResponse.class);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Maps a card check result to a CreditCardError and stores it in the existing card row. It
     * returns NotDataError when there is no row, DataBaseError when anything inside the try
     * throws, and Success otherwise. A null result or null body throws inside the try, so it is
     * reported as DataBaseError.
     */
    ResultCode saveCardCheckResult(
            ApiResult<CardCheckResponse> result) {

        CreditCard card = database.selectFromCreditCard().valueOrNull();
        if (card == null) {
            return ResultCode.NotDataError;
        }
        try {

            CreditCardError error;

            // The holder name and expiry are saved before the status is decided, so they are
            // stored even when the check ends in an error status.
            database.updateCreditCard().holderName(result.body.holderName).execute();
            database.updateCreditCard().expiry(result.body.expiry).execute();

            // This status is a field inside the response body, not the HTTP code; any value other
            // than 200 gives SERVER_ERROR.
            if (result.body.status == 200) {

                // equals is called on resultCode, so a null result code throws here and surfaces
                // as DataBaseError.
                if (result.body.resultCode.equals("OK")) {

                    // With an "OK" result, the error type decides. 0 leads to the expiry check and
                    // gives EXPIRED or VALID; 1 to 3 give INVALID; 4 gives DELETED; any other
                    // value gives SERVER_ERROR. For example, error type 0 with an expiry that
                    // isExpired reports as past gives EXPIRED.
                    switch (result.body.errorType) {
                        case 0:
                            boolean isExpired = CardCheckResponse.isExpired(result.body.expiry);
                            if (isExpired) {
                                error = CreditCardError.EXPIRED;
                            } else {
                                error = CreditCardError.VALID;
                            }
                            break;
                        case 1:
                            error = CreditCardError.INVALID;
                            break;
                        case 2:
                            error = CreditCardError.INVALID;
                            break;
                        case 3:
                            error = CreditCardError.INVALID;
                            break;
                        case 4:
                            error = CreditCardError.DELETED;
                            break;
                        default:
                            error = CreditCardError.SERVER_ERROR;
                            break;
                    }

                } else {

                    // Other result codes are matched against fixed lists: two codes give DELETED,
                    // seven give INVALID and one gives EXPIRED. Any unlisted code gives
                    // REFERENCE_ERROR.
                    switch (result.body.resultCode) {
                        case "K71":
                        case "C16":
                            error = CreditCardError.DELETED;
                            break;
                        case "G12":
                        case "K75":
                        case "K79":
                        case "G56":
                        case "G60":
                        case "G61":
                        case "G96":
                            error = CreditCardError.INVALID;
                            break;
                        case "C13":
                            error = CreditCardError.EXPIRED;
                            break;
                        default:
                            error = CreditCardError.REFERENCE_ERROR;
                            break;
                    }
                }
            } else {
                error = CreditCardError.SERVER_ERROR;
            }

            // The status column holds the enum name, such as "EXPIRED", and checkedAt records the
            // time this result was saved.
            database.updateCreditCard().status(error.name()).execute();
            database.updateCreditCard().checkedAt(new Date()).execute();

        } catch (Exception e) {
            return ResultCode.DataBaseError;
        }
        return ResultCode.Success;
    }


    /**
     * Stores the registration failure count; getIntValue reads the same key back, with a default
     * of 0.
     */
    @Override
    public void setSettingInt(int val) {
        GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .edit()
                .putInt("credit_card_registration_failure_times_key", val)
                .apply();
    }

    /**
     * Stores the registration regulation release time; getLongValue reads it back, with a default
     * of 0.
     */
    @Override
    public void setSettingLong(long val) {
        GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .edit()
                .putLong("credit_card_registration_regulation_release_time_key", val)
                .apply();
    }

    /**
     * Writes the pay-by-card flag that isReady reads; isReady returns false until this has stored
     * true.
     */
    @Override
    public void setSettingBoolean(boolean val) {
        GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_pay_by_credit_card_key", val)
                .apply();
    }

    /**
     * Emits true only when a card row exists and holds a non-null token.
     */
    @Override
    public Single<Boolean> observeFlag() {
        return Single.create(new HasCreditCard(this));
    }

    /**
     * Emits the stored card token, or an empty string when there is none.
     */
    @Override
    public Single<String> observeString() {
        return Single.create(new GetCreditCardToken(this));
    }

    /**
     * Reads the key that reset sets to true; returns false until reset has run.
     */
    @Override
    public boolean isEnabled() {
        return GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .getBoolean("is_changed_pay_by_credit_card_preference_key", false);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    /**
     * Writes true to the key that isEnabled reads, so isEnabled returns true afterwards.
     */
    @Override
    public void reset() {
        GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_changed_pay_by_credit_card_preference_key", true)
                .apply();
    }

    @Override
    public boolean isReady() {
        return GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .getBoolean("is_pay_by_credit_card_key", false);
    }

    /**
     * Emits the current stage code rather than a card token, or an empty string when none is
     * stored.
     */
    @Override
    public Single<String> observeToken() {
        return Single.create(new GetConcertStageCode(this));
    }

    @Override
    public int getIntValue() {
        return GoodsApplication.getInstance().getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .getInt("credit_card_registration_failure_times_key", 0);
    }

    @Override
    public long getLongValue() {
        return GoodsApplication.getInstance().getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .getLong("credit_card_registration_regulation_release_time_key", 0L);
    }

    /**
     * Builds a CardCheckResult from the stored card row, or returns null when there is no row.
     * RegisterCreditCard calls this after a check result has been saved.
     */
    @Override
    public CardCheckResult getSettingsValue() {
        CreditCard creditCard
                = database.selectFromCreditCard().valueOrNull();

        if (creditCard != null) {
            return new CardCheckResult(creditCard);
        }
        return null;
    }
}
