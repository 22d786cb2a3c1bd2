/*
 * Makes sure a local user row exists and emits it, filled with device details, as a DetailResult.
 * With no row, it waits up to five seconds for UpdateRepositoryImpl.ready and then inserts a new
 * user with a fresh id and the push token. When no token is available it reports NoInternetError
 * instead. An existing row gets a new token when a refresh is forced or the stored token is empty.
 * On success, the app version, OS, model and device id are set on the emitted user after any
 * database write.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Random;
import java.util.UUID;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.DetailResult;

final class RegisterUserOnSubscribe implements io.reactivex.SingleOnSubscribe<DetailResult> {
    private final UpdateRepositoryImpl repository;
    private final boolean forceRefresh;

    RegisterUserOnSubscribe(UpdateRepositoryImpl repository, boolean forceRefresh) {
        this.repository = repository;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter<DetailResult> subscriber) throws Exception {
        UpdateRepositoryImpl repo = repository;
        boolean forceRefresh = this.forceRefresh;

        UpdateRepositoryImpl.StatusUser responseObject;
        Definitions.ResultCode result = Definitions.ResultCode.Success;
        User entry = null;
        try {
            entry = repo.database.selectFromUser().valueOrNull();
            // 存在しない場合は追加する
            if (entry == null) {
                result = Definitions.ResultCode.Success;
                final long prev = System.currentTimeMillis();
                // Spins until unregisterToken sets ready or 5000 ms pass. It carries on either
                // way, and the token read below decides the outcome.
                while (!UpdateRepositoryImpl.ready && System.currentTimeMillis() - prev <= 5 * 1000) {
                    // Wait for resolving Firebase token
                }
                String pushToken = UpdateRepositoryImpl.getPushToken();
                // A null token skips the insert, so the emitted result carries NoInternetError and
                // no user.
                if (pushToken == null) {
                    // No network
                    result = Definitions.ResultCode.NoInternetError;
                }
                if (result == Definitions.ResultCode.Success) {
                    User user = new User();
                    // The id is a random UUID, a dash and a zero-padded three-digit number. For
                    // example, nextInt returning 7 gives the suffix "-007".
                    user.userId = UUID.randomUUID().toString() + '-' + String.format("%03d", new Random().nextInt(1000));
                    user.pushToken = pushToken;
                    user.activated = false;
                    user.note = null;
                    user.memo = null;
                    repo.database.insertIntoUser(user);
                    entry = user;
                }
            } else if (forceRefresh || entry.pushToken == null || entry.pushToken.isEmpty()) {
                // 意図的な更新
                String pushToken = UpdateRepositoryImpl.getPushToken();
                // The refresh result does not change the reported status
                Definitions.ResultCode refreshResult;
                // The row is updated only when a token is obtained. The in-memory entry is kept in
                // step so that the emitted user carries the new token.
                if (pushToken == null) {
                    // No network
                    refreshResult = Definitions.ResultCode.NoInternetError;
                } else {
                    repo.database.updateUser()
                            .userIdEq(entry.userId)
                            .pushToken(pushToken)
                            .execute();
                    entry.pushToken = pushToken;
                    refreshResult = Definitions.ResultCode.Success;
                }
            }
            responseObject = new UpdateRepositoryImpl.StatusUser(result, entry);
            result = responseObject.status;
            entry = responseObject.user;
            if (result == Definitions.ResultCode.Success) {
                // Set app version
                String version = "2.1.02.08011";
                // The version string has 12 characters, so substring(0, 6) keeps "2.1.02".
                entry.appVersion = version.length() > 5 ? version.substring(0, 6) : version;

                // Set metadata
                entry.osVersion = "Android" + Build.VERSION.RELEASE;
                entry.deviceModel = Build.MODEL;

                // Set UDID
                Context context = GoodsApplication.getInstance();
                // The device id is the platform's ANDROID_ID from Settings.Secure.
                String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                entry.deviceId = udid;
                DetailResult successResult = new DetailResult(Definitions.ResultCode.Success, entry);
                subscriber.onSuccess(successResult);
            } else {
                // Deal with error
                DetailResult errorResult = new DetailResult(result, null);
                subscriber.onSuccess(errorResult);
            }
        } catch (Exception exc) {
            if (!subscriber.isDisposed()) {
                subscriber.onError(exc);
            }
        }
    }
}
