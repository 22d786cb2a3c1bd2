/*
 * Shared static instance with no state; any button press simply dismisses the dialog. No other
 * instances can be created, as the constructor is private.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class DismissPromptListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener dismissListener = new DismissPromptListener();

    private DismissPromptListener() {
        // no-op
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
