/*
 * Finishes the how-to detail activity on a BACK navigation event. It compares the enum constant
 * itself rather than its code. Other button types do nothing.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.NavigationEvent;

final class HowToDetailCloseConsumer implements Consumer {
    private final HowToDetailActivity activity;

    HowToDetailCloseConsumer(HowToDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        HowToDetailActivity activity = this.activity;
        if (((NavigationEvent) value).type == NavigationEvent.ButtonType.BACK) {
            activity.finish();
        }

    }
}
