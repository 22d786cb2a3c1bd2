/*
 * Error handler for the save request started in NotificationSwitchSaveConsumer: it hides the
 * progress indicator and shows a generic API error dialog, whatever the Throwable is.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.domain.model.VenueSelectionResult;

final class NotificationSwitchErrorConsumer implements Consumer<Throwable>{

    private final NotificationSwitchActivity activity;
    private final VenueSelectionResult response;

    NotificationSwitchErrorConsumer(NotificationSwitchActivity activity, VenueSelectionResult response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void accept(Throwable throwable) {
        NotificationSwitchActivity activity = this.activity;
        activity.hideProgress();
        // The selection result that was being saved is handed to the dialog with the message, the
        // same way the offline branch of the save consumer does.
        activity.showErrorDialogWithCallback(activity.getResources().getString(R.string.dialog_notice_api_error), this.response);
    }
}
