/*
 * Reports one notice's toggle by wrapping its detail and checked state in a one-element
 * TargetVenue list. It publishes that list on the adapter's results with the flag false, where
 * SelectAllConsumer passes true.
 */
package jp.pritedor.tour.presentation.adapter;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

import jp.pritedor.tour.domain.model.TargetVenueRequest;
import jp.pritedor.tour.domain.model.VenueSelectionResult;
import jp.pritedor.tour.presentation.detail.ToggleItem;

public final class SingleToggleConsumer implements Consumer<Boolean> {

  private final NoticeAdapter adapter;

  private final ToggleItem notice;

  public SingleToggleConsumer(NoticeAdapter adapter, ToggleItem notice) {
    this.adapter = adapter;
    this.notice = notice;
  }

  @Override public final void accept(Boolean checked) {
    TargetVenueRequest.TargetVenue result = new TargetVenueRequest.TargetVenue(notice.detail, checked);
    adapter.results.onNext(new VenueSelectionResult(Arrays.asList(result), false));
  }
}
