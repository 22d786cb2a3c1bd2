/*
 * Handles one downloaded FormState from a batch. On Success it walks the batch's targets and calls
 * markHistory on each one that TourPresenter2.matchesCode accepts for this result. Any other
 * status sets the shared TourPresenter2.state to Error. Afterwards it looks for the file name of
 * the result's title in the static pendingTasks set and, when it is there, calls remove on that
 * set.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.domain.model.TargetVenueResult;
import jp.pritedor.tour.util.ResourceUtils;

final class ItemResultConsumer implements Consumer {
    private final TourPresenter2 presenter;
    private final TargetVenueResult targetVenueResult;

    ItemResultConsumer(final TourPresenter2 presenter, final TargetVenueResult targetVenueResult) {
        this.presenter = presenter;
        this.targetVenueResult = targetVenueResult;
    }

    @Override
    public final void accept(Object value) {
        final TourPresenter2 presenter = this.presenter;
        final TargetVenueResult targetVenueResult = this.targetVenueResult;

        final FormState formState = (FormState) value;
        if (formState.status == Definitions.ResultCode.Success) {
            // The targets are copied to an array first, so the Observable walks a snapshot of the
            // list taken when this result arrives.
            io.reactivex.Observable.fromArray(targetVenueResult.targets.toArray(new TargetVenueResult.TargetEntry[0]))
                    .filter(one -> TourPresenter2.matchesCode(formState, (TargetVenueResult.TargetEntry) one))
                    .forEach(one -> presenter.markHistory((TargetVenueResult.TargetEntry) one));
        } else {
            TourPresenter2.state = Definitions.Mode.Error;
        }

        if (TourPresenter2.pendingTasks.contains(ResourceUtils.getFileName(formState.title))) {
            TourPresenter2.pendingTasks.remove(ResourceUtils.getFileName(ResourceUtils.getFileName(formState.title)));
        }
    }
}
