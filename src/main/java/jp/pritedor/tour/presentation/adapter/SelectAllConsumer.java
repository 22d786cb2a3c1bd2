/*
 * Builds a select-all result from the NoticeAdapter's notices. Each notice with a non-null detail
 * becomes a TargetVenue with the given checked state, and the list is published on results with
 * the flag true. blockingGet returns at once because the source is an in-memory list.
 */
package jp.pritedor.tour.presentation.adapter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import jp.pritedor.tour.domain.model.TargetVenueRequest;
import jp.pritedor.tour.domain.model.VenueSelectionResult;

public final class SelectAllConsumer implements Consumer<Boolean> {

  private final NoticeAdapter adapter;

  public SelectAllConsumer(NoticeAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public final void accept(Boolean checked) {
    List<TargetVenueRequest.TargetVenue> results = Observable.fromIterable(adapter.notices)
            .filter(NoticeAdapter::hasKey)
            .map(n -> NoticeAdapter.toResult(checked, n))
            .toList()
            .blockingGet();
    adapter.results.onNext(new VenueSelectionResult(results, true));
  }
}
