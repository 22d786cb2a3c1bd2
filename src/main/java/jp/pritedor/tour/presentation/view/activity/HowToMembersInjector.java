/*
 * Dagger members injector for HowToActivity. create keeps a SettingsViewModel provider and a
 * ToolbarViewModel provider, and injectMembers assigns their values to the activity's viewModel
 * and presenter fields respectively.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;
import jp.pritedor.tour.presentation.viewmodel.SettingsViewModel;

public final class HowToMembersInjector implements MembersInjector {
    private final Provider<SettingsViewModel> presenterProvider;

    private final Provider<ToolbarViewModel> sessionProvider;

    private HowToMembersInjector(Provider<SettingsViewModel> presenterProvider, Provider<ToolbarViewModel> sessionProvider) {
        // These asserts guard against null providers only when assertions are turned on.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
        assert sessionProvider != null;

        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<HowToActivity> create(Provider<SettingsViewModel> presenterProvider, Provider<ToolbarViewModel> sessionProvider) {
        return new HowToMembersInjector(presenterProvider, sessionProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        HowToActivity activity = (HowToActivity) instance;
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The ToolbarViewModel goes into the presenter field here, not into a toolbar field.
            activity.viewModel = this.presenterProvider.get();
            activity.presenter = this.sessionProvider.get();
        }
    }
}
