/*
 * Dagger factory for ImagePresenter. create stores the members injector and the item use case
 * provider. Each get call asks the provider for a use case and builds a new presenter with it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ItemUseCase;

public final class ImagePresenterFactory implements Factory {
	private final MembersInjector<ImagePresenter> membersInjector;
	private final Provider<ItemUseCase> itemUseCaseProvider;

	/**
	 * The null checks only run when Java assertions are enabled.
	 */
	private ImagePresenterFactory(MembersInjector<ImagePresenter> membersInjector, Provider<ItemUseCase> itemUseCaseProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert itemUseCaseProvider != null;
		this.itemUseCaseProvider = itemUseCaseProvider;
	}

	public static Factory<ImagePresenter> create(MembersInjector<ImagePresenter> membersInjector, Provider<ItemUseCase> itemUseCaseProvider) {
		return new ImagePresenterFactory(membersInjector, itemUseCaseProvider);
	}

	@Override
	public final Object get() {
		// Member injection runs after the constructor has added the use case to disposables.
		return (ImagePresenter) MembersInjectors.injectMembers(this.membersInjector, new ImagePresenter(this.itemUseCaseProvider.get()));
	}
}
