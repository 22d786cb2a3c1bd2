/*
 * Handles the update API call and the push token, and hands out Single operations built by helper
 * classes in this package. fetchUpdateInformation sends the user as JSON and records a clock-skew
 * flag in shared preferences. It then wraps the parsed body or error in an ApiResult. The static
 * ready flag is set by unregisterToken and polled by RegisterUserOnSubscribe while it waits for a
 * token. CheckUpdateOnSubscribe uses purgeExpiredDictionary both when the check fails and when it
 * succeeds.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.SSLHandshakeException;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.AppSettings;
import jp.pritedor.tour.data.api.ErrorResponse;
import jp.pritedor.tour.data.api.UpdateRequest;
import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.domain.model.DetailResult;
import jp.pritedor.tour.domain.model.ItemLoadResult;
import jp.pritedor.tour.util.ResourceUtils;

import retrofit2.Response;

public final class UpdateRepositoryImpl implements InstanceIdRepository {
    protected CompositeDisposable disposables = new CompositeDisposable();
    private ApiInterface api;
    OrmaDatabase database;
    /**
     * The flag is static, so it is shared by all instances. In the code shown here it is only ever
     * set to true.
     */
    static boolean ready = false;

    public UpdateRepositoryImpl(OrmaDatabase database, ApiInterface api) {
        this.database = database;
        this.api = api;
    }

    @Override
    public io.reactivex.Single<ItemLoadResult> registerToken(User user) {
        return io.reactivex.Single.create(new CheckUpdateOnSubscribe(this, user));
    }

    /**
     * Runs the request synchronously on the calling thread. For status codes other than 200, 400
     * and 500 no result is built and null is returned.
     */
    ApiResult<AppSettings> fetchUpdateInformation(User user) {
        ApiResult<AppSettings> data = null;
        try {
            UpdateRequest requestBody = new UpdateRequest(user);
            String json = new Gson().toJson(requestBody);
            // サーバーとの通信を開始
            Response<String> response = this.api.getUpdateInformation(json).execute();
            // Check local date
            boolean timelag = hasTimeLag(response);
            SharedPreferences sp = GoodsApplication.getInstance().getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
            sp.edit().putBoolean("occurrence_time_lag_key", timelag).apply();
            String responseBody = response.body();
            switch (response.code()) {
                case 200:
                    Gson gsonPutObj = new Gson();
                    AppSettings resultObj = gsonPutObj.fromJson(responseBody, AppSettings.class);
                    data = new ApiResult<>(response.code(), null, resultObj);
                    break;
                case 400:
                case 500:
                    // Error response
                    ErrorResponse putObj = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
                    data = new ApiResult<>(response.code(), putObj, null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is wrapped in the ApiResult. An SSL handshake failure sets the skew
            // flag, and every other exception clears it.
            data = new ApiResult<>(e);
            SharedPreferences sp = GoodsApplication.getInstance().getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
            if (e instanceof SSLHandshakeException) {
                // An SSL handshake failure is treated as a time lag
                sp.edit().putBoolean("occurrence_time_lag_key", true).apply();
            } else {
                sp.edit().putBoolean("occurrence_time_lag_key", false).apply();
            }
        }
        return data;
    }

    /**
     * @return false if the time lag in response header is less than 5 minutes.
     */
    private static boolean hasTimeLag(Response<String> response) {
        // The flag becomes true when the server's Date header differs from the local clock by more
        // than 300000 ms in either direction. For example, six minutes gives true and four minutes
        // gives false. A missing or unparseable header gives false.
        boolean flag = false;
        final String CacheTagHeaderDate = "date";

        // get the timestamp.
        String tmpDate = response.headers().get(CacheTagHeaderDate);
        if (tmpDate != null && !tmpDate.isEmpty()) {
            // This is the HTTP date format. The US locale lets the day and month names parse
            // whatever the device language is.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            long nowTime = System.currentTimeMillis();
            Date lastModifiedDate;
            try {
                lastModifiedDate = format.parse(tmpDate);
            } catch (Exception e) {
                e.printStackTrace();
                return flag;
            }

            if (lastModifiedDate != null && nowTime - lastModifiedDate.getTime() > 5 * 60 * 1000) {
                // The local date is newer than the remote one
                flag = true;
            } else if (lastModifiedDate != null && lastModifiedDate.getTime() - nowTime > 5 * 60 * 1000) {
                // The local date is older than the remote one
                flag = true;
            }
        }
        return flag;
    }

    static boolean fileExists(String fileName) {
        String url = ResourceCache.toUrl(fileName);
        File imgFile = new File(url);
        return imgFile.exists();
    }

    /**
     * Only the file name part of the path is used to find the cached copy. Any exception is
     * ignored, so a missing file does not stop the calling loop.
     */
    static void deleteCachedFile(String path) {
        try {
            String filename = ResourceUtils.getFileName(path);
            String localpath = ResourceCache.toUrl(filename);
            File f = new File(localpath);
            ResourceUtils.deleteFile(f);
        } catch (Exception ignored) {
        }
    }

    static String getPushToken() {
        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        // The instance-id library returns null while no token has been generated yet, and callers
        // treat that as no network.
        String id = instance.getToken();
        return id;
    }

    @Override
    public io.reactivex.Single<Boolean> isTokenRegistered() {
        return io.reactivex.Single.create(new RefreshTokenOnSubscribe(this));
    }

    @Override
    public io.reactivex.Single<DetailResult> getTokenStatus(boolean alwaysNew) {
        return io.reactivex.Single.create(new RegisterUserOnSubscribe(this, alwaysNew));
    }

    @Override
    public void unregisterToken() {
        // Setting ready ends the wait in RegisterUserOnSubscribe.
        ready = true;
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
     * Pairs a result code with the user it refers to.
     */
    static final class StatusUser {
        final Definitions.ResultCode status;
        final User user;

        public StatusUser(Definitions.ResultCode status, User user) {
            this.status = status;
            this.user = user;
        }
    }

    final void purgeExpiredDictionary() {
        List<DictionaryEntry> expiredEntries = new ArrayList<>();
        // The list starts empty and is filled with the deleted entries during the transaction, and
        // their cached files are removed before it returns.
        database.transactionSync(new DeleteExpiredRunnable(this, expiredEntries));
    }
}
