/*
 * Refreshes the sales schedule list when a form state arrives with a Success status. Any other
 * status leaves the adapter unchanged.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FormState;

final class GoodsSalesScheduleUpdateConsumer implements Consumer {
    private final GoodsSalesScheduleActivity activity;

    GoodsSalesScheduleUpdateConsumer(GoodsSalesScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        GoodsSalesScheduleActivity activity = this.activity;

        FormState formState = (FormState) value;
        if (formState.status == Definitions.ResultCode.Success) {
            // notifyDataSetChanged redraws every row, because the state does not say which rows
            // changed.
            activity.scheduleAdapter.notifyDataSetChanged();

        }
    }
}
