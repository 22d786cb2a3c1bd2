/*
 * Dagger members injector for WalkthroughActivity: it stores one WalkthroughViewModel provider
 * and, on each injectMembers call, assigns a value from it to viewModel.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.WalkthroughViewModel;

public final class WalkthroughMembersInjector implements MembersInjector<WalkthroughActivity> {
    private final Provider<WalkthroughViewModel> viewModelProvider;

    /**
     * With assertions disabled, a null provider passes the assert and fails only when
     * injectMembers calls get.
     */
    private WalkthroughMembersInjector(Provider<WalkthroughViewModel> provider) {
        assert provider != null;
        this.viewModelProvider = provider;
    }

    public static MembersInjector<WalkthroughActivity> create(Provider<WalkthroughViewModel> provider) {
        return new WalkthroughMembersInjector(provider);
    }

    @Override
    public final void injectMembers(WalkthroughActivity walkthroughActivity) {
        if (walkthroughActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        walkthroughActivity.viewModel = this.viewModelProvider.get();
    }
}
