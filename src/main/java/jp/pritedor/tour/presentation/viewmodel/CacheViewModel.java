/*
 * Wraps the purchase repository's settings store for the cache screens. Most methods forward
 * straight to repository.repository, and fetchCache asks repository.observeByKey directly.
 * fetchRemote wraps CacheFetchSource, so a stored result is served until its expiry day has
 * passed, with isAfterDay as the day comparison.
 */
package jp.pritedor.tour.presentation.viewmodel;

import io.reactivex.Single;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import jp.pritedor.tour.data.api.CardCheckResponse.CardCheckResult;
import jp.pritedor.tour.definition.Definitions.CreditCardEvent;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.checkout.PurchaseViewModel;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class CacheViewModel extends BaseViewModel {
  /**
   * Public and mutable; CacheFetchSource reaches it through the view model to reload an expired
   * result.
   */
  public PurchaseViewModel repository;

  @Inject
  public CacheViewModel(PurchaseViewModel repository) {
    this.repository = repository;
  }

  // Compares calendar days only; the time of day is dropped by the round trip through the format.
  static boolean isAfterDay(Date before, Date target) {
    // A new formatter is made per call, and formatting and parsing both use the default time zone.
    // Example: 10:00 and 23:00 of one day both parse to that day's midnight, so the result is
    // false; any time on the following day gives true.
    DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    String beforeStr = dateFormat.format(before);
    String targetStr = dateFormat.format(target);
    Date beforeDay;
    Date afterDay;
    try {
      beforeDay = dateFormat.parse(beforeStr);
      afterDay = dateFormat.parse(targetStr);
    } catch (ParseException e) {
      e.printStackTrace();
      // A parse failure counts as not after, which CacheFetchSource treats as not expired.
      return false;
    }

    return beforeDay.after(afterDay);
  }

  public final Single<ResultCode> fetchFlags() {
    return repository.repository.clearSettings();
  }

  public final void saveTimestamp(long timestamp) {
    repository.repository.setSettingLong(timestamp);
  }

  public final CardCheckResult loadCache() {
    return repository.repository.getSettingsValue();
  }

  public final void saveCount(int count) {
    repository.repository.setSettingInt(count);
  }

  public final void saveFlag(boolean isFirstTime) {
    repository.repository.setSettingBoolean(isFirstTime);
  }

  public final boolean hasFlag() {
    return repository.repository.isReady();
  }

  public final Single<Boolean> observeFlag() {
    return repository.repository.observeFlag();
  }

  public final Single<CardCheckResult> fetchCache(CreditCardEvent request) {
    return repository.observeByKey(request);
  }

  public final Single<CardCheckResult> fetchRemote(CreditCardEvent request) {
    // Lazy: nothing is read until subscription, and each subscriber runs its own cache check.
    return Single.create(new CacheFetchSource(this, request));
  }
}
