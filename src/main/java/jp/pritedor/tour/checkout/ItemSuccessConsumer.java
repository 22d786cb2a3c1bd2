/*
 * Handles a FormState for a batch of targets. When its status is Success, every target that
 * TourPresenter2.matchesId accepts for this result is passed to unmarkHistory. Any other status is
 * ignored and the shared state is left alone, unlike in ItemResultConsumer.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.domain.model.TargetVenueResult;

final class ItemSuccessConsumer implements Consumer {
    private final TourPresenter2 presenter;
    private final TargetVenueResult targetVenueResult;

    ItemSuccessConsumer(final TourPresenter2 presenter, final TargetVenueResult targetVenueResult) {
        this.presenter = presenter;
        this.targetVenueResult = targetVenueResult;
    }

    @Override
    public final void accept(Object value) {
        final TourPresenter2 presenter = this.presenter;
        final TargetVenueResult targetVenueResult = this.targetVenueResult;

        final FormState formState = (FormState) value;
        if (formState.status == Definitions.ResultCode.Success) {
            // toArray copies the targets, so the filter runs over a snapshot taken when the result
            // arrives.
            io.reactivex.Observable.fromArray(targetVenueResult.targets.toArray(new TargetVenueResult.TargetEntry[0]))
                    .filter(one -> TourPresenter2.matchesId(formState, (TargetVenueResult.TargetEntry) one))
                    .forEach(one -> presenter.unmarkHistory((TargetVenueResult.TargetEntry) one));
        }
    }
}
