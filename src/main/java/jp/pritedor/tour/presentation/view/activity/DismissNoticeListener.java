/*
 * Stateless dismiss-only listener exposed as one static instance; the button index is ignored and
 * the private constructor prevents other instances.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class DismissNoticeListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener dismissListener = new DismissNoticeListener();

    private DismissNoticeListener() {
        // no-op
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
