/*
 * Dialog button listener with the same behavior as the first one: any button press calls
 * CreditCardActivity.killApp(), through one stateless shared INSTANCE.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class CreditCardSecondClickListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new CreditCardSecondClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CreditCardActivity.killApp();
    }

    private CreditCardSecondClickListener() {
    }
}
