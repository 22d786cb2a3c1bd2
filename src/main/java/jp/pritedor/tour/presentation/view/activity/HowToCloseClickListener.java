/*
 * Dialog button handler for the how-to screen that ignores which button was pressed and finishes
 * the HowToActivity it was constructed with.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class HowToCloseClickListener implements DialogInterface.OnClickListener {
    private final HowToActivity activity;

    HowToCloseClickListener(HowToActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HowToActivity activity = this.activity;
        activity.finish();
    }
}
