/*
 * Stateless listener held in a single static instance; pressing any button only dismisses the
 * dialog. Its private constructor blocks further instances.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class DismissConfirmListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener dismissListener = new DismissConfirmListener();

    private DismissConfirmListener() {
        // no-op
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
