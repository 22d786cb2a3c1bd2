/*
 * Clears the stored credit card details when a Single built from this class is subscribed. It
 * reads the single card row. If the row exists, it nulls the token, holder name, expiry, status
 * and check time, then emits Success. If there is no row, it emits InternalError as a value
 * instead of signalling an error.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.Date;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.CreditCard;
import jp.pritedor.tour.definition.Definitions.ResultCode;

final class ClearCreditCard implements SingleOnSubscribe<ResultCode> {

    private final CreditCardRepository repository;

    ClearCreditCard(CreditCardRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter<ResultCode> emitter) {
        final CreditCardRepository repository = this.repository;

        // Attempt to retrieve the row.
        CreditCard creditCard = repository.database.selectFromCreditCard().valueOrNull();

        if (creditCard != null) {

            // Each column is cleared by its own update statement, so the row is kept but emptied
            // rather than deleted.
            repository.database.updateCreditCard().token((String) null).execute();
            repository.database.updateCreditCard().holderName(null).execute();
            repository.database.updateCreditCard().expiry(null).execute();
            repository.database.updateCreditCard().status(null).execute();
            repository.database.updateCreditCard().checkedAt((Date) null).execute();
            emitter.onSuccess(ResultCode.Success);

        } else {
            emitter.onSuccess(ResultCode.InternalError);
        }
    }
}
