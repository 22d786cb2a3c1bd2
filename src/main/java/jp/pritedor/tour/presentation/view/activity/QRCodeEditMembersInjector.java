/*
 * Dagger members injector for QRCodeEditActivity: create stores two providers, and injectMembers
 * takes one value from each and writes it into the activity's viewModel and commonViewModel
 * fields.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.SelectionPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class QRCodeEditMembersInjector implements MembersInjector<QRCodeEditActivity> {
    private final Provider<ToolbarViewModel> commonNaviViewModelProvider;
    private final Provider<SelectionPresenter> viewModelProvider;

    /**
     * The asserts run only when assertions are enabled; otherwise a null provider is kept and
     * fails with a NullPointerException at the first injectMembers call.
     */
    private QRCodeEditMembersInjector(Provider<SelectionPresenter> provider, Provider<ToolbarViewModel> provider2) {
        assert provider != null;
        this.viewModelProvider = provider;
        assert provider2 != null;
        this.commonNaviViewModelProvider = provider2;
    }

    public static MembersInjector<QRCodeEditActivity> create(Provider<SelectionPresenter> provider, Provider<ToolbarViewModel> provider2) {
        return new QRCodeEditMembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(QRCodeEditActivity qRCodeEditActivity) {
        if (qRCodeEditActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // SelectionPresenter goes to viewModel and ToolbarViewModel goes to commonViewModel; every
        // call asks both providers again.
        qRCodeEditActivity.viewModel = this.viewModelProvider.get();
        qRCodeEditActivity.commonViewModel = this.commonNaviViewModelProvider.get();
    }
}
