/*
 * Emits the stored credit card token, or an empty string when no card row exists or the token is
 * null. A subscriber therefore cannot tell a missing row from a missing token by the value alone.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.CreditCard;

final class GetCreditCardToken implements SingleOnSubscribe<String> {

    private final CreditCardRepository repository;

    GetCreditCardToken(CreditCardRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        CreditCard creditCard
                = repository.database.selectFromCreditCard()
                .valueOrNull();

        if (creditCard != null && creditCard.token != null) {
            emitter.onSuccess(creditCard.token);

        } else {
            emitter.onSuccess("");
        }
    }
}
