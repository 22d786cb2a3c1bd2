/*
 * View model holding a config use case and a Component2 reference; only the use case is registered
 * in the inherited disposables at construction.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.ConfigUseCase;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class TourInfoViewModel extends BaseViewModel {
  public ConfigUseCase productRepository;
  private Component2 configRepository;

  @Inject
  public TourInfoViewModel(ConfigUseCase productRepository, Component2 configRepository) {
    this.productRepository = productRepository;
    this.configRepository = configRepository;
    disposables.add(productRepository);
  }
}
