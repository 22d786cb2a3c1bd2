/*
 * When its Single is subscribed, stores the time information was last viewed, as whole seconds, in
 * the app's private devil_passport preferences, then emits Success.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.definition.Definitions.ResultCode;

final class InformationViewSubscriber implements SingleOnSubscribe<ResultCode> {
    /**
     * The class is stateless, so one shared instance serves every Single.
     */
    static final SingleOnSubscribe<ResultCode> instance = new InformationViewSubscriber();

    private InformationViewSubscriber() { }

    @Override
    public final void subscribe(SingleEmitter<ResultCode> emitter) {
        try {
            SharedPreferences prefs = GoodsApplication.getInstance()
                    .getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
            // Milliseconds are truncated to seconds, so 12345 ms is stored as 12. apply() updates
            // memory at once and writes to disk in the background.
            prefs.edit().putLong("information_last_view", System.currentTimeMillis() / 1000).apply();
            emitter.onSuccess(ResultCode.Success);
        } catch (Exception e) {
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
