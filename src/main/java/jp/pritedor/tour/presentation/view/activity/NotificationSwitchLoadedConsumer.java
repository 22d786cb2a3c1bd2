/*
 * Success handler for the venue save request. It hides progress, sets each returned venue's switch
 * to the receive state in the response, and then shows an error dialog if the response also
 * carries an error.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.domain.model.VenueApiModels;
import jp.pritedor.tour.definition.CommonUtils;

final class NotificationSwitchLoadedConsumer implements Consumer<VenueApiModels.VenuesResponse>{

    private final NotificationSwitchActivity activity;

    NotificationSwitchLoadedConsumer(NotificationSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(VenueApiModels.VenuesResponse response) {
        NotificationSwitchActivity activity = this.activity;
        activity.hideProgress();
        // Switches are updated before the error check, so returned venues are applied even when an
        // error is reported alongside them.
        for (VenueApiModels.VenueItem item : response.resultVenues) {
            activity.adapter.setCheckedByKey(item.salesVenueId, item.receive);
        }
        if (response.error != null) {
            // An empty server message falls back to the generic API error string; a non-empty one
            // is shown as received.
            String message = CommonUtils.isEmpty(response.error.message)
                    ? activity.getResources().getString(R.string.dialog_notice_api_error)
                    : response.error.message;
            activity.showDialogOKBtn(activity.getResources().getString(R.string.dialog_title_default_error), message, null);
        }
    }
}
