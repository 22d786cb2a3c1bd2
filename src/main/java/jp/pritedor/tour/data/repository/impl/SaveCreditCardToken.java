/*
 * Stores the given card token in the single card row when subscribed. With no row, it inserts one
 * holding only the token. Otherwise it updates just the token column and leaves the holder name,
 * expiry and status as they were. Errors during the insert or update are printed and reported as
 * InternalError through onSuccess, so subscribers must check the emitted code rather than rely on
 * onError.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.CreditCard;
import jp.pritedor.tour.definition.Definitions.ResultCode;

final class SaveCreditCardToken implements SingleOnSubscribe<ResultCode> {

    private final CreditCardRepository repository;
    private final String token;

    SaveCreditCardToken(CreditCardRepository repository, String token) {
        this.repository = repository;
        this.token = token;
    }

    @Override
    public void subscribe(SingleEmitter<ResultCode> emitter) {
        final CreditCardRepository repository = this.repository;
        final String token = this.token;

        // Attempt to retrieve the row.
        CreditCard creditCard = repository.database.selectFromCreditCard().valueOrNull();

        try {

            if (creditCard == null) {
                // If there is no credit card entity, create new one.
                creditCard = new CreditCard();
                // Associate the token entity.
                creditCard.token = token;
                creditCard.holderName = null;
                creditCard.expiry = null;
                creditCard.status = null;
                creditCard.brand = null;

                repository.database.insertIntoCreditCard(creditCard);

            } else {
                // Otherwise, update the token.
                repository.database.updateCreditCard().token(token).execute();
            }
            emitter.onSuccess(ResultCode.Success);

        } catch (Exception e) {
            e.printStackTrace();
            emitter.onSuccess(ResultCode.InternalError);
        }
    }
}
