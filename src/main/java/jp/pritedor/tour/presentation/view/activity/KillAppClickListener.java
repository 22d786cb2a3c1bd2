/*
 * On any button, ends the app's own process through Process.killProcess with myPid. The dialog is
 * not dismissed first. One static instance is shared, and the constructor is private.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class KillAppClickListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener dismissListener = new KillAppClickListener();

    private KillAppClickListener() {
        // no-op
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
