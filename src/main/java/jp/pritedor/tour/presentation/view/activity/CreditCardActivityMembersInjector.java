/*
 * Dagger members injector for CreditCardActivity: create wraps two providers, and injectMembers
 * sets viewModel and toolbar from them.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class CreditCardActivityMembersInjector implements MembersInjector<CreditCardActivity> {
    private final Provider<CacheViewModel> presenterProvider;
    private final Provider<ToolbarViewModel> modelProvider;

    /**
     * The asserts run only when assertions are enabled; otherwise null providers are stored
     * unchecked.
     */
    private CreditCardActivityMembersInjector(Provider<CacheViewModel> presenterProvider, Provider<ToolbarViewModel> modelProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<CreditCardActivity> create(Provider<CacheViewModel> presenterProvider, Provider<ToolbarViewModel> modelProvider) {
        return new CreditCardActivityMembersInjector(presenterProvider, modelProvider);
    }

    /**
     * A null instance throws at once. Each call asks both providers again, so whether instances
     * are shared depends on the providers.
     */
    public final void injectMembers(CreditCardActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.viewModel = this.presenterProvider.get();
        instance.toolbar = this.modelProvider.get();
    }
}
