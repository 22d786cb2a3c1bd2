/*
 * View model exposing an item use case and a resource cache. Both are registered in the inherited
 * disposables at construction, the item use case first and then the cache.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.ItemUseCase;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class ShopViewModel extends BaseViewModel {

  public ItemUseCase firstRepository;
  public ResourceCache secondRepository;

  @Inject
  public ShopViewModel(ItemUseCase firstRepository, ResourceCache secondRepository) {
    this.firstRepository = firstRepository;
    this.secondRepository = secondRepository;
    disposables.add(firstRepository);
    disposables.add(secondRepository);
  }
}
