/*
 * Applies a seat count change to the ticket list of the QR detail fragment. The new count is
 * written to the first item in viewModel.items that KeyMatchPredicate accepts for the change's
 * label, searching a copy of the list. The view model then recomputes its totals. When no item
 * matches, blockingFirst throws NoSuchElementException and the totals are not recomputed.
 */
package jp.pritedor.tour.presentation.view.checkin;

import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.presentation.checkin.KeyMatchPredicate;
import jp.pritedor.tour.presentation.checkin.SeatCounterViewModel;
import jp.pritedor.tour.presentation.checkin.TicketListViewModel;

final class UpdateItemConsumer implements io.reactivex.functions.Consumer {
    private final QrCodeDetailFragment fragment;

    UpdateItemConsumer(QrCodeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        QrCodeDetailFragment qrCodeDetailFragment = this.fragment;
        SeatCounterViewModel.CountChange change = (SeatCounterViewModel.CountChange) o;
        TicketListViewModel viewModel = qrCodeDetailFragment.viewModel;
        // The count replaces the item's quantity; it is not added to it.
        int count = change.count;
        String label = change.label;
        // Applies the new count to the first item matching the label, then recomputes
        ((OrderItem) io.reactivex.Observable.fromArray(viewModel.items.toArray(new OrderItem[0]))
                .filter(new KeyMatchPredicate(label))
                .blockingFirst()).quantity = count;
        // Runs after the quantity is written, so the totals include the new count.
        viewModel.computeTotals();
    }
}
