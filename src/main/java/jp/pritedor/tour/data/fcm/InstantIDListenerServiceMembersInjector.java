/*
 * Sets the instance-id repository field of an InstantIDListenerService from a provider, in the
 * same way as the push-message service injector.
 */
package jp.pritedor.tour.data.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.InstanceIdRepository;

public final class InstantIDListenerServiceMembersInjector implements MembersInjector<InstantIDListenerService> {
	private final Provider<InstanceIdRepository> instanceIdRepositoryProvider;

	private InstantIDListenerServiceMembersInjector(Provider<InstanceIdRepository> instanceIdRepositoryProvider) {
		// Checked only when assertions are enabled.
		assert instanceIdRepositoryProvider != null;
		this.instanceIdRepositoryProvider = instanceIdRepositoryProvider;
	}

	public static MembersInjector<InstantIDListenerService> create(Provider<InstanceIdRepository> instanceIdRepositoryProvider) {
		return new InstantIDListenerServiceMembersInjector(instanceIdRepositoryProvider);
	}

	@Override
	public final void injectMembers(InstantIDListenerService instance) {
		// A null target throws before the provider is used; each call asks the provider again.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.instanceIdRepository = instanceIdRepositoryProvider.get();
	}
}
