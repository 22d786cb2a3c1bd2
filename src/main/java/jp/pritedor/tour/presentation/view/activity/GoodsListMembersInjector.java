/*
 * Dagger members injector for GoodsListActivity. create holds a QrCodeViewModel provider and a
 * ToolbarViewModel provider, and injectMembers assigns their values to the activity's presenter
 * and toolbar fields. A null activity is rejected with a NullPointerException before any field is
 * written.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;
import jp.pritedor.tour.presentation.viewmodel.QrCodeViewModel;

public final class GoodsListMembersInjector implements MembersInjector {
    private final Provider<QrCodeViewModel> presenterProvider;

    private final Provider<ToolbarViewModel> sessionProvider;

    private GoodsListMembersInjector(Provider<QrCodeViewModel> presenterProvider, Provider<ToolbarViewModel> sessionProvider) {
        // Null providers are caught here only when Java assertions are enabled at run time.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
        assert sessionProvider != null;

        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<GoodsListActivity> create(Provider<QrCodeViewModel> presenterProvider, Provider<ToolbarViewModel> sessionProvider) {
        return new GoodsListMembersInjector(presenterProvider, sessionProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        GoodsListActivity activity = (GoodsListActivity) instance;
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Provider get runs on every injection, so each activity gets what the provider
            // returns at that moment.
            activity.presenter = this.presenterProvider.get();
            activity.toolbar = this.sessionProvider.get();
        }
    }
}
