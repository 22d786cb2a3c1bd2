/*
 * Produces ItemUseCase instances: each get() builds one around a PurchaseRepository from the
 * provider, then runs the members injector on it before returning it. The private constructor
 * leaves create() as the only way to obtain this factory, and its asserts guard against null
 * arguments only when assertions are on.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.PurchaseRepository;

public final class ItemUseCaseFactory implements Factory {
    private final MembersInjector<ItemUseCase> membersInjector;
    private final Provider<PurchaseRepository> provider;

    private ItemUseCaseFactory(MembersInjector<ItemUseCase> membersInjector,
                               Provider<PurchaseRepository> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (ItemUseCase) MembersInjectors.injectMembers(
                this.membersInjector, new ItemUseCase(this.provider.get()));
    }

    public static Factory<ItemUseCase> create(MembersInjector<ItemUseCase> membersInjector,
                                              Provider<PurchaseRepository> provider) {
        return new ItemUseCaseFactory(membersInjector, provider);
    }
}
