/*
 * Starts downloads for the targets of a TargetVenueResult. On failure it sets the shared static
 * TourPresenter2.state to Error. On success it builds one Single for each target whose file name
 * is not already in the static TourPresenter2.pendingTasks set, and records that name there. It
 * then subscribes to the Singles in turn through Single.concat. Each resulting FormState goes to
 * ItemResultConsumer, and TourPresenter2.updateState runs when the whole sequence completes.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.domain.model.TargetVenueResult;
import jp.pritedor.tour.util.ResourceUtils;

final class BatchResultConsumer implements Consumer {
    private final TourPresenter2 presenter;

    BatchResultConsumer(final TourPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        final TourPresenter2 presenter = this.presenter;

        final TargetVenueResult targetVenueResult = (TargetVenueResult) value;
        if (!targetVenueResult.success) {
            TourPresenter2.state = Definitions.Mode.Error;
        } else {
            List pendingTasks = new ArrayList();
            Iterator upload = targetVenueResult.targets.iterator();

            // Queue a download for every target that is not already pending
            while (upload.hasNext()) {
                final TargetVenueResult.TargetEntry target = (TargetVenueResult.TargetEntry) upload.next();
                // The check uses the file name derived from venueId, which is the same key added
                // below, so a target already queued by an earlier batch is skipped rather than
                // fetched twice.
                if (!TourPresenter2.pendingTasks.contains(ResourceUtils.getFileName(target.venueId))) {
                    // onErrorReturnItem turns a failed fetch into an InternalError FormState
                    // titled with venueId, so one failing target does not end the concat chain for
                    // the others.
                    io.reactivex.Single resultObservable = presenter.checkoutService.fetchByName(target.venueId, target.selected)
                            .onErrorReturnItem(new FormState(Definitions.ResultCode.InternalError, target.venueId, ""))
                            .subscribeOn(Schedulers.newThread());
                    pendingTasks.add(resultObservable);
                    TourPresenter2.pendingTasks.add(ResourceUtils.getFileName(target.venueId));
                }
            }

            // If every target was already pending, the list is empty and concat completes at once,
            // so updateState still runs; EmptyConsumer receives any error.
            io.reactivex.Single.concat(pendingTasks).subscribe(new ItemResultConsumer(presenter, targetVenueResult), EmptyConsumer.INSTANCE, TourPresenter2::updateState);
        }

    }
}
