/*
 * Dagger members injector for GoodsSalesScheduleActivity. It keeps a ShopViewModel provider and a
 * ToolbarViewModel provider from create, and on injectMembers writes their values into the
 * activity's viewModel and toolbar fields.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;
import jp.pritedor.tour.presentation.viewmodel.ShopViewModel;

public final class GoodsSalesScheduleMembersInjector implements MembersInjector {
    private final Provider<ShopViewModel> presenterProvider;

    private final Provider<ToolbarViewModel> sessionProvider;

    private GoodsSalesScheduleMembersInjector(Provider<ShopViewModel> presenterProvider, Provider<ToolbarViewModel> sessionProvider) {
        // These checks run only with Java assertions enabled. Otherwise a null provider is stored
        // and fails on the first injection.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
        assert sessionProvider != null;

        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<GoodsSalesScheduleActivity> create(Provider<ShopViewModel> presenterProvider, Provider<ToolbarViewModel> sessionProvider) {
        return new GoodsSalesScheduleMembersInjector(presenterProvider, sessionProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        GoodsSalesScheduleActivity activity = (GoodsSalesScheduleActivity) instance;
        // Null is rejected before either field is assigned, so there is never a half-injected
        // activity.
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            activity.viewModel = this.presenterProvider.get();
            activity.toolbar = this.sessionProvider.get();
        }
    }
}
