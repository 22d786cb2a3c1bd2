/*
 * View model that looks up goods for a QR identifier through the sold-out check use case and keeps
 * a visibility flag for the view.
 */
package jp.pritedor.tour.presentation.viewmodel;

import io.reactivex.Single;

import javax.inject.Inject;

import jp.pritedor.tour.domain.model.ItemState;
import jp.pritedor.tour.domain.model.NameTimestamp;
import jp.pritedor.tour.checkout.SoldOutCheckUseCase;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class QrCodeViewModel extends BaseViewModel {

  public String backgroundColor = "#000000";
  public String textColor = "#FFFFFF";
  public boolean visible = false;

  @Inject public SoldOutCheckUseCase repository;

  @Inject
  public QrCodeViewModel(SoldOutCheckUseCase repository) {
    this.repository = repository;
    disposables.add(repository);
  }

  public final Single<ItemState> fetchGoodsByQrId(String table, long start) {
    SoldOutCheckUseCase useCase = this.repository;
    // Pairs the name and start timestamp into one request; the Single comes straight from the use
    // case's repository, with no caching here.
    NameTimestamp request = new NameTimestamp(table, start);
    return useCase.repository.getGoodsListQRId(request);
  }

  public final void toggleVisible() {
    this.visible = !this.visible;
    // Listeners are notified after the flip, so they read the new value.
    this.notifyPropertyChanged(31);
  }
}
