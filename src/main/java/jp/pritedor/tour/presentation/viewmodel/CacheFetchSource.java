/*
 * Supplies the body of the Single returned by CacheViewModel.fetchRemote. Each subscription reads
 * the stored card check result and emits it while it is still current. Once it has expired, the
 * result is reloaded through the view model's repository, and the subscription fails when nothing
 * is stored.
 */
package jp.pritedor.tour.presentation.viewmodel;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Date;

import jp.pritedor.tour.data.api.CardCheckResponse.CardCheckResult;
import jp.pritedor.tour.definition.Definitions.CreditCardEvent;
import jp.pritedor.tour.definition.Definitions.ResultCode;

final class CacheFetchSource implements SingleOnSubscribe {
  private final CacheViewModel viewModel;
  private final CreditCardEvent request;

  CacheFetchSource(CacheViewModel viewModel, CreditCardEvent request) {
    this.viewModel = viewModel;
    this.request = request;
  }

  @Override
  public final void subscribe(SingleEmitter emitter) {
    CacheViewModel viewModel = this.viewModel;
    CreditCardEvent request = this.request;
    // This read happens on every subscribe rather than at construction, so a resubscribed Single
    // sees the latest stored value.
    CardCheckResult result = viewModel.loadCache();
    if (result != null) {
      // Reload when the cached result has no expiry date or that day has passed.
      boolean isExpired =
          result.expiresAt == null || CacheViewModel.isAfterDay(new Date(), result.expiresAt);
      if (isExpired) {
        // Success and error from the reload are forwarded unchanged, so a subscriber cannot tell a
        // reloaded result from a cached one.
        viewModel
            .repository
            .observeByKey(request)
            .subscribe(
                emitter::onSuccess,
                error -> {
                  emitter.onError(error);
                });
      } else {
        emitter.onSuccess(result);
      }
    } else {
      // An empty cache is not reloaded; it is reported as an error whose message is the
      // InternalError constant's name.
      emitter.onError(new Exception(ResultCode.InternalError.name()));
    }
  }
}
