/*
 * Dagger member injector that fills two fields of a NotificationSwitchActivity from the providers
 * given to create. Each injectMembers call asks each provider once, so whether instances are
 * shared depends on how those providers are scoped.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.ImagePresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class NotificationSwitchActivity_MembersInjector implements MembersInjector<NotificationSwitchActivity> {
    private final Provider<ImagePresenter> presenterProvider;
    private final Provider<ToolbarViewModel> viewModelProvider;

    private NotificationSwitchActivity_MembersInjector(Provider<ImagePresenter> presenterProvider,
                                                       Provider<ToolbarViewModel> viewModelProvider) {
        // The asserts run only when JVM assertions are enabled; otherwise a null provider is
        // stored and only fails when get is called.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<NotificationSwitchActivity> create(Provider<ImagePresenter> presenterProvider, Provider<ToolbarViewModel> viewModelProvider) {
        return new NotificationSwitchActivity_MembersInjector(presenterProvider, viewModelProvider);
    }

    @Override
    public void injectMembers(NotificationSwitchActivity instance) {
        // A null target is rejected with NullPointerException before either provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The ImagePresenter provider feeds the field named viewModel and the ToolbarViewModel
            // provider feeds presenter; NotificationSwitchSaveConsumer later reads viewModel as an
            // ImagePresenter.
            instance.viewModel = presenterProvider.get();
            instance.presenter = viewModelProvider.get();
        }
    }
}
