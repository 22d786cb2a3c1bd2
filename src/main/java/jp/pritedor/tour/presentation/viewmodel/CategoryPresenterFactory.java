/*
 * Dagger factory for CategoryPresenter. create stores the members injector and both providers.
 * Each get call builds a new presenter from fresh provider values and then runs member injection
 * on it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.QrCodeUseCase;

public final class CategoryPresenterFactory implements Factory {
	private final MembersInjector<CategoryPresenter> membersInjector;
	private final Provider<QrCodeUseCase> qrCodeUseCaseProvider;
	private final Provider<Component2> componentProvider;

	private CategoryPresenterFactory(MembersInjector<CategoryPresenter> membersInjector, Provider<QrCodeUseCase> qrCodeUseCaseProvider, Provider<Component2> componentProvider) {
		// These checks run only when Java assertions are enabled; otherwise a null argument is
		// stored and fails later, in get.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert qrCodeUseCaseProvider != null;
		this.qrCodeUseCaseProvider = qrCodeUseCaseProvider;
		assert componentProvider != null;
		this.componentProvider = componentProvider;
	}

	public static Factory<CategoryPresenter> create(MembersInjector<CategoryPresenter> membersInjector, Provider<QrCodeUseCase> qrCodeUseCaseProvider, Provider<Component2> componentProvider) {
		return new CategoryPresenterFactory(membersInjector, qrCodeUseCaseProvider, componentProvider);
	}

	@Override
	public final Object get() {
		// The constructor runs first and the members injector second, so any injected fields are
		// set after the constructor has registered the use case for disposal.
		return (CategoryPresenter) MembersInjectors.injectMembers(this.membersInjector, new CategoryPresenter(this.qrCodeUseCaseProvider.get(), this.componentProvider.get()));
	}
}
