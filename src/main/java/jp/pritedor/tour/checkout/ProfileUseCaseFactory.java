/*
 * Supplies ProfileUseCase instances: get() constructs one with a PermissionRepository taken from
 * the provider, applies the members injector and returns that object, so every call yields a new
 * use case. create() wraps the two arguments because the constructor is private; null checks
 * happen only when assertions are enabled.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.PermissionRepository;

public final class ProfileUseCaseFactory implements Factory {
    private final MembersInjector<ProfileUseCase> membersInjector;
    private final Provider<PermissionRepository> provider;

    private ProfileUseCaseFactory(MembersInjector<ProfileUseCase> membersInjector,
                                  Provider<PermissionRepository> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (ProfileUseCase) MembersInjectors.injectMembers(
                this.membersInjector, new ProfileUseCase(this.provider.get()));
    }

    public static Factory<ProfileUseCase> create(
            MembersInjector<ProfileUseCase> membersInjector,
            Provider<PermissionRepository> provider) {
        return new ProfileUseCaseFactory(membersInjector, provider);
    }
}
