/*
 * Holds a ResourceCache received by injection in a public field, which GoodsImageFragment reads to
 * load image files.
 */
package jp.pritedor.tour.presentation.checkin;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public final class ContentPresenter extends BaseViewModel {
  public ResourceCache repository;

  @Inject
  public ContentPresenter(ResourceCache repository) {
    this.repository = repository;
  }
}
