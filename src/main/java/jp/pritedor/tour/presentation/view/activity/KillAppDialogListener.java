/*
 * Kills the current process with Process.killProcess(myPid()) whichever button is pressed,
 * skipping any dismissal. It keeps no state, so one static instance is shared.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class KillAppDialogListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener dismissListener = new KillAppDialogListener();

    private KillAppDialogListener() {
        // no-op
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
