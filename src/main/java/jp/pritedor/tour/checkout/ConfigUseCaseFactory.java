/*
 * Builds a new ConfigUseCase on each get(): an AccountRepository is taken from the provider and
 * given to the constructor, and the result goes through the members injector, whose return value
 * is handed back. create() is the only entry point because the constructor is private.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.AccountRepository;

public final class ConfigUseCaseFactory implements Factory {
    private final MembersInjector<ConfigUseCase> membersInjector;
    private final Provider<AccountRepository> provider;

    private ConfigUseCaseFactory(MembersInjector<ConfigUseCase> membersInjector,
                                 Provider<AccountRepository> provider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later, in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (ConfigUseCase) MembersInjectors.injectMembers(
                this.membersInjector, new ConfigUseCase(this.provider.get()));
    }

    public static Factory<ConfigUseCase> create(MembersInjector<ConfigUseCase>
                                                        membersInjector,
                                                Provider<AccountRepository> provider) {
        return new ConfigUseCaseFactory(membersInjector, provider);
    }
}
