/*
 * Dispatches toolbar button events on QRCodeDetailActivity. EDIT opens the edit screen for the
 * current code, and BACK finishes. SAVE or CLOSE either finishes or returns to TopActivity,
 * depending on the launching intent.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Intent;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.NavigationEvent;

final class QRCodeDetailActionConsumer implements Consumer<NavigationEvent>{

    private final QRCodeDetailActivity activity;

    QRCodeDetailActionConsumer(QRCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(NavigationEvent event) {
        QRCodeDetailActivity activity = this.activity;
        if (event.type.code == NavigationEvent.ButtonType.EDIT.code) {
            // Started for a result with request code 1001, so the activity's result handling has
            // to check that same code.
            activity.startActivityForResult(QRCodeEditActivity.createIntent(activity, activity.qrCodeId), 1001);
        }
        // The checks are separate ifs rather than else-ifs, so each event is tested against every
        // branch.
        if (event.type.code == NavigationEvent.ButtonType.BACK.code) activity.finish();
        // The close button of a newly created or updated code posts CLOSE.
        if (event.type.code == NavigationEvent.ButtonType.SAVE.code || event.type.code == NavigationEvent.ButtonType.CLOSE.code) {
            // When the launching intent sets KEY_NOTI_MODE to true the activity only finishes; a
            // missing extra counts as false.
            if (activity.getIntent().getBooleanExtra("KEY_NOTI_MODE", false)) {
                activity.finish();
            } else {
                Intent intent = new Intent(activity, TopActivity.class);
                // CLEAR_TOP removes the activities above an existing TopActivity in the task, this
                // one included, instead of stacking another screen on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        }
    }
}
