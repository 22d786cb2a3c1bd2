/*
 * Dagger factory for ItemPresenter. create takes the members injector and the two providers. Each
 * get call asks both providers for values, builds a new presenter from them and runs member
 * injection on it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.ResourceUseCase;

public final class ItemPresenterFactory implements Factory {
	private final MembersInjector<ItemPresenter> membersInjector;
	private final Provider<ResourceUseCase> resourceUseCaseProvider;
	private final Provider<Component2> componentProvider;

	/**
	 * These assertions only apply when the JVM runs with assertions on.
	 */
	private ItemPresenterFactory(MembersInjector<ItemPresenter> membersInjector, Provider<ResourceUseCase> resourceUseCaseProvider, Provider<Component2> componentProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert resourceUseCaseProvider != null;
		this.resourceUseCaseProvider = resourceUseCaseProvider;
		assert componentProvider != null;
		this.componentProvider = componentProvider;
	}

	public static Factory<ItemPresenter> create(MembersInjector<ItemPresenter> membersInjector, Provider<ResourceUseCase> resourceUseCaseProvider, Provider<Component2> componentProvider) {
		return new ItemPresenterFactory(membersInjector, resourceUseCaseProvider, componentProvider);
	}

	@Override
	public final Object get() {
		// Argument order matches the ItemPresenter constructor: resource use case, then component.
		return (ItemPresenter) MembersInjectors.injectMembers(this.membersInjector, new ItemPresenter(this.resourceUseCaseProvider.get(), this.componentProvider.get()));
	}
}
