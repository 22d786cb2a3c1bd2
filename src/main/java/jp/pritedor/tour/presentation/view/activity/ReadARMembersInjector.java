/*
 * Dagger members injector for ReadARActivity: injectMembers fills commonNaviViewModel from a
 * ToolbarViewModel provider and viewModel from a ChartPresenter provider.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.ChartPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class ReadARMembersInjector implements MembersInjector<ReadARActivity> {
    private final Provider<ToolbarViewModel> commonNaviViewModelProvider;
    private final Provider<ChartPresenter> viewModelProvider;

    /**
     * Here the toolbar provider comes first and the ChartPresenter provider second, so callers of
     * create must pass them in that order; the asserts are checked only when assertions are
     * enabled.
     */
    private ReadARMembersInjector(Provider<ToolbarViewModel> provider, Provider<ChartPresenter> provider2) {
        assert provider != null;
        this.commonNaviViewModelProvider = provider;
        assert provider2 != null;
        this.viewModelProvider = provider2;
    }

    public static MembersInjector<ReadARActivity> create(Provider<ToolbarViewModel> provider, Provider<ChartPresenter> provider2) {
        return new ReadARMembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(ReadARActivity readARActivity) {
        // A null activity fails here with a clear message instead of at the first field write.
        if (readARActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        readARActivity.commonNaviViewModel = this.commonNaviViewModelProvider.get();
        readARActivity.viewModel = this.viewModelProvider.get();
    }
}
