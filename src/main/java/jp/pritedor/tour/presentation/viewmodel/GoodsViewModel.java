/*
 * Holds display values for the goods screen and turns a status, a QR code and order items into a
 * bitmap holder through the QR code use case. Both injected use cases are registered in the
 * inherited disposables at construction, and each image subscription is added there as well.
 */
package jp.pritedor.tour.presentation.viewmodel;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.BitmapHolder;
import jp.pritedor.tour.domain.model.ItemWithSales;
import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.checkout.SoldOutCheckUseCase;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class GoodsViewModel extends BaseViewModel {

  public String title = "";
  public String backgroundColor = "#000000";
  public String textColor = "#000000";
  @Inject public QrCodeUseCase goodsUseCase;
  @Inject public SoldOutCheckUseCase listUseCase;

  @Inject
  public GoodsViewModel(QrCodeUseCase goodsUseCase, SoldOutCheckUseCase listUseCase) {
    this.goodsUseCase = goodsUseCase;
    this.listUseCase = listUseCase;
    disposables.add(goodsUseCase);
    disposables.add(listUseCase);
  }

  final Single<BitmapHolder> loadGoodsList(
      ResultCode resultCode, QrCode qrCode, List<OrderItem> orders) {
    // Runs once per subscriber. A non-success status never reaches the use case; it completes
    // successfully with a BitmapHolder carrying InternalError rather than signalling an error.
    return Single.create(
        emitter -> {
          if (resultCode == ResultCode.Success) {
            ItemWithSales itemWithSales = new ItemWithSales(qrCode, orders);
            // The image subscription is kept in disposables so it is released together with the
            // use cases.
            disposables.add(
                goodsUseCase
                    .createQrCodeImage(itemWithSales)
                    .subscribe(emitter::onSuccess, throwable -> emitter.onError(throwable)));
          } else {
            emitter.onSuccess(new BitmapHolder(ResultCode.InternalError));
          }
        });
  }
}
