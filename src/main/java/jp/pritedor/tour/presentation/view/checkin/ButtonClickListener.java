/*
 * Handles the close button of CheckInPopupFragment: it makes the button unclickable, then emits a
 * plain signal object on the fragment's closeSubject.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    private final CheckInPopupFragment target;

    ButtonClickListener(CheckInPopupFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        CheckInPopupFragment fragment = this.target;
        // Disabled before emitting, so later taps on the same button emit no further close
        // signals.
        fragment.binding.closeButton.setClickable(false);
        fragment.closeSubject.onNext(new Object());
    }
}
