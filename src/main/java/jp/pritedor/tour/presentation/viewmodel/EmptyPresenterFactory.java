/*
 * Dagger factory for EmptyPresenter. Each get call creates a new presenter with no arguments and
 * passes it through the members injector.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EmptyPresenterFactory implements Factory {
	private final MembersInjector<EmptyPresenter> membersInjector;

	private EmptyPresenterFactory(MembersInjector<EmptyPresenter> membersInjector) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
	}

	public static Factory<EmptyPresenter> create(MembersInjector<EmptyPresenter> membersInjector) {
		return new EmptyPresenterFactory(membersInjector);
	}

	@Override
	public final Object get() {
		// No instance is cached, so every call returns a new presenter.
		return (EmptyPresenter) MembersInjectors.injectMembers(this.membersInjector, new EmptyPresenter());
	}
}
