/*
 * Stream consumer that discards its value and calls the sales schedule activity's onLoadError,
 * once for every value it receives.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class GoodsSalesScheduleErrorConsumer implements Consumer {
    private final GoodsSalesScheduleActivity activity;

    GoodsSalesScheduleErrorConsumer(GoodsSalesScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) throws Exception {
        GoodsSalesScheduleActivity activity = this.activity;
        activity.onLoadError();
    }
}
