/*
 * Returns the signature request, preferring a copy cached as JSON under "SIGNATURE_SAVE_KEY". With
 * no cached string, it calls the repository's fetchSignature, caches the body as JSON and emits it
 * flagged true. A failed or empty result emits a false flag with no request and leaves the cache
 * unset, so the next subscription fetches again. A cached string is parsed with Gson and emitted
 * flagged true without a network call.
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
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FlaggedRequest;

final class SignatureLoader implements SingleOnSubscribe<FlaggedRequest> {

    private final AppRepositoryImpl repository;
    private final String token;

    SignatureLoader(AppRepositoryImpl repository, String token) {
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
            String cached = sharedPref.getString("SIGNATURE_SAVE_KEY", "");
            if (CommonUtils.isEmpty(cached)) {
                ApiResult<ListRequest> mapper = repository.fetchSignature(token);
                if (mapper.status == Definitions.ResultCode.Success && mapper.body != null) {
                    String rawResult = gson.toJson(mapper.body);
                    sharedPref.edit().putString("SIGNATURE_SAVE_KEY", rawResult).apply();
                    emitter.onSuccess(new FlaggedRequest(true, mapper.body));
                } else {
                    emitter.onSuccess(new FlaggedRequest(false, null));
                }
            } else {
                ListRequest request = gson.fromJson(cached, ListRequest.class);
                emitter.onSuccess(new FlaggedRequest(true, request));
            }
        } catch (Exception e) {
            // Exceptions, including a malformed cached JSON string, reach onError only while the
            // subscriber is attached. A bad cached value is not cleared, so later subscriptions
            // fail the same way.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
