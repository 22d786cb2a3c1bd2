/*
 * Turns an error code string into a dialog message and an OK-button listener, then shows the
 * dialog on the holder's activity. Most codes only pick a string resource. RegistrationFailure
 * also updates a failure counter kept through the view model and may store a lock timestamp, so
 * running this changes saved state. The lockout branch alone swaps the listener for one that
 * finishes the activity.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;

final class CardErrorDialogRunnable implements Runnable {

    private final CreditCardActivity.JsBridge holder;
    /**
     * Used as a switch key, so a null value throws NullPointerException when run.
     */
    private final String   errorCode;

    CardErrorDialogRunnable(final CreditCardActivity.JsBridge holder,
                            final String   errorCode) {
        this.holder    = holder;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        final String                  message;
        // Default listener only dismisses; the lockout branch replaces it.
        DialogInterface.OnClickListener listener = DismissConfirmListener.dismissListener;
        switch (errorCode) {
            case "RegistrationError":
                message = holder.activity.getString(R.string.dialog_credit_card_input_error);
                break;

            case "CommunicationError":
                message = holder.activity.getString(R.string.dialog_credit_card_communication_error);
                break;

            case "InputError":
                message = holder.activity.getString(R.string.dialog_credit_card_input_error);
                break;

            case "RegistrationFailure":
                final CacheViewModel vm = holder.activity.viewModel;
                // The stored count is incremented before the check: a stored 9 gives count 10,
                // which reaches the limit and triggers the lock.
                final int count = vm.repository.repository.getIntValue() + 1;
                if (count >= 10) {
                    /* 10分ロック */
                    final long lockedUntil = System.currentTimeMillis() + 1000 * 60 * 10;
                    vm.saveTimestamp(lockedUntil);
                    // Resetting to 0 makes failures after the lock count from the start again.
                    vm.saveCount(0);
                    message = holder.activity.getString(R.string.dialog_credit_card_registration_failure);
                    listener = new FinishActivityOnClickListener(holder);
                }
                else {
                    // Below the limit, e.g. stored 3, this saves 4 and shows the input error
                    // message.
                    vm.saveCount(count);
                    message = holder.activity.getString(R.string.dialog_credit_card_input_error);
                }
                break;

            case "ServerError":
                message = holder.activity.getString(R.string.dialog_credit_card_server_error);
                break;

            default:
                // Unknown codes still show a dialog, but with a null message.
                message = null;
                break;
        }
        holder.activity.showDialogOKBtn(null, message, listener);
    }
}
