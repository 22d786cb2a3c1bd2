/*
 * Fills the @Inject repository field of an already constructed SoldOutCheckUseCase from a
 * provider; create() is the public way to obtain one, as the constructor is private.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.GoodsRepository2;

public final class SoldOutCheckUseCase_MembersInjector implements
        MembersInjector {
    private final Provider<GoodsRepository2> provider;

    private SoldOutCheckUseCase_MembersInjector(Provider<GoodsRepository2> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final void injectMembers(Object o) {
        SoldOutCheckUseCase instance = (SoldOutCheckUseCase) o;
        // A null target fails with a NullPointerException before the provider is asked; otherwise
        // each call replaces the field with whatever provider.get() returns.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.repository = this.provider.get();
        }
    }

    public static MembersInjector<SoldOutCheckUseCase> create(Provider<GoodsRepository2> provider) {
        return new SoldOutCheckUseCase_MembersInjector(provider);
    }
}
