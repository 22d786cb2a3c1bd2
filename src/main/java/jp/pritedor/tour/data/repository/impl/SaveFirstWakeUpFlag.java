package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.h;
import io.reactivex.j;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusHolder;

/**
 * Marks the first wake-up as done. The stored value is always false, so ReadFirstWakeUpFlag reads
 * false from then on.
 */
final class SaveFirstWakeUpFlag implements j<StatusHolder> {

    private final boolean wakeUpFlag = false;

    @Override
    public void a(h<StatusHolder> emitter) {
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
