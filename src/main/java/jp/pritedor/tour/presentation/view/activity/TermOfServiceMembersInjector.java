/*
 * Dagger members injector for TermOfServiceActivity, holding two providers that injectMembers
 * reads once each per call.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.FlagPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class TermOfServiceMembersInjector implements MembersInjector<TermOfServiceActivity> {
    private final Provider<ToolbarViewModel> commonNaviViewModelProvider;
    private final Provider<FlagPresenter> viewModelProvider;

    /**
     * The asserts reject null providers only when assertions are enabled; without them a null is
     * stored and fails later in injectMembers.
     */
    private TermOfServiceMembersInjector(Provider<FlagPresenter> provider, Provider<ToolbarViewModel> provider2) {
        assert provider != null;
        this.viewModelProvider = provider;
        assert provider2 != null;
        this.commonNaviViewModelProvider = provider2;
    }

    public static MembersInjector<TermOfServiceActivity> create(Provider<FlagPresenter> provider, Provider<ToolbarViewModel> provider2) {
        return new TermOfServiceMembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(TermOfServiceActivity termOfServiceActivity) {
        if (termOfServiceActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Mapping: viewModelProvider (FlagPresenter) fills presenter, and
        // commonNaviViewModelProvider (ToolbarViewModel) fills viewModel; the differing generic
        // types stop create's arguments from being swapped, but renaming fields needs care.
        termOfServiceActivity.presenter = this.viewModelProvider.get();
        termOfServiceActivity.viewModel = this.commonNaviViewModelProvider.get();
    }
}
