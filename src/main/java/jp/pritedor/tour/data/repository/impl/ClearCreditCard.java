package jp.pritedor.tour.data.repository.impl;

import java.util.Date;

import io.reactivex.h;
import io.reactivex.j;

import jp.pritedor.tour.data.entity.CreditCard;
import jp.pritedor.tour.definition.Definitions.ResultCode;

final class ClearCreditCard implements j<ResultCode> {

    private final CreditCardRepository repository;

    ClearCreditCard(CreditCardRepository repository) {
        this.repository = repository;
    }

    /**
     * Clears the token and check data but keeps the row, so HasCreditCard then reports false.
     * Brand is left as it is. With no row this emits InternalError rather than Success.
     */
    @Override
    public void a(h<ResultCode> emitter) {
        final CreditCardRepository repository = this.repository;

        // Attempt to retrieve the row.
        CreditCard creditCard = repository.database.selectFromCreditCard().j();

        if (creditCard != null) {

            repository.database.updateCreditCard().token((String) null).a();
            repository.database.updateCreditCard().holderName(null).a();
            repository.database.updateCreditCard().expiry(null).a();
            repository.database.updateCreditCard().status(null).a();
            repository.database.updateCreditCard().checkedAt((Date) null).a();
            emitter.onSuccess(ResultCode.Success);

        } else {
            emitter.onSuccess(ResultCode.InternalError);
        }
    }
}
