/*
 * Dialog button handler on the confirm screen that navigates to an earlier screen. The activity's
 * from flag picks QRCodeEditActivity when true and TopActivity otherwise.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ConfirmNavigateClickListener implements DialogInterface.OnClickListener {
    private final GoodsConfirmActivity activity;

    ConfirmNavigateClickListener(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GoodsConfirmActivity activity = this.activity;
        Intent intent = new Intent();
        if (!activity.from) {
            intent.setClass(activity, TopActivity.class);
        } else {
            intent.setClass(activity, QRCodeEditActivity.class);
        }

        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target in the task
        // and removes the activities above it, instead of stacking a new copy.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
