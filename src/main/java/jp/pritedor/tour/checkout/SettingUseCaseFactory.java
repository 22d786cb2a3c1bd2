/*
 * Makes SettingUseCase instances: get() takes a SalesVenueRepository from the provider, constructs
 * the use case, and returns it after the members injector has processed it. Because the
 * constructor is private, create() is how callers get a factory; null arguments are caught only
 * when assertions are enabled.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.SalesVenueRepository;

public final class SettingUseCaseFactory implements Factory {
    private final MembersInjector<SettingUseCase> membersInjector;
    private final Provider<SalesVenueRepository> provider;

    private SettingUseCaseFactory(MembersInjector<SettingUseCase> membersInjector,
                                  Provider<SalesVenueRepository> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (SettingUseCase) MembersInjectors.injectMembers(
                this.membersInjector, new SettingUseCase(this.provider.get()));
    }

    public static Factory<SettingUseCase> create(
            MembersInjector<SettingUseCase> membersInjector,
            Provider<SalesVenueRepository> provider) {
        return new SettingUseCaseFactory(membersInjector, provider);
    }
}
