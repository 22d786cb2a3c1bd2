/*
 * Stateless listener shared through one static instance; any button just dismisses the dialog. The
 * private constructor stops other instances being made.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class DismissAlertListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener dismissListener = new DismissAlertListener();

    private DismissAlertListener() {
        // no-op
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
