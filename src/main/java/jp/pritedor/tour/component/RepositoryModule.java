/*
 * Binds each repository interface the app requests to a concrete implementation, wiring in the
 * OrmaDatabase and ApiInterface that AppModule provides. No method here carries a scope, and each
 * one constructs a new object, so every injection gets its own repository unless the component
 * caches it. The implementation class names do not follow the interface names, so trace a
 * repository by its return statement rather than its name. One binding depends on another in this
 * module: provideSalesScheduleRepository takes the PermissionRepository that
 * providePermissionRepository builds.
 */
package jp.pritedor.tour.component;

import dagger.Module;
import dagger.Provides;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.AccountRepository;
import jp.pritedor.tour.data.repository.AuthRepository;
import jp.pritedor.tour.data.repository.GoodsRepository2;
import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.data.repository.LocationRepository;
import jp.pritedor.tour.data.repository.NoticeRepository;
import jp.pritedor.tour.data.repository.PermissionRepository;
import jp.pritedor.tour.data.repository.PurchaseRepository;
import jp.pritedor.tour.data.repository.QRCodeRepository2;
import jp.pritedor.tour.data.repository.SalesScheduleRepository;
import jp.pritedor.tour.data.repository.SalesVenueRepository;
import jp.pritedor.tour.data.repository.SearchRepository;
import jp.pritedor.tour.data.repository.SettingsRepository;
import jp.pritedor.tour.data.repository.ShopRepository;
import jp.pritedor.tour.data.repository.SyncRepository;
import jp.pritedor.tour.data.repository.impl.AppRepositoryImpl;
import jp.pritedor.tour.data.repository.impl.CheckInRepository;
import jp.pritedor.tour.data.repository.impl.ConcertInfoRepository;
import jp.pritedor.tour.data.repository.impl.ConcertRepositoryImpl;
import jp.pritedor.tour.data.repository.impl.CreditCardRepository;
import jp.pritedor.tour.data.repository.impl.DisposableRepositoryImpl;
import jp.pritedor.tour.data.repository.impl.GoodsRepository;
import jp.pritedor.tour.data.repository.impl.InformationRepositoryImpl;
import jp.pritedor.tour.data.repository.impl.ManualRepository;
import jp.pritedor.tour.data.repository.impl.QRCodeRepository;
import jp.pritedor.tour.data.repository.impl.QrCodeRepositoryImpl;
import jp.pritedor.tour.data.repository.impl.ResourceRepositoryImpl;
import jp.pritedor.tour.data.repository.impl.TokenRepositoryImpl;
import jp.pritedor.tour.data.repository.impl.UpdateRepositoryImpl;
import jp.pritedor.tour.data.repository.impl.ValidationRepository;
import jp.pritedor.tour.definition.ApiInterface;

@Module
public final class RepositoryModule {

    /**
     * The PermissionRepository comes in as a dependency, so it is the ManualRepository built by
     * providePermissionRepository below.
     */
    @Provides
    public final SalesScheduleRepository provideSalesScheduleRepository(OrmaDatabase database,
                                               PermissionRepository repository) {
        return new ResourceRepositoryImpl(database, repository);
    }

    /**
     * The constructor takes its arguments in reverse: the API client first, then the database.
     */
    @Provides
    public final SalesVenueRepository provideSalesVenueRepository(ApiInterface apiInterface, OrmaDatabase database) {
        return new AppRepositoryImpl(apiInterface, database);
    }

    @Provides
    public final NoticeRepository provideNoticeRepository(OrmaDatabase database) {
        return new ConcertInfoRepository(database);
    }

    /**
     * Takes no dependencies; ValidationRepository is built with no arguments.
     */
    @Provides
    public final AccountRepository provideAccountRepository() {
        return new ValidationRepository();
    }

    @Provides
    public final InstanceIdRepository provideInstanceIdRepository(OrmaDatabase database, ApiInterface apiInterface) {
        // InstanceIdRepository is backed by UpdateRepositoryImpl, which takes the database before
        // the API client.
        return new UpdateRepositoryImpl(database, apiInterface);
    }

    @Provides
    public final SyncRepository provideSyncRepository(OrmaDatabase database) {
        // SyncRepository needs only the database.
        return new DisposableRepositoryImpl(database);
    }

    @Provides
    public final SearchRepository provideSearchRepository(OrmaDatabase database, ApiInterface apiInterface) {
        return new InformationRepositoryImpl(database, apiInterface);
    }

    /**
     * Package-private, unlike the other methods here, so only code in this package can call it
     * directly.
     */
    @Provides
    final PermissionRepository providePermissionRepository() {
        return new ManualRepository();
    }

    @Provides
    public final AuthRepository provideAuthRepository(OrmaDatabase database) {
        return new QrCodeRepositoryImpl(database);
    }

    /**
     * QRCodeRepository2 is served by the impl class QRCodeRepository, not by QrCodeRepositoryImpl,
     * which backs AuthRepository above.
     */
    @Provides
    public final QRCodeRepository2 provideQRCodeRepository(OrmaDatabase database, ApiInterface apiInterface) {
        return new QRCodeRepository(database, apiInterface);
    }

    /**
     * GoodsRepository2 maps to GoodsRepository from the impl package.
     */
    @Provides
    public final GoodsRepository2 provideGoodsRepository(OrmaDatabase database, ApiInterface apiInterface) {
        return new GoodsRepository(database, apiInterface);
    }

    @Provides
    public final LocationRepository provideLocationRepository(OrmaDatabase database, ApiInterface apiInterface) {
        return new CheckInRepository(database, apiInterface);
    }

    @Provides
    public final PurchaseRepository providePurchaseRepository(OrmaDatabase database, ApiInterface apiInterface) {
        return new ConcertRepositoryImpl(database, apiInterface);
    }

    /**
     * Like provideSalesVenueRepository, this passes the API client before the database.
     */
    @Provides
    public final ShopRepository provideShopRepository(OrmaDatabase database, ApiInterface apiInterface) {
        return new TokenRepositoryImpl(apiInterface, database);
    }

    @Provides
    public final SettingsRepository provideSettingsRepository(OrmaDatabase database, ApiInterface apiInterface) {
        // SettingsRepository is backed by CreditCardRepository, which takes the database first.
        return new CreditCardRepository(database, apiInterface);
    }
}
