/*
 * Runs a card check for the stored token and emits the updated result read back from the database.
 * It needs a card row with a token. It calls the repository's fetchCreditCardInfo, then
 * saveCardCheckResult, and on Success emits getSettingsValue. Failures are sent as an Exception
 * whose message is a ResultCode name: NotDataError when there is no token, the save outcome's name
 * when saving fails, and DataBaseError when no row can be read afterwards.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.CardCheckResponse;
import jp.pritedor.tour.data.api.CardCheckResponse.CardCheckResult;
import jp.pritedor.tour.data.entity.CreditCard;
import jp.pritedor.tour.definition.Definitions.CreditCardEvent;
import jp.pritedor.tour.definition.Definitions.ResultCode;

final class RegisterCreditCard implements SingleOnSubscribe<CardCheckResult> {

    private final CreditCardRepository repository;
    private final CreditCardEvent cardDetails;

    RegisterCreditCard(CreditCardRepository repository, CreditCardEvent cardDetails) {
        this.repository = repository;
        this.cardDetails = cardDetails;
    }

    @Override
    public void subscribe(SingleEmitter<CardCheckResult> emitter) {
        final CreditCardRepository repository = this.repository;
        final CreditCardEvent cardDetails = this.cardDetails;
        // Attempt to retrieve the row
        try {
            // Retrieve token
            CreditCard token = repository.database
                    .selectFromCreditCard().valueOrNull();
            if (token != null && token.token != null) {
                ApiResult<CardCheckResponse> mapper = repository.fetchCreditCardInfo(token.token, cardDetails);
                // Save to repository
                ResultCode outcome = repository.saveCardCheckResult(mapper);
                if (outcome == ResultCode.Success) {
                    if (repository.getSettingsValue() != null) {
                        emitter.onSuccess(repository.getSettingsValue());
                    } else {
                        emitter.onError(new Exception(ResultCode.DataBaseError.name()));
                    }
                } else {
                    emitter.onError(new Exception(outcome.name()));
                }
            } else {
                emitter.onError(new Exception(ResultCode.NotDataError.name()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any thrown exception, including a network or parsing failure from the API call, is
            // reported as InternalError. tryOnError drops it if the subscriber has already
            // disposed.
            emitter.tryOnError(new Exception(ResultCode.InternalError.name()));
        }
    }
}
