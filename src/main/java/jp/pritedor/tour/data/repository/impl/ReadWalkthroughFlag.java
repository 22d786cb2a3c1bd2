/*
 * Emits whether the walkthrough should be shown, read from "is_show_walkthrough_key" with a
 * default of true. It therefore stays true until ClearWalkthroughFlag stores false. A single
 * shared instance with no state is used.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.GoodsApplication;

final class ReadWalkthroughFlag implements SingleOnSubscribe<Boolean> {

    static final SingleOnSubscribe INSTANCE = new ReadWalkthroughFlag();

    private ReadWalkthroughFlag() {
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        SharedPreferences sharedPref = GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
        emitter.onSuccess(sharedPref.getBoolean("is_show_walkthrough_key", true));
    }
}
