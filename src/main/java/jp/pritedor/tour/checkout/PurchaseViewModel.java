/*
 * Use case that returns, unsubscribed, the settings repository's Single of card-check results for
 * one credit-card event type. observeByKey adds no threading or error handling.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.Single;

import javax.inject.Inject;

import jp.pritedor.tour.data.api.CardCheckResponse;
import jp.pritedor.tour.data.repository.SettingsRepository;
import jp.pritedor.tour.definition.Definitions;

public final class PurchaseViewModel extends DisposableUseCase {
    public SettingsRepository repository;

    @Inject
    public PurchaseViewModel(SettingsRepository repository) {
        this.repository = repository;
    }

    public final Single<CardCheckResponse.CardCheckResult> observeByKey(Definitions.CreditCardEvent type) {
        return this.repository.getSettingByType(type);
    }
}
