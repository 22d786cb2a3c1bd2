/*
 * Dismiss button of CreditCardDialogFragment: it writes false for the description flag to shared
 * preferences with apply, closes the dialog, then emits false on its resultSubject.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.view.View;

import jp.pritedor.tour.GoodsApplication;

final class DismissCreditCardListener implements View.OnClickListener {
    private final CreditCardDialogFragment dialog;

    DismissCreditCardListener(CreditCardDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CreditCardDialogFragment fragment = this.dialog;
        // Stops showing the description from now on
        GoodsApplication.getInstance().getSharedPreferences("devil_passport", 0).edit()
                .putBoolean("is_show_credit_card_description_key", false).apply();
        fragment.dismiss();
        // Emitted after dismiss, so subscribers get false once the dialog is already closing.
        fragment.resultSubject.onNext(false);
    }
}
