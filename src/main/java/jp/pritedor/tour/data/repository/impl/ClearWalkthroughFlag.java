/*
 * Sets the walkthrough flag in the "devil_passport" shared preferences to false and then emits
 * true. apply writes to disk asynchronously, so the emitted true does not confirm the disk write
 * finished.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.GoodsApplication;

final class ClearWalkthroughFlag implements SingleOnSubscribe<Boolean> {

    /**
     * The class has no state, so one shared raw-typed instance serves every subscription.
     */
    static final SingleOnSubscribe INSTANCE = new ClearWalkthroughFlag();

    private ClearWalkthroughFlag() {
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .edit().putBoolean("is_show_walkthrough_key", false).apply();
        emitter.onSuccess(true);
    }
}
