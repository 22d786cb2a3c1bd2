/*
 * Reads "show_smart_ar_key" from the preferences and emits it wrapped in FlagOnly, with false when
 * the key has never been written. One shared instance with no state serves all subscriptions. Any
 * exception is routed by Single.create to the subscriber's onError.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.domain.model.FlagOnly;

final class ReadSmartArFlag implements SingleOnSubscribe<FlagOnly> {

    static final SingleOnSubscribe INSTANCE = new ReadSmartArFlag();

    private ReadSmartArFlag() {
    }

    @Override
    public void subscribe(SingleEmitter<FlagOnly> emitter) {
        SharedPreferences sharedPref = GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
        boolean showFlag = sharedPref.getBoolean("show_smart_ar_key", false);
        emitter.onSuccess(new FlagOnly(showFlag));
    }
}
