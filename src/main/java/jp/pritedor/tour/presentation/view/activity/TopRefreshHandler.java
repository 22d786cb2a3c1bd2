/*
 * Refresh consumer that ignores its value and runs checkIn on TopActivity each time one arrives;
 * any exception propagates out of accept.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class TopRefreshHandler implements Consumer {
    private final TopActivity activity;

    TopRefreshHandler(TopActivity topActivity) {
        this.activity = topActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.checkIn();
    }
}
