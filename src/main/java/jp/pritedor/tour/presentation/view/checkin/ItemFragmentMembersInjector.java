/*
 * Dagger members injector that fills QrCodeDetailFragment's viewModel field with a
 * TicketListViewModel from its provider; UpdateItemConsumer reads that field later. Instances come
 * only from create, and a null fragment throws NullPointerException.
 */
package jp.pritedor.tour.presentation.view.checkin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.checkin.TicketListViewModel;

public final class ItemFragmentMembersInjector implements MembersInjector {
    private final Provider<TicketListViewModel> provider;

    private ItemFragmentMembersInjector(Provider<TicketListViewModel> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<QrCodeDetailFragment> create(Provider<TicketListViewModel> provider) {
        return new ItemFragmentMembersInjector(provider);
    }

    @Override
    public final void injectMembers(Object o) {
        QrCodeDetailFragment fragment = (QrCodeDetailFragment) o;
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes one get() from the provider.
        fragment.viewModel = provider.get();
    }
}
