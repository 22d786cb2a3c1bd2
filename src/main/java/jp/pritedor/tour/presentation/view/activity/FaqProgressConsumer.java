/*
 * Maps loading events onto FaqActivity's progress dialog: selected true shows the default
 * non-cancellable progress, and false hides it.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.LoadingEvent;

final class FaqProgressConsumer implements Consumer<LoadingEvent> {
    private final FaqActivity activity;

    FaqProgressConsumer(FaqActivity activity) {
        this.activity = activity;
    }

    public final void accept(LoadingEvent loadingEvent) {
        FaqActivity activity = this.activity;
        LoadingEvent it = loadingEvent;
        if (it.selected) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }
    }
}
