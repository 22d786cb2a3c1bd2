/*
 * Dagger member injector that fills three fields of a QRCodeDetailActivity from the providers
 * given to create. Each injectMembers call asks each provider once, so whether instances are
 * shared depends on how those providers are scoped.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.CategoryPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class QRCodeDetailActivity_MembersInjector implements MembersInjector<QRCodeDetailActivity> {
    private final Provider<CategoryPresenter> presenterProvider;
    private final Provider<ToolbarViewModel> viewModelProvider;
    /**
     * Supplies the CacheViewModel stored in the activity's cardManager field.
     */
    private final Provider<CacheViewModel> configProvider;

    private QRCodeDetailActivity_MembersInjector(Provider<CategoryPresenter> presenterProvider,
                                                 Provider<ToolbarViewModel> viewModelProvider,
                                                 Provider<CacheViewModel> configProvider) {
        // The asserts run only when JVM assertions are enabled; otherwise a null provider is
        // stored and only fails when get is called.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    /**
     * The argument order must match the constructor: category presenter, toolbar view model, then
     * cache view model.
     */
    public static MembersInjector<QRCodeDetailActivity> create(Provider<CategoryPresenter> presenterProvider,
                                                               Provider<ToolbarViewModel> viewModelProvider,
                                                               Provider<CacheViewModel> configProvider) {
        return new QRCodeDetailActivity_MembersInjector(presenterProvider, viewModelProvider, configProvider);
    }

    @Override
    public void injectMembers(QRCodeDetailActivity instance) {
        // A null target is rejected with NullPointerException before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are filled in the order viewModel, commonViewModel, cardManager; each
            // provider is called exactly once per injection.
            instance.viewModel = presenterProvider.get();
            instance.commonViewModel = viewModelProvider.get();
            instance.cardManager = configProvider.get();
        }
    }
}
