/*
 * Dialog key listener shared through one INSTANCE; it reports the key as handled whenever
 * CheckInPopupFragment.isBackKey returns true for it, so the dialog doesn't get that key press.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    static final DialogInterface.OnKeyListener INSTANCE = new BackKeyListener();

    private BackKeyListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return CheckInPopupFragment.isBackKey(keyCode, event);
    }
}
