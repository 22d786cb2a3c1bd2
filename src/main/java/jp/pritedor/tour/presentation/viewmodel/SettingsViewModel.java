/*
 * View model that exposes a profile use case and registers it in the inherited disposables when
 * constructed.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.ProfileUseCase;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class SettingsViewModel extends BaseViewModel {

  public ProfileUseCase repository;

  @Inject
  public SettingsViewModel(ProfileUseCase repository) {
    this.repository = repository;
    disposables.add(repository);
  }
}
