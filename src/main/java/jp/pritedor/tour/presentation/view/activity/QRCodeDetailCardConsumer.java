/*
 * Renders a credit card check result on QRCodeDetailActivity. The status string picks one of six
 * outcomes: a masked card number for VALID, or button text and a description for each error kind.
 * Each branch ends with updateCardState, and a null result shows the unregistered state instead.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.data.api.CardCheckResponse;
import jp.pritedor.tour.definition.Definitions;

final class QRCodeDetailCardConsumer implements Consumer<CardCheckResponse.CardCheckResult>{

    private final QRCodeDetailActivity activity;

    QRCodeDetailCardConsumer(QRCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CardCheckResponse.CardCheckResult result) {
        QRCodeDetailActivity activity = this.activity;
        if (result != null) {
            // Status is matched against each CreditCardError constant's toString, in order; any
            // status that matches none falls to the final generic invalid branch.
            if (result.status.equals(Definitions.CreditCardError.VALID.toString())) {
                // group the number in blocks of four and mask the first block
                StringBuilder builder = new StringBuilder(result.cardNumber);
                // For "1234567890123456" the three inserts give "1234 5678 9012 3456" and the
                // replace gives "**** 5678 9012 3456". The number needs at least 12 characters, or
                // an insert throws StringIndexOutOfBoundsException.
                builder.insert(4, " ");
                builder.insert(9, " ");
                builder.insert(14, " ");
                String hiddenNumber = builder.replace(0, 4, "****").toString();
                activity.binding.creditCardNumberText.setText(activity.getString(R.string.registered_credit_card_text, hiddenNumber));
                // Only the VALID branch passes true; every error branch passes false.
                activity.updateCardState(true);
            } else if (result.status.equals(Definitions.CreditCardError.COMMUNICATION_ERROR.toString())) {
                // Communication and server errors both relabel the button as a reload action and
                // differ only in the description text.
                activity.binding.creditCardButton.setText(R.string.reload_qrcode_detail_screen_button_title_text);
                activity.binding.cardNumberText.setText(activity.getString(R.string.credit_card_communication_error_description_text));
                activity.updateCardState(false);
            } else if (result.status.equals(Definitions.CreditCardError.SERVER_ERROR.toString())) {
                activity.binding.creditCardButton.setText(R.string.reload_qrcode_detail_screen_button_title_text);
                activity.binding.cardNumberText.setText(activity.getString(R.string.credit_card_server_error_description_text));
                activity.updateCardState(false);
            } else if (result.status.equals(Definitions.CreditCardError.DELETED.toString())) {
                // Deleted, expired and unrecognised statuses share the invalid-card button title
                // and differ only in the description text.
                activity.binding.creditCardButton.setText(R.string.credit_card_invalid_button_title);
                activity.binding.cardNumberText.setText(activity.getString(R.string.dialog_credit_card_deleted));
                activity.updateCardState(false);
            } else if (result.status.equals(Definitions.CreditCardError.EXPIRED.toString())) {
                activity.binding.creditCardButton.setText(R.string.credit_card_invalid_button_title);
                activity.binding.cardNumberText.setText(activity.getString(R.string.credit_card_expired_error_description_text));
                activity.updateCardState(false);
            } else {
                activity.binding.creditCardButton.setText(R.string.credit_card_invalid_button_title);
                activity.binding.cardNumberText.setText(activity.getString(R.string.credit_card_invalid_description_text));
                activity.updateCardState(false);
            }
        } else activity.showUnregisteredState();
    }
}
