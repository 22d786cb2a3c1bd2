/*
 * Dagger factory for ListViewModel. Each get call pulls one value from each provider, notice
 * repository first and search repository second, matching the constructor's argument order. It
 * builds a new view model and runs members injection on it. Instances come only from create; the
 * private constructor asserts non-null arguments only when assertions are enabled.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.NoticeRepository;
import jp.pritedor.tour.data.repository.SearchRepository;

public final class ListViewModelFactory implements Factory {
    private final MembersInjector<ListViewModel> membersInjector;
    private final Provider<NoticeRepository> repositoryProvider;
    private final Provider<SearchRepository> listProvider;

    private ListViewModelFactory(MembersInjector<ListViewModel> membersInjector, Provider<NoticeRepository> repositoryProvider, Provider<SearchRepository> listProvider) {
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert repositoryProvider != null;

        this.repositoryProvider = repositoryProvider;
        assert listProvider != null;

        this.listProvider = listProvider;
    }

    public static Factory<ListViewModel> create(MembersInjector<ListViewModel> injector, Provider<NoticeRepository> repositoryProvider, Provider<SearchRepository> listProvider) {
        return new ListViewModelFactory(injector, repositoryProvider, listProvider);
    }

    @Override
    public final Object get() {
        // A new ListViewModel is created on every call, so no instance is reused unless a caller
        // adds scoping.
        return (ListViewModel) MembersInjectors.injectMembers(this.membersInjector, new ListViewModel(this.repositoryProvider.get(), this.listProvider.get()));
    }
}
