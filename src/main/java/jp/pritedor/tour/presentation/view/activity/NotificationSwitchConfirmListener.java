/*
 * Dialog button handler that resets NotificationSwitchActivity's switches from the selection
 * result captured at construction; it reacts the same way whichever button was pressed.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

import jp.pritedor.tour.domain.model.TargetVenueRequest;
import jp.pritedor.tour.domain.model.VenueSelectionResult;

final class NotificationSwitchConfirmListener implements DialogInterface.OnClickListener {

    private final NotificationSwitchActivity activity;
    private final VenueSelectionResult response;

    NotificationSwitchConfirmListener(NotificationSwitchActivity activity, VenueSelectionResult response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NotificationSwitchActivity activity = this.activity;
        VenueSelectionResult response = this.response;
        // Only a result whose changed flag is false is rolled back; when changed is true the click
        // does nothing.
        if (!response.changed) {
            for (TargetVenueRequest.TargetVenue venue : response.selections) {
                // Each switch is set to the inverse of the requested receive value; for example a
                // venue requested with receive true is shown unchecked again.
                activity.adapter.setCheckedByKey(venue.salesVenueId, !venue.receive);
            }
        }
    }
}
