/*
 * View model that exposes the tour use case's shop category lookup and disposes the tour use case
 * and the resource cache along with itself.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.checkout.TourUseCase;
import jp.pritedor.tour.domain.model.StatusNameList;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class ChartPresenter extends BaseViewModel {
	public ResourceCache resourceCache;
	public TourUseCase tourUseCase;

	@Inject
	public ChartPresenter(TourUseCase tourUseCase, ResourceCache resourceCache) {
		this.tourUseCase = tourUseCase;
		this.resourceCache = resourceCache;
		this.disposables.add(tourUseCase);
		this.disposables.add(resourceCache);
	}

	/**
	 * The Single comes straight from the use case's repository, so nothing is fetched until a
	 * caller subscribes, and that subscription is not added to disposables.
	 */
	public final io.reactivex.Single<StatusNameList> observeStatusNames() {
		return tourUseCase.repository.getShopCategories();
	}
}
