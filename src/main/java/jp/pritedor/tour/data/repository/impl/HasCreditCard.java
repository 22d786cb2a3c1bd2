package jp.pritedor.tour.data.repository.impl;

import io.reactivex.h;
import io.reactivex.j;

import jp.pritedor.tour.data.entity.CreditCard;

final class HasCreditCard implements j<Boolean> {

    private final CreditCardRepository repository;

    HasCreditCard(CreditCardRepository repository) {
        this.repository = repository;
    }

    /**
     * True only when a row exists and its token is non-null. A row cleared by ClearCreditCard
     * reads false.
     */
    @Override
    public void a(h<Boolean> emitter) {
        CreditCard creditCard
                = repository.database.selectFromCreditCard()
                .j();

        if (creditCard != null) {
            emitter.onSuccess(creditCard.token != null);

        } else {
            emitter.onSuccess(false);
        }
    }
}
