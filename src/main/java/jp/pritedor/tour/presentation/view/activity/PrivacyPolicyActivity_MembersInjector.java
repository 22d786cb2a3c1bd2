/*
 * Dagger member injector that fills two fields of a PrivacyPolicyActivity from the providers given
 * to create. Each injectMembers call asks each provider once, so whether instances are shared
 * depends on how those providers are scoped.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.EmptyPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class PrivacyPolicyActivity_MembersInjector implements MembersInjector<PrivacyPolicyActivity> {
    private final Provider<EmptyPresenter> presenterProvider;
    private final Provider<ToolbarViewModel> viewModelProvider;

    private PrivacyPolicyActivity_MembersInjector(Provider<EmptyPresenter> presenterProvider,
                                                  Provider<ToolbarViewModel> viewModelProvider){
        // The asserts run only when JVM assertions are enabled; otherwise a null provider is
        // stored and only fails when get is called.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<PrivacyPolicyActivity> create(Provider<EmptyPresenter> presenterProvider, Provider<ToolbarViewModel> viewModelProvider) {
        return new PrivacyPolicyActivity_MembersInjector(presenterProvider, viewModelProvider);
    }

    @Override
    public void injectMembers(PrivacyPolicyActivity instance) {
        // A null target is rejected with NullPointerException before either provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The EmptyPresenter provider feeds the field named viewModel and the ToolbarViewModel
            // provider feeds presenter, so the activity's field types must match that pairing.
            instance.viewModel = presenterProvider.get();
            instance.presenter = viewModelProvider.get();
        }
    }
}
