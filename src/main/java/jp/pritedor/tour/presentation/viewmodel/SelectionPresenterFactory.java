/*
 * Dagger factory for SelectionPresenter. create stores the members injector and three providers.
 * Each get call fetches a QR code use case, a component and a sold-out check use case, builds a
 * new presenter from them and applies member injection. No presenter is cached, so two calls give
 * two presenters with separate disposables.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.checkout.SoldOutCheckUseCase;

public final class SelectionPresenterFactory implements Factory {
	private final MembersInjector<SelectionPresenter> membersInjector;
	private final Provider<QrCodeUseCase> qrCodeUseCaseProvider;
	private final Provider<Component2> componentProvider;
	private final Provider<SoldOutCheckUseCase> soldOutCheckUseCaseProvider;

	/**
	 * Each null check applies only when Java assertions are enabled; otherwise a null provider
	 * surfaces as an exception on the first get call.
	 */
	private SelectionPresenterFactory(MembersInjector<SelectionPresenter> membersInjector, Provider<QrCodeUseCase> qrCodeUseCaseProvider, Provider<Component2> componentProvider, Provider<SoldOutCheckUseCase> soldOutCheckUseCaseProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert qrCodeUseCaseProvider != null;
		this.qrCodeUseCaseProvider = qrCodeUseCaseProvider;
		assert componentProvider != null;
		this.componentProvider = componentProvider;
		assert soldOutCheckUseCaseProvider != null;
		this.soldOutCheckUseCaseProvider = soldOutCheckUseCaseProvider;
	}

	public static Factory<SelectionPresenter> create(MembersInjector<SelectionPresenter> membersInjector, Provider<QrCodeUseCase> qrCodeUseCaseProvider, Provider<Component2> componentProvider, Provider<SoldOutCheckUseCase> soldOutCheckUseCaseProvider) {
		return new SelectionPresenterFactory(membersInjector, qrCodeUseCaseProvider, componentProvider, soldOutCheckUseCaseProvider);
	}

	@Override
	public final Object get() {
		// The providers are called in constructor order: QR code use case, component, then
		// sold-out check use case.
		return (SelectionPresenter) MembersInjectors.injectMembers(this.membersInjector, new SelectionPresenter(this.qrCodeUseCaseProvider.get(), this.componentProvider.get(), this.soldOutCheckUseCaseProvider.get()));
	}
}
