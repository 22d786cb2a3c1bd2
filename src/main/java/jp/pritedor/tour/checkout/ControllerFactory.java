/*
 * Dagger factory that builds TourPresenter instances. It holds one members injector and three
 * providers. Each get call asks every provider for a fresh value and constructs a new presenter
 * from the location, instance-id and auth repositories, in that order. It then runs members
 * injection on the presenter before returning it. create is the only way to build the factory,
 * because the constructor is private. The constructor's non-null asserts only run when Java
 * assertions are enabled.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.AuthRepository;
import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.data.repository.LocationRepository;

public final class ControllerFactory implements Factory {
    private final MembersInjector<TourPresenter> membersInjector;
    private final Provider<LocationRepository> repositoryProvider;
    private final Provider<InstanceIdRepository> dataProvider;
    private final Provider<AuthRepository> sessionProvider;

    private ControllerFactory(MembersInjector<TourPresenter> membersInjector, Provider<LocationRepository> repositoryProvider, Provider<InstanceIdRepository> dataProvider, Provider<AuthRepository> sessionProvider) {
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert repositoryProvider != null;

        this.repositoryProvider = repositoryProvider;
        assert dataProvider != null;

        this.dataProvider = dataProvider;
        assert sessionProvider != null;

        this.sessionProvider = sessionProvider;
    }

    public static Factory<TourPresenter> create(MembersInjector<TourPresenter> injector, Provider<LocationRepository> repositoryProvider, Provider<InstanceIdRepository> dataProvider, Provider<AuthRepository> sessionProvider) {
        return new ControllerFactory(injector, repositoryProvider, dataProvider, sessionProvider);
    }

    @Override
    public final Object get() {
        // Constructor injection happens first and member injection second, so injected members see
        // a fully built presenter. The cast narrows the raw Object return type.
        return (TourPresenter) MembersInjectors.injectMembers(this.membersInjector, new TourPresenter(this.repositoryProvider.get(), this.dataProvider.get(), this.sessionProvider.get()));
    }
}
