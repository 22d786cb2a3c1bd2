/*
 * Dagger factory for ChartPresenter. create takes the members injector and the two providers. Each
 * get call asks both providers for values, builds a new presenter and applies member injection to
 * it before returning it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.checkout.TourUseCase;

public final class ChartPresenterFactory implements Factory {
	private final MembersInjector<ChartPresenter> membersInjector;
	private final Provider<TourUseCase> tourUseCaseProvider;
	private final Provider<ResourceCache> resourceCacheProvider;

	/**
	 * Null checks happen only under enabled Java assertions.
	 */
	private ChartPresenterFactory(MembersInjector<ChartPresenter> membersInjector, Provider<TourUseCase> tourUseCaseProvider, Provider<ResourceCache> resourceCacheProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert tourUseCaseProvider != null;
		this.tourUseCaseProvider = tourUseCaseProvider;
		assert resourceCacheProvider != null;
		this.resourceCacheProvider = resourceCacheProvider;
	}

	public static Factory<ChartPresenter> create(MembersInjector<ChartPresenter> membersInjector, Provider<TourUseCase> tourUseCaseProvider, Provider<ResourceCache> resourceCacheProvider) {
		return new ChartPresenterFactory(membersInjector, tourUseCaseProvider, resourceCacheProvider);
	}

	@Override
	public final Object get() {
		// The providers are called in the order the presenter's constructor takes them, tour use
		// case first.
		return (ChartPresenter) MembersInjectors.injectMembers(this.membersInjector, new ChartPresenter(this.tourUseCaseProvider.get(), this.resourceCacheProvider.get()));
	}
}
