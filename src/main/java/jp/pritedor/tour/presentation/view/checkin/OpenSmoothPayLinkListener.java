/*
 * Handles the credit card dialog's detail link by starting an ACTION_VIEW intent for a fixed web
 * address, which opens it in an app that can show it.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenSmoothPayLinkListener implements View.OnClickListener {
    private final CreditCardDialogFragment dialog;

    OpenSmoothPayLinkListener(CreditCardDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CreditCardDialogFragment fragment = this.dialog;
        Uri uri = Uri.parse("https://shop.example/smoothpay/index.html");
        // Started through the fragment, so the fragment must be attached to an activity when the
        // link is tapped.
        fragment.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
