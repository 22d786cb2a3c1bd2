/*
 * Member injector for GoodsApplication: create keeps a ResourceCache provider, and injectMembers
 * takes one value from it and assigns it to the repository field.
 */
package jp.pritedor.tour;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ResourceCache;

public final class GoodsApplicationMembersInjector implements MembersInjector<GoodsApplication> {
    private final Provider<ResourceCache> repositoryProvider;

    private GoodsApplicationMembersInjector(Provider<ResourceCache> provider) {
        // This check runs only when Java assertions are enabled.
        assert provider != null;
        this.repositoryProvider = provider;
    }

    public static MembersInjector<GoodsApplication> create(Provider<ResourceCache> provider) {
        return new GoodsApplicationMembersInjector(provider);
    }

    @Override
    public final void injectMembers(GoodsApplication goodsApplication) {
        // A null target fails at once with an explicit message.
        if (goodsApplication == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried again on each injection.
        goodsApplication.repository = this.repositoryProvider.get();
    }
}
