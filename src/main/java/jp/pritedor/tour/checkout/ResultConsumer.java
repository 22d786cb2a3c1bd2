/*
 * Consumer that ignores its value and reports the ItemLoadResult captured at construction through
 * TourPresenter2.onCheckoutResult, so the same result is reported however often it is called.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.ItemLoadResult;

final class ResultConsumer implements Consumer {
    private final TourPresenter2 presenter;
    private final ItemLoadResult itemLoadResult;

    ResultConsumer(final TourPresenter2 presenter, final ItemLoadResult itemLoadResult) {
        this.presenter = presenter;
        this.itemLoadResult = itemLoadResult;
    }

    @Override
    public final void accept(Object value) throws Exception {
        this.presenter.onCheckoutResult(this.itemLoadResult);
    }
}
