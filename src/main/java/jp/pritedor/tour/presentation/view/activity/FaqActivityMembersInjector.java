/*
 * Dagger members injector for FaqActivity: create wraps two providers, and injectMembers sets
 * viewModel and toolbar from them.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;
import jp.pritedor.tour.presentation.viewmodel.TourInfoViewModel;

public final class FaqActivityMembersInjector implements MembersInjector<FaqActivity> {
    private final Provider<TourInfoViewModel> presenterProvider;
    private final Provider<ToolbarViewModel> modelProvider;

    /**
     * The asserts run only when assertions are enabled; otherwise null providers are stored
     * unchecked.
     */
    private FaqActivityMembersInjector(Provider<TourInfoViewModel> presenterProvider, Provider<ToolbarViewModel> modelProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<FaqActivity> create(Provider<TourInfoViewModel> presenterProvider, Provider<ToolbarViewModel> modelProvider) {
        return new FaqActivityMembersInjector(presenterProvider, modelProvider);
    }

    /**
     * A null instance throws at once, and both providers are asked again on every call.
     */
    public final void injectMembers(FaqActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.viewModel = this.presenterProvider.get();
        instance.toolbar = this.modelProvider.get();
    }
}
