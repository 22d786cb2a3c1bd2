/*
 * Shows or hides the goods list progress indicator from loading events. A selected flag of true
 * shows it and false hides it, so the latest event decides the state.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.LoadingEvent;

final class GoodsListProgressConsumer implements Consumer {
    private final GoodsListActivity activity;

    GoodsListProgressConsumer(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        GoodsListActivity activity = this.activity;
        if (((LoadingEvent) value).selected) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }

    }
}
