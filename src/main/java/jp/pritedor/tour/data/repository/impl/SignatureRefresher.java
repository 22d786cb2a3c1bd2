/*
 * Fetches the signature request through the repository's fetchSignature on every subscription,
 * ignoring any cached copy. A successful result with a body is stored as JSON under
 * "SIGNATURE_SAVE_KEY", replacing the copy SignatureLoader reads, and emitted flagged true.
 * Otherwise it emits a false flag with a null request and keeps the old cache. Exceptions go to
 * onError only while the subscriber is still attached.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.ListRequest;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FlaggedRequest;

final class SignatureRefresher implements SingleOnSubscribe<FlaggedRequest> {

    private final AppRepositoryImpl repository;
    private final String token;

    SignatureRefresher(AppRepositoryImpl repository, String token) {
        this.repository = repository;
        this.token = token;
    }

    @Override
    public void subscribe(SingleEmitter<FlaggedRequest> emitter) {
        final AppRepositoryImpl repository = this.repository;
        final String token = this.token;
        try {

            SharedPreferences sharedPref = GoodsApplication.getInstance()
                    .getSharedPreferences("devil_passport", Context.MODE_PRIVATE);

            Gson gson = new Gson();
            ApiResult<ListRequest> mapper = repository.fetchSignature(token);
            if (mapper.status == Definitions.ResultCode.Success && mapper.body != null) {
                String rawResult = gson.toJson(mapper.body);
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // SignatureLoader subscribed right after already sees the new value.
                sharedPref.edit().putString("SIGNATURE_SAVE_KEY", rawResult).apply();
                emitter.onSuccess(new FlaggedRequest(true, mapper.body));
            } else {
                emitter.onSuccess(new FlaggedRequest(false, null));
            }
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
