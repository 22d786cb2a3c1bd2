/*
 * Dagger member injector that fills two fields of an InformationActivity from the providers given
 * to create. Each injectMembers call asks each provider once, so whether instances are shared
 * depends on how those providers are scoped.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.InfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class InformationActivity_MembersInjector implements MembersInjector<InformationActivity> {
    private final Provider<InfoViewModel> presenterProvider;
    private final Provider<ToolbarViewModel> viewModelProvider;

    private InformationActivity_MembersInjector(Provider<InfoViewModel> presenterProvider,
                                                Provider<ToolbarViewModel> viewModelProvider) {
        // The asserts run only when JVM assertions are enabled; otherwise a null provider is
        // stored and only fails when get is called.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<InformationActivity> create(Provider<InfoViewModel> presenterProvider, Provider<ToolbarViewModel> viewModelProvider) {
        return new InformationActivity_MembersInjector(presenterProvider, viewModelProvider);
    }

    @Override
    public void injectMembers(InformationActivity instance) {
        // A null target is rejected with NullPointerException before either provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The InfoViewModel provider feeds the field named viewModel and the ToolbarViewModel
            // provider feeds presenter, so the activity's field types must match that pairing.
            instance.viewModel = presenterProvider.get();
            instance.presenter = viewModelProvider.get();
        }
    }
}
