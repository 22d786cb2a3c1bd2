/*
 * Creates SoldOutCheckUseCase objects: get() calls the package-private constructor with a
 * GoodsRepository2 from the provider, then runs the members injector, which can reassign the
 * @Inject repository field, and returns the result. create() is the only entry point, since the
 * constructor is private.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.GoodsRepository2;

public final class SoldOutCheckUseCaseFactory implements Factory {
    private final MembersInjector<SoldOutCheckUseCase> membersInjector;
    private final Provider<GoodsRepository2> provider;

    private SoldOutCheckUseCaseFactory(MembersInjector<SoldOutCheckUseCase> membersInjector,
                                       Provider<GoodsRepository2> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (SoldOutCheckUseCase) MembersInjectors.injectMembers(this.membersInjector, new SoldOutCheckUseCase(this.provider.get()));
    }

    public static Factory<SoldOutCheckUseCase> create(MembersInjector<SoldOutCheckUseCase> membersInjector, Provider<GoodsRepository2> provider) {
        return new SoldOutCheckUseCaseFactory(membersInjector, provider);
    }
}
