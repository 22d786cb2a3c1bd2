/*
 * Dagger factory for FlagPresenter. Each get call creates a presenter with both flags false and
 * then runs member injection on it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FlagPresenterFactory implements Factory {
	private final MembersInjector<FlagPresenter> membersInjector;

	private FlagPresenterFactory(MembersInjector<FlagPresenter> membersInjector) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
	}

	public static Factory<FlagPresenter> create(MembersInjector<FlagPresenter> membersInjector) {
		return new FlagPresenterFactory(membersInjector);
	}

	@Override
	public final Object get() {
		// A new instance is created on every call.
		return (FlagPresenter) MembersInjectors.injectMembers(this.membersInjector, new FlagPresenter());
	}
}
