/*
 * Finishes the sales schedule activity when a navigation event carries the CLOSE button type,
 * compared by its code. Every other button type is ignored.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.NavigationEvent;

final class GoodsSalesScheduleCloseConsumer implements Consumer {
    private final GoodsSalesScheduleActivity activity;

    GoodsSalesScheduleCloseConsumer(GoodsSalesScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        GoodsSalesScheduleActivity activity = this.activity;
        if (((NavigationEvent) value).type.code == NavigationEvent.ButtonType.CLOSE.code) {
            activity.finish();
        }

    }
}
