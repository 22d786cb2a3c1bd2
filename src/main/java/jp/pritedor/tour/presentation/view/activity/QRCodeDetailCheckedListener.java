/*
 * Reloads QRCodeDetailActivity's credit card info whenever the radio group selection changes; the
 * group and checked id are ignored, so every change triggers a reload.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.widget.RadioGroup;

final class QRCodeDetailCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final QRCodeDetailActivity activity;

    QRCodeDetailCheckedListener(QRCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.reloadCreditCard();
    }
}
