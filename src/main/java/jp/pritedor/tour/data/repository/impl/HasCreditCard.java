/*
 * Emits true only when the card row exists and its token is non-null, and false otherwise. Holder
 * name, expiry and status play no part, so a row emptied by ClearCreditCard reports false.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.CreditCard;

final class HasCreditCard implements SingleOnSubscribe<Boolean> {

    private final CreditCardRepository repository;

    HasCreditCard(CreditCardRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        CreditCard creditCard
                = repository.database.selectFromCreditCard()
                .valueOrNull();

        if (creditCard != null) {
            emitter.onSuccess(creditCard.token != null);

        } else {
            emitter.onSuccess(false);
        }
    }
}
