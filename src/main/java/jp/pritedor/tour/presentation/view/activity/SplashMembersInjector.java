/*
 * Dagger members injector for SplashActivity: create keeps one ItemPresenter provider, and
 * injectMembers assigns a value from it to the activity's viewModel field.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.ItemPresenter;

public final class SplashMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<ItemPresenter> viewModelProvider;

    /**
     * The assert is checked only when assertions are enabled, so a null provider can be stored and
     * then fail inside injectMembers.
     */
    private SplashMembersInjector(Provider<ItemPresenter> provider) {
        assert provider != null;
        this.viewModelProvider = provider;
    }

    public static MembersInjector<SplashActivity> create(Provider<ItemPresenter> provider) {
        return new SplashMembersInjector(provider);
    }

    @Override
    public final void injectMembers(SplashActivity splashActivity) {
        if (splashActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        splashActivity.viewModel = this.viewModelProvider.get();
    }
}
