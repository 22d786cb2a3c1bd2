package jp.pritedor.tour.presentation.view.checkin;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.presentation.checkin.SeatCounterViewModel;

/**
 * Pushes each seat-count change into the fragment's selection stream, then has the order
 * presenter update the total quantity and then the total price.
 */
final class ResultForwarder implements Consumer<SeatCounterViewModel.CountChange> {
  private final GoodsListFragment presenter;

  ResultForwarder(GoodsListFragment goodsListFragment) {
    this.presenter = goodsListFragment;
  }

  @Override public final void accept(SeatCounterViewModel.CountChange countChange) {
    GoodsListFragment presenter = this.presenter;
    presenter.selectionSubject.onNext(presenter.new ListItemEvent(countChange.count, countChange.label));
    presenter.orderPresenter.updateTotalQuantity();
    presenter.orderPresenter.updateTotalPrice();
  }
}
