/*
 * Each run shows the activity's progress indicator with the card progress message, passing false
 * unchanged as showProgress's second argument.
 */
package jp.pritedor.tour.presentation.view.activity;

import jp.pritedor.tour.R;

final class ShowCardProgressRunnable implements Runnable {

    private final CreditCardActivity.JsBridge holder;

    ShowCardProgressRunnable(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.showProgress(holder.activity.getString(R.string.dialog_credit_card_progress), false);
    }
}
