/*
 * Any button press kills the app's own process through killProcess on myPid, with no dismiss call.
 * The single shared static instance is reached through dismissListener.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class KillProcessDialogListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener dismissListener = new KillProcessDialogListener();

    private KillProcessDialogListener() {
        // no-op
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
