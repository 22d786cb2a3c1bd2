/*
 * Emits the stored is_show_manual_dialog flag when its Single is subscribed.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.GoodsApplication;

final class ManualDialogShownSubscriber implements SingleOnSubscribe<Boolean> {
    static final SingleOnSubscribe<Boolean> instance = new ManualDialogShownSubscriber();

    private ManualDialogShownSubscriber() { }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        SharedPreferences prefs = GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
        // Defaults to true when the key has never been written, so the result stays true until
        // ManualDialogResetSubscriber stores false.
        emitter.onSuccess(prefs.getBoolean("is_show_manual_dialog", true));
    }
}
