/*
 * Dagger Factory that builds TourPresenter2 from nine providers and then runs the members injector
 * on the new object. create is the way to obtain one, since the constructor is private. get asks
 * every provider for a value on each call, so whether repositories are shared depends on the
 * providers' own scopes. The asserts fire only when Java assertions are enabled; with them off, a
 * null provider is stored and fails later in get.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.AccountRepository;
import jp.pritedor.tour.data.repository.GoodsRepository2;
import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.data.repository.PermissionRepository;
import jp.pritedor.tour.data.repository.SalesScheduleRepository;
import jp.pritedor.tour.data.repository.SalesVenueRepository;
import jp.pritedor.tour.data.repository.SearchRepository;
import jp.pritedor.tour.data.repository.ShopRepository;

public final class TourPresenter2Factory implements Factory {
    /**
     * Applied after construction, so any field or method injection on TourPresenter2 happens after
     * its constructor has run.
     */
    private final MembersInjector<TourPresenter2> membersInjector;
    private final Provider<InstanceIdRepository> instanceIdRepositoryProvider;
    private final Provider<GoodsRepository2> goodsRepositoryProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<SearchRepository> searchRepositoryProvider;
    private final Provider<SalesVenueRepository> salesVenueRepositoryProvider;
    /**
     * ResourceCache is annotated Singleton, so in a scoped component this provider can return the
     * same instance to every presenter.
     */
    private final Provider<ResourceCache> resourceCacheProvider;
    private final Provider<SalesScheduleRepository> salesScheduleRepositoryProvider;
    private final Provider<PermissionRepository> permissionRepositoryProvider;
    private final Provider<ShopRepository> shopRepositoryProvider;

    private TourPresenter2Factory(MembersInjector<TourPresenter2> membersInjector, Provider<InstanceIdRepository> instanceIdRepositoryProvider, Provider<GoodsRepository2> goodsRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<SalesVenueRepository> salesVenueRepositoryProvider, Provider<ResourceCache> resourceCacheProvider, Provider<SalesScheduleRepository> salesScheduleRepositoryProvider, Provider<PermissionRepository> permissionRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider) {
        // Java assertions are off unless the runtime enables them, so these checks usually do
        // nothing.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert instanceIdRepositoryProvider != null;
        this.instanceIdRepositoryProvider = instanceIdRepositoryProvider;
        assert goodsRepositoryProvider != null;
        this.goodsRepositoryProvider = goodsRepositoryProvider;
        assert accountRepositoryProvider != null;
        this.accountRepositoryProvider = accountRepositoryProvider;
        assert searchRepositoryProvider != null;
        this.searchRepositoryProvider = searchRepositoryProvider;
        assert salesVenueRepositoryProvider != null;
        this.salesVenueRepositoryProvider = salesVenueRepositoryProvider;
        assert resourceCacheProvider != null;
        this.resourceCacheProvider = resourceCacheProvider;
        assert salesScheduleRepositoryProvider != null;
        this.salesScheduleRepositoryProvider = salesScheduleRepositoryProvider;
        assert permissionRepositoryProvider != null;
        this.permissionRepositoryProvider = permissionRepositoryProvider;
        assert shopRepositoryProvider != null;
        this.shopRepositoryProvider = shopRepositoryProvider;
    }

    /**
     * Static entry point; the arguments are passed through to the private constructor in the same
     * order.
     */
    public static Factory<TourPresenter2> create(MembersInjector<TourPresenter2> membersInjector, Provider<InstanceIdRepository> instanceIdRepositoryProvider, Provider<GoodsRepository2> goodsRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<SalesVenueRepository> salesVenueRepositoryProvider, Provider<ResourceCache> resourceCacheProvider, Provider<SalesScheduleRepository> salesScheduleRepositoryProvider, Provider<PermissionRepository> permissionRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider) {
        return new TourPresenter2Factory(membersInjector, instanceIdRepositoryProvider, goodsRepositoryProvider, accountRepositoryProvider, searchRepositoryProvider, salesVenueRepositoryProvider, resourceCacheProvider, salesScheduleRepositoryProvider, permissionRepositoryProvider, shopRepositoryProvider);
    }

    @Override
    public final TourPresenter2 get() {
        // Provider values go to TourPresenter2's constructor in this fixed order: instance id,
        // goods, account, search, sales venue, resource cache, sales schedule, permission, shop.
        // Reordering that constructor's parameters needs the same change here.
        return MembersInjectors.injectMembers(this.membersInjector, new TourPresenter2(this.instanceIdRepositoryProvider.get(), this.goodsRepositoryProvider.get(), this.accountRepositoryProvider.get(), this.searchRepositoryProvider.get(), this.salesVenueRepositoryProvider.get(), this.resourceCacheProvider.get(), this.salesScheduleRepositoryProvider.get(), this.permissionRepositoryProvider.get(), this.shopRepositoryProvider.get()));
    }
}
