/*
 * Dagger members injector for TopActivity: create stores three providers, and injectMembers writes
 * one value from each into mainViewModel, appState and trackingService, in that order.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.DetailPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class TopMembersInjector implements MembersInjector<TopActivity> {
    /**
     * Supplies the CacheViewModel values that end up in the activity's trackingService field.
     */
    private final Provider<CacheViewModel> navigatorProvider;
    /**
     * Supplies the ToolbarViewModel that is assigned to appState.
     */
    private final Provider<ToolbarViewModel> stateProvider;
    private final Provider<DetailPresenter> viewModelProvider;

    /**
     * Argument order is DetailPresenter, ToolbarViewModel, CacheViewModel; the asserts run only
     * when assertions are enabled.
     */
    private TopMembersInjector(Provider<DetailPresenter> provider, Provider<ToolbarViewModel> provider2, Provider<CacheViewModel> provider3) {
        assert provider != null;
        this.viewModelProvider = provider;
        assert provider2 != null;
        this.stateProvider = provider2;
        assert provider3 != null;
        this.navigatorProvider = provider3;
    }

    public static MembersInjector<TopActivity> create(Provider<DetailPresenter> provider, Provider<ToolbarViewModel> provider2, Provider<CacheViewModel> provider3) {
        return new TopMembersInjector(provider, provider2, provider3);
    }

    @Override
    public final void injectMembers(TopActivity topActivity) {
        // A null activity stops here with a NullPointerException before any provider is asked for
        // a value.
        if (topActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The permission handlers call appState.setManualVisible, so appState must be injected before
        // they receive values.
        topActivity.mainViewModel = this.viewModelProvider.get();
        topActivity.appState = this.stateProvider.get();
        topActivity.trackingService = this.navigatorProvider.get();
    }
}
