/*
 * Stateless dialog handler shared through INSTANCE; every click calls
 * SplashActivity.terminateProcess, and the dialog and button index are ignored.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class SplashExitDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new SplashExitDialogListener();

    private SplashExitDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashActivity.terminateProcess();
    }
}
