package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.domain.repository.ConfigRepository;
import jp.pritedor.tour.checkout.ResourceSyncUseCase;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class InfoViewModel extends BaseViewModel {
  public ResourceSyncUseCase repository;
  private ConfigRepository configRepository;

  @Inject
  public InfoViewModel(ResourceSyncUseCase repository, ConfigRepository configRepository) {
    this.repository = repository;
    this.configRepository = configRepository;
    // Only the use case joins the inherited disposables; configRepository is held but not
    // registered.
    disposables.add(repository);
  }
}
