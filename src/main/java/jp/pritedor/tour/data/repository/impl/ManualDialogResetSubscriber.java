/*
 * Writes false to the is_show_manual_dialog preference and emits true when its Single is
 * subscribed; ManualDialogShownSubscriber reads the same key.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.GoodsApplication;

final class ManualDialogResetSubscriber implements SingleOnSubscribe<Boolean> {
    static final SingleOnSubscribe<Boolean> instance = new ManualDialogResetSubscriber();

    private ManualDialogResetSubscriber() { }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        SharedPreferences prefs = GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously, but a later read through the same preferences
        // file in this process already sees false.
        prefs.edit().putBoolean("is_show_manual_dialog", false).apply();
        emitter.onSuccess(true);
    }
}
