/*
 * Dialog handler that opens the system location source settings screen from TopActivity when any
 * button it is attached to is clicked.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class TopLocationSettingsListener implements DialogInterface.OnClickListener {
    private final TopActivity activity;

    TopLocationSettingsListener(TopActivity topActivity) {
        this.activity = topActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TopActivity topActivity = this.activity;
        topActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
