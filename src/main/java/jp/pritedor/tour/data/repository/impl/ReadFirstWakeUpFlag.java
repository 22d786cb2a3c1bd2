/*
 * Reads the first wake-up flag from the "devil_passport" preferences and emits it in a StatusFlag
 * with a Success code. A missing key counts as a first wake-up and gives true. SaveFirstWakeUpFlag
 * stores false under the same key. An exception from reading the preferences goes to onError only
 * while the subscriber is still attached.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusFlag;

final class ReadFirstWakeUpFlag implements SingleOnSubscribe<StatusFlag> {

    static final SingleOnSubscribe INSTANCE = new ReadFirstWakeUpFlag();

    private ReadFirstWakeUpFlag() {
    }

    @Override
    public void subscribe(SingleEmitter<StatusFlag> emitter) {
        try {
            SharedPreferences sharedPref = GoodsApplication.getInstance()
                    .getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
            boolean wakeUp = true;
            if (sharedPref.contains("FIRST_WAKE_UP_KEY")) {
                wakeUp = sharedPref.getBoolean("FIRST_WAKE_UP_KEY", true);
            }
            emitter.onSuccess(new StatusFlag(Definitions.ResultCode.Success, wakeUp));
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
