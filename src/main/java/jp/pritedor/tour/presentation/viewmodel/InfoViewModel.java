/*
 * View model holding a resource sync use case and a Component2 reference; only the use case is
 * registered in the inherited disposables, at construction.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.ResourceSyncUseCase;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class InfoViewModel extends BaseViewModel {
  public ResourceSyncUseCase repository;
  private Component2 configRepository;

  @Inject
  public InfoViewModel(ResourceSyncUseCase repository, Component2 configRepository) {
    this.repository = repository;
    this.configRepository = configRepository;
    disposables.add(repository);
  }
}
