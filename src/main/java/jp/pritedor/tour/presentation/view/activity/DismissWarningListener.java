/*
 * Dismisses the dialog on any button; it holds no state, so the single static instance can be
 * reused, and the private constructor stops new ones.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class DismissWarningListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener dismissListener = new DismissWarningListener();

    private DismissWarningListener() {
        // no-op
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
