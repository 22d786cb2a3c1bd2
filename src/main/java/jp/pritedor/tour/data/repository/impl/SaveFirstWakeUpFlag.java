/*
 * Records that the first wake-up has happened by storing false under "FIRST_WAKE_UP_KEY", the key
 * ReadFirstWakeUpFlag reads, and then emits a Success StatusHolder. The stored value comes from a
 * constant field, so every subscription writes false. Exceptions reach onError only while the
 * subscriber is still attached.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusHolder;

final class SaveFirstWakeUpFlag implements SingleOnSubscribe<StatusHolder> {

    private final boolean wakeUpFlag = false;

    @Override
    public void subscribe(SingleEmitter<StatusHolder> emitter) {
        final boolean flag = wakeUpFlag;
        try {
            SharedPreferences sharedPref = GoodsApplication.getInstance()
                    .getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
            sharedPref.edit().putBoolean("FIRST_WAKE_UP_KEY", flag).apply();
            emitter.onSuccess(new StatusHolder(Definitions.ResultCode.Success));
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
