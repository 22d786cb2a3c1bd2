/*
 * Dagger members injector for GoodsConfirmActivity. create stores two providers. injectMembers
 * later writes a GoodsViewModel into the activity's presenter field and a ToolbarViewModel into
 * its toolbar field by direct assignment.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;
import jp.pritedor.tour.presentation.viewmodel.GoodsViewModel;

public final class GoodsConfirmMembersInjector implements MembersInjector {
    private final Provider<GoodsViewModel> presenterProvider;

    private final Provider<ToolbarViewModel> viewStateProvider;

    private GoodsConfirmMembersInjector(Provider<GoodsViewModel> presenterProvider, Provider<ToolbarViewModel> viewStateProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // accepted here and fails later, at get.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
        assert viewStateProvider != null;

        this.viewStateProvider = viewStateProvider;
    }

    public static MembersInjector<GoodsConfirmActivity> create(Provider<GoodsViewModel> presenterProvider, Provider<ToolbarViewModel> viewStateProvider) {
        return new GoodsConfirmMembersInjector(presenterProvider, viewStateProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        GoodsConfirmActivity activity = (GoodsConfirmActivity) instance;
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the providers again, so the activity receives whatever instance
            // the provider hands out at that moment.
            activity.presenter = this.presenterProvider.get();
            activity.toolbar = this.viewStateProvider.get();
        }
    }
}
