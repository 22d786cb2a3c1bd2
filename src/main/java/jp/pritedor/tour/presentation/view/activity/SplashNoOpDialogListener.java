/*
 * Shared stateless dialog handler: any click calls SplashActivity.terminateProcessNow, and the
 * dialog and button index are not read.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class SplashNoOpDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new SplashNoOpDialogListener();

    private SplashNoOpDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashActivity.terminateProcessNow();
    }
}
