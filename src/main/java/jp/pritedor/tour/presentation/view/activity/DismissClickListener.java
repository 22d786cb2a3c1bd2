/*
 * Stateless click listener shared through one static instance; it only dismisses the dialog it was
 * clicked in.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener dismissListener = new DismissClickListener();

    /**
     * A private constructor keeps dismissListener as the only instance.
     */
    private DismissClickListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
