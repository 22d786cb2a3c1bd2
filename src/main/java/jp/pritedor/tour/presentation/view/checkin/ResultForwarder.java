package jp.pritedor.tour.presentation.view.checkin;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.presentation.checkin.SeatCounterViewModel;

/**
 * Pushes each seat-count change into the fragment's change stream, then has the order presenter
 * recalculate and then refresh.
 */
final class ResultForwarder implements Consumer<SeatCounterViewModel.CountChange> {
  private final GoodsListFragment presenter;

  ResultForwarder(GoodsListFragment goodsListFragment) {
    this.presenter = goodsListFragment;
  }

  @Override public final void accept(SeatCounterViewModel.CountChange countChange) {
    GoodsListFragment presenter = this.presenter;
    presenter.changeSubject.onNext(presenter.new ItemChange(countChange.item, countChange.count));
    presenter.orderPresenter.recalculate();
    presenter.orderPresenter.refresh();
  }
}
