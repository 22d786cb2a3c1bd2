/*
 * Wires the app's object graph with Dagger providers and members injectors, then gives the
 * application, the activities, the fragments and two services their dependencies when asked.
 * AppComponentBuilder collects three modules, and build() runs the constructor, which calls
 * initialize once. initialize assigns every provider field in dependency order, and each factory
 * receives the provider objects it draws on. Instances are produced later, by a provider's get()
 * or an injector's injectMembers, called through the inject overloads and the two getters. Three
 * providers are cached, so all consumers share one ApiInterface, one OrmaDatabase and one
 * ResourceCache. Any sharing for the rest is left to their own factories.
 */
package jp.pritedor.tour.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.GoodsApplicationMembersInjector;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.fcm.FcmListenerService;
import jp.pritedor.tour.data.fcm.FcmListenerServiceMembersInjector;
import jp.pritedor.tour.data.fcm.InstantIDListenerService;
import jp.pritedor.tour.data.fcm.InstantIDListenerServiceMembersInjector;
import jp.pritedor.tour.data.repository.ShopRepository;
import jp.pritedor.tour.data.repository.SettingsRepository;
import jp.pritedor.tour.data.repository.AccountRepository;
import jp.pritedor.tour.data.repository.GoodsRepository2;
import jp.pritedor.tour.data.repository.SearchRepository;
import jp.pritedor.tour.data.repository.SalesScheduleRepository;
import jp.pritedor.tour.data.repository.LocationRepository;
import jp.pritedor.tour.data.repository.NoticeRepository;
import jp.pritedor.tour.data.repository.AuthRepository;
import jp.pritedor.tour.data.repository.PermissionRepository;
import jp.pritedor.tour.data.repository.QRCodeRepository2;
import jp.pritedor.tour.data.repository.SalesVenueRepository;
import jp.pritedor.tour.data.repository.PurchaseRepository;
import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.TourUseCase;
import jp.pritedor.tour.checkout.TourUseCaseFactory;
import jp.pritedor.tour.checkout.PurchaseViewModel;
import jp.pritedor.tour.checkout.PurchaseViewModelFactory;
import jp.pritedor.tour.checkout.ConfigUseCase;
import jp.pritedor.tour.checkout.ConfigUseCaseFactory;
import jp.pritedor.tour.checkout.SoldOutCheckUseCase;
import jp.pritedor.tour.checkout.SoldOutCheckUseCaseFactory;
import jp.pritedor.tour.checkout.SoldOutCheckUseCase_MembersInjector;
import jp.pritedor.tour.checkout.ResourceSyncUseCase;
import jp.pritedor.tour.checkout.ResourceSyncUseCaseFactory;
import jp.pritedor.tour.checkout.TourPresenter2;
import jp.pritedor.tour.checkout.TourPresenter2Factory;
import jp.pritedor.tour.checkout.SettingUseCase;
import jp.pritedor.tour.checkout.SettingUseCaseFactory;
import jp.pritedor.tour.checkout.ListViewModel;
import jp.pritedor.tour.checkout.ListViewModelFactory;
import jp.pritedor.tour.checkout.ProfileUseCase;
import jp.pritedor.tour.checkout.ProfileUseCaseFactory;
import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.checkout.QrCodeUseCaseFactory;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.checkout.ResourceCacheFactory;
import jp.pritedor.tour.checkout.ResourceUseCase;
import jp.pritedor.tour.checkout.ResourceUseCaseFactory;
import jp.pritedor.tour.checkout.ItemUseCase;
import jp.pritedor.tour.checkout.ItemUseCaseFactory;
import jp.pritedor.tour.checkout.TourPresenter;
import jp.pritedor.tour.checkout.ControllerFactory;
import jp.pritedor.tour.checkout.CacheUseCase;
import jp.pritedor.tour.checkout.CacheUseCaseFactory;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModelFactory;
import jp.pritedor.tour.presentation.viewmodel.TourInfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.TourInfoViewModelFactory;
import jp.pritedor.tour.presentation.viewmodel.GoodsViewModel;
import jp.pritedor.tour.presentation.viewmodel.GoodsViewModelFactory;
import jp.pritedor.tour.presentation.viewmodel.GoodsViewModelMembersInjector;
import jp.pritedor.tour.presentation.viewmodel.QrCodeViewModel;
import jp.pritedor.tour.presentation.viewmodel.QrCodeViewModelFactory;
import jp.pritedor.tour.presentation.viewmodel.QrCodeViewModelMembersInjector;
import jp.pritedor.tour.presentation.viewmodel.ShopViewModel;
import jp.pritedor.tour.presentation.viewmodel.ShopViewModelFactory;
import jp.pritedor.tour.presentation.viewmodel.SettingsViewModel;
import jp.pritedor.tour.presentation.viewmodel.SettingsViewModelFactory;
import jp.pritedor.tour.presentation.viewmodel.InfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.InfoViewModelFactory;
import jp.pritedor.tour.presentation.viewmodel.ImagePresenter;
import jp.pritedor.tour.presentation.viewmodel.ImagePresenterFactory;
import jp.pritedor.tour.presentation.viewmodel.EmptyPresenter;
import jp.pritedor.tour.presentation.viewmodel.EmptyPresenterFactory;
import jp.pritedor.tour.presentation.viewmodel.CategoryPresenter;
import jp.pritedor.tour.presentation.viewmodel.CategoryPresenterFactory;
import jp.pritedor.tour.presentation.viewmodel.SelectionPresenter;
import jp.pritedor.tour.presentation.viewmodel.SelectionPresenterFactory;
import jp.pritedor.tour.presentation.viewmodel.ChartPresenter;
import jp.pritedor.tour.presentation.viewmodel.ChartPresenterFactory;
import jp.pritedor.tour.presentation.viewmodel.ItemPresenter;
import jp.pritedor.tour.presentation.viewmodel.ItemPresenterFactory;
import jp.pritedor.tour.presentation.viewmodel.FlagPresenter;
import jp.pritedor.tour.presentation.viewmodel.FlagPresenterFactory;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;
import jp.pritedor.tour.presentation.viewmodel.SimpleViewModelFactory;
import jp.pritedor.tour.presentation.viewmodel.DetailPresenter;
import jp.pritedor.tour.presentation.viewmodel.WalkthroughPresenterFactory;
import jp.pritedor.tour.presentation.viewmodel.WalkthroughViewModel;
import jp.pritedor.tour.presentation.viewmodel.WalkthroughViewModelFactory;
import jp.pritedor.tour.presentation.checkin.ContentPresenter;
import jp.pritedor.tour.presentation.checkin.ContentPresenterFactory;
import jp.pritedor.tour.presentation.checkin.EventDetailViewModel;
import jp.pritedor.tour.presentation.checkin.HomePresenterFactory;
import jp.pritedor.tour.presentation.checkin.MenuPresenter;
import jp.pritedor.tour.presentation.checkin.MenuPresenterFactory;
import jp.pritedor.tour.presentation.checkin.CheckinViewModel;
import jp.pritedor.tour.presentation.checkin.CheckinViewModelFactory;
import jp.pritedor.tour.presentation.checkin.OrderSummaryPresenter;
import jp.pritedor.tour.presentation.checkin.OrderSummaryPresenterFactory;
import jp.pritedor.tour.presentation.checkin.SimpleTicketViewModel;
import jp.pritedor.tour.presentation.checkin.SimpleTicketViewModelFactory;
import jp.pritedor.tour.presentation.checkin.TicketListViewModel;
import jp.pritedor.tour.presentation.checkin.TicketListViewModelFactory;
import jp.pritedor.tour.presentation.checkin.TicketViewModel;
import jp.pritedor.tour.presentation.checkin.TicketViewModelFactory;
import jp.pritedor.tour.presentation.view.activity.CreditCardActivity;
import jp.pritedor.tour.presentation.view.activity.CreditCardActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.FaqActivity;
import jp.pritedor.tour.presentation.view.activity.FaqActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.GoodsConfirmActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsConfirmMembersInjector;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsListMembersInjector;
import jp.pritedor.tour.presentation.view.activity.GoodsSalesScheduleActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsSalesScheduleMembersInjector;
import jp.pritedor.tour.presentation.view.activity.HowToActivity;
import jp.pritedor.tour.presentation.view.activity.HowToMembersInjector;
import jp.pritedor.tour.presentation.view.activity.HowToDetailActivity;
import jp.pritedor.tour.presentation.view.activity.HowToDetailMembersInjector;
import jp.pritedor.tour.presentation.view.activity.InformationActivity;
import jp.pritedor.tour.presentation.view.activity.InformationActivity_MembersInjector;
import jp.pritedor.tour.presentation.view.activity.NotificationSwitchActivity;
import jp.pritedor.tour.presentation.view.activity.NotificationSwitchActivity_MembersInjector;
import jp.pritedor.tour.presentation.view.activity.PrivacyPolicyActivity;
import jp.pritedor.tour.presentation.view.activity.PrivacyPolicyActivity_MembersInjector;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity_MembersInjector;
import jp.pritedor.tour.presentation.view.activity.QRCodeEditActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeEditMembersInjector;
import jp.pritedor.tour.presentation.view.activity.ReadARActivity;
import jp.pritedor.tour.presentation.view.activity.ReadARMembersInjector;
import jp.pritedor.tour.presentation.view.activity.SplashActivity;
import jp.pritedor.tour.presentation.view.activity.SplashMembersInjector;
import jp.pritedor.tour.presentation.view.activity.TermOfServiceActivity;
import jp.pritedor.tour.presentation.view.activity.TermOfServiceMembersInjector;
import jp.pritedor.tour.presentation.view.activity.TopActivity;
import jp.pritedor.tour.presentation.view.activity.TopMembersInjector;
import jp.pritedor.tour.presentation.view.activity.WalkthroughActivity;
import jp.pritedor.tour.presentation.view.activity.WalkthroughMembersInjector;
import jp.pritedor.tour.presentation.view.checkin.GoodsImageFragment;
import jp.pritedor.tour.presentation.view.checkin.GoodsImageMembersInjector;
import jp.pritedor.tour.presentation.view.checkin.CheckInFragment;
import jp.pritedor.tour.presentation.view.checkin.CheckInFragmentInjector;
import jp.pritedor.tour.presentation.view.checkin.DrawerFragment;
import jp.pritedor.tour.presentation.view.checkin.DrawerFragmentInjector;
import jp.pritedor.tour.presentation.view.checkin.NotCheckInTopFragment;
import jp.pritedor.tour.presentation.view.checkin.NotCheckInTopMembersInjector;
import jp.pritedor.tour.presentation.view.checkin.GoodsListFragment;
import jp.pritedor.tour.presentation.view.checkin.GoodsListFragmentMembersInjector;
import jp.pritedor.tour.presentation.view.checkin.ImageFragment;
import jp.pritedor.tour.presentation.view.checkin.ImageFragmentMembersInjector;
import jp.pritedor.tour.presentation.view.checkin.CheckInPopupFragment;
import jp.pritedor.tour.presentation.view.checkin.SubscriptionFragmentInjector;
import jp.pritedor.tour.presentation.view.checkin.QrCodeDetailFragment;
import jp.pritedor.tour.presentation.view.checkin.ItemFragmentMembersInjector;

/**
 * Keeps one provider or members injector field per binding. Each field is assigned once, in
 * initialize, and later consumers hold the provider object itself. Reassigning a field after
 * construction would not reach the factories and injectors that already captured the old provider.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Wrapped in DoubleCheck, so every repository factory that receives it gets the same
   * ApiInterface from each get().
   */
  private Provider<ApiInterface> apiInterfaceProvider;

  /**
   * Cached the same way, so every repository factory that receives it works against one
   * OrmaDatabase instance.
   */
  private Provider<OrmaDatabase> ormaDatabaseProvider;

  /**
   * Not wrapped. It is read by the ResourceCache, ResourceUseCase, SettingUseCase and
   * TourPresenter2 factories.
   */
  private Provider<SalesVenueRepository> resourceRepositoryProvider;

  /**
   * Cached, so the application, the view models and presenters that take it, and TourPresenter2
   * all see one ResourceCache per component.
   */
  private Provider<ResourceCache> resourceCacheProvider;

  /**
   * Built from resourceCacheProvider and used only by inject(GoodsApplication).
   */
  private MembersInjector<GoodsApplication> goodsApplicationInjector;

  private Provider<ResourceUseCase> resourceUseCaseProvider;

  /**
   * Comes from the builder's configModule. It is passed to the ItemPresenter, TourInfoViewModel,
   * CategoryPresenter, InfoViewModel and SelectionPresenter factories.
   */
  private Provider<Component2> configProvider;

  private Provider<ItemPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityInjector;

  /**
   * Read by CacheUseCase, ControllerFactory, ResourceSyncUseCase, the InstantIDListenerService
   * injector and TourPresenter2.
   */
  private Provider<InstanceIdRepository> userRepositoryProvider;

  private Provider<CacheUseCase> userUseCaseProvider;

  private Provider<PermissionRepository> preferenceRepositoryProvider;

  private Provider<ProfileUseCase> preferenceUseCaseProvider;

  private Provider<QRCodeRepository2> qrCodeRepositoryProvider;

  private Provider<QrCodeUseCase> qrCodeUseCaseProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<AuthRepository> notificationRepositoryProvider;

  /**
   * Serves two consumers: getNetworkComponent() and the DetailPresenter factory.
   */
  private Provider<TourPresenter> tourUseCaseProvider;

  private Provider<DetailPresenter> topPresenterProvider;

  /**
   * Has no dependencies. Every activity injector except the splash and walkthrough ones takes it.
   */
  private Provider<ToolbarViewModel> toolbarPresenterProvider;

  private Provider<SettingsRepository> creditCardRepositoryProvider;

  private Provider<PurchaseViewModel> creditCardUseCaseProvider;

  /**
   * Shared by the TopActivity, QRCodeDetailActivity, CreditCardActivity and DrawerFragment
   * injectors.
   */
  private Provider<CacheViewModel> creditCardPresenterProvider;

  private MembersInjector<TopActivity> topActivityInjector;

  private Provider<PurchaseRepository> scheduleRepositoryProvider;

  private Provider<ItemUseCase> scheduleUseCaseProvider;

  private Provider<ShopViewModel> goodsSalesSchedulePresenterProvider;

  private MembersInjector<GoodsSalesScheduleActivity> goodsSalesScheduleActivityInjector;

  private Provider<AccountRepository> faqRepositoryProvider;

  private Provider<ConfigUseCase> faqUseCaseProvider;

  private Provider<TourInfoViewModel> faqPresenterProvider;

  private MembersInjector<FaqActivity> faqActivityInjector;

  private Provider<CategoryPresenter> qrCodeDetailPresenterProvider;

  private MembersInjector<QRCodeDetailActivity> qrCodeDetailActivityInjector;

  private Provider<FlagPresenter> termOfServicePresenterProvider;

  private MembersInjector<TermOfServiceActivity> termOfServiceActivityInjector;

  private Provider<SearchRepository> informationRepositoryProvider;

  private Provider<ResourceSyncUseCase> informationUseCaseProvider;

  private Provider<InfoViewModel> informationPresenterProvider;

  private MembersInjector<InformationActivity> informationActivityInjector;

  private Provider<SettingsViewModel> howToPresenterProvider;

  private MembersInjector<HowToActivity> howToActivityInjector;

  private Provider<EmptyPresenter> privacyPolicyPresenterProvider;

  private MembersInjector<PrivacyPolicyActivity> privacyPolicyActivityInjector;

  private Provider<WalkthroughViewModel> walkthroughPresenterProvider;

  private MembersInjector<WalkthroughActivity> walkthroughActivityInjector;

  private Provider<GoodsRepository2> goodsRepositoryProvider;

  /**
   * Built from goodsRepositoryProvider and handed to SoldOutCheckUseCaseFactory in place of the
   * no-op injector.
   */
  private MembersInjector<SoldOutCheckUseCase> goodsUseCaseMembersInjector;

  private Provider<SoldOutCheckUseCase> goodsUseCaseProvider;

  /**
   * Built from goodsUseCaseProvider, so it can only be created after that provider exists.
   */
  private MembersInjector<QrCodeViewModel> goodsListPresenterMembersInjector;

  private Provider<QrCodeViewModel> goodsListPresenterProvider;

  private MembersInjector<GoodsListActivity> goodsListActivityInjector;

  /**
   * Needs both qrCodeUseCaseProvider and goodsUseCaseProvider, so it is assigned after both.
   */
  private MembersInjector<GoodsViewModel> goodsConfirmPresenterMembersInjector;

  private Provider<GoodsViewModel> goodsConfirmPresenterProvider;

  private MembersInjector<GoodsConfirmActivity> goodsConfirmActivityInjector;

  private MembersInjector<HowToDetailActivity> howToDetailActivityInjector;

  private Provider<SelectionPresenter> qrCodeEditPresenterProvider;

  private MembersInjector<QRCodeEditActivity> qrCodeEditActivityInjector;

  private Provider<ShopRepository> arRepositoryProvider;

  private Provider<TourUseCase> arUseCaseProvider;

  private Provider<ChartPresenter> readARPresenterProvider;

  private MembersInjector<ReadARActivity> readARActivityInjector;

  private Provider<ImagePresenter> notificationSwitchPresenterProvider;

  private MembersInjector<NotificationSwitchActivity> notificationSwitchActivityInjector;

  private MembersInjector<CreditCardActivity> creditCardActivityInjector;

  private Provider<SettingUseCase> menuUseCaseProvider;

  private Provider<MenuPresenter> menuPresenterProvider;

  private MembersInjector<DrawerFragment> menuFragmentInjector;

  private Provider<NoticeRepository> noticeRepositoryProvider;

  private Provider<ListViewModel> noticeUseCaseProvider;

  private Provider<CheckinViewModel> noticePresenterProvider;

  private MembersInjector<NotCheckInTopFragment> noticeFragmentInjector;

  private Provider<EventDetailViewModel> homePresenterProvider;

  private MembersInjector<CheckInFragment> homeFragmentInjector;

  private Provider<TicketListViewModel> ticketListPresenterProvider;

  private MembersInjector<QrCodeDetailFragment> ticketListFragmentInjector;

  private Provider<OrderSummaryPresenter> orderSummaryPresenterProvider;

  private MembersInjector<GoodsListFragment> orderSummaryFragmentInjector;

  private Provider<TicketViewModel> ticketPresenterProvider;

  private MembersInjector<CheckInPopupFragment> ticketFragmentInjector;

  private Provider<SimpleTicketViewModel> simpleTicketPresenterProvider;

  private MembersInjector<ImageFragment> simpleTicketFragmentInjector;

  private Provider<ContentPresenter> contentPresenterProvider;

  private MembersInjector<GoodsImageFragment> contentFragmentInjector;

  /**
   * Built from userRepositoryProvider and used only by inject(InstantIDListenerService).
   */
  private MembersInjector<InstantIDListenerService> instantIdListenerServiceInjector;

  /**
   * Built from the goods and AuthRepository providers and used only by inject(FcmListenerService).
   */
  private MembersInjector<FcmListenerService> fcmListenerServiceInjector;

  private Provider<SalesScheduleRepository> localDataRepositoryProvider;

  /**
   * Backs getDataComponent(). Its factory takes nine providers, the most of any binding here.
   */
  private Provider<TourPresenter2> initialDataUseCaseProvider;

  /**
   * Reached from AppComponentBuilder.build() and from the public two-argument constructor. Every
   * field is filled before it returns.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    // The assert only runs when the JVM has assertions enabled. Without them, a null builder fails
    // in initialize at the first builder.appModule read, with a NullPointerException.
    assert builder != null;
    // Must be the constructor's last step. Nothing in the component works until every field has
    // been assigned.
    initialize(builder);
  }

  /**
   * The byte argument is ignored. It only gives this public constructor a signature distinct from
   * the private one, and it delegates straight to it.
   */
  public DaggerAppComponent(AppComponentBuilder builder, byte unused) {
    this(builder);
  }

  /**
   * Returns a new builder whose three module fields start as null. Builders from separate calls
   * share nothing.
   */
  public static AppComponentBuilder builder() {
    // Goes through the package-visible byte constructor, which delegates to the private
    // no-argument one.
    return new AppComponentBuilder((byte) 0);
  }

  /**
   * The suppression covers the casts of the shared MembersInjectors.noOp() to a MembersInjector of
   * each concrete type. Going through the raw MembersInjector type is what lets one object be
   * passed for every type argument.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {

    // apiInterfaceProvider, ormaDatabaseProvider and resourceCacheProvider are the only providers
    // passed through DoubleCheck.provider; every other provider here is the bare factory. The first two
    // come from appModule and feed nearly every repository below, so they go first.
    this.apiInterfaceProvider =
        DoubleCheck.provider(ApiInterfaceFactory.create(builder.appModule));

    // The second cached root. Like the API provider, it is read by nearly every repository factory
    // below.
    this.ormaDatabaseProvider =
        DoubleCheck.provider(OrmaDatabaseFactory.create(builder.appModule));

    // Each factory's argument order follows its own parameter list. Here the API provider comes
    // before the database; most repository factories further down take the database first.
    this.resourceRepositoryProvider =
        ApiRepositoryFactory.create(
            builder.repositoryModule,
            this.apiInterfaceProvider,
            this.ormaDatabaseProvider);

    // The cast through the raw MembersInjector type turns the single no-op injector into a
    // MembersInjector<ResourceCache>. DoubleCheck then makes the first get() produce the cache and
    // later calls return that same object.
    this.resourceCacheProvider =
        DoubleCheck.provider(
            ResourceCacheFactory.create(
                (MembersInjector<ResourceCache>)
                    (MembersInjector) MembersInjectors.noOp(), resourceRepositoryProvider));

    // Reads resourceCacheProvider, so it has to follow the line above. At any earlier point the
    // field would still be null, and null would be captured by the injector.
    this.goodsApplicationInjector = GoodsApplicationMembersInjector.create(resourceCacheProvider);

    // The same ResourceUseCase provider is later passed to ItemPresenterFactory and to
    // WalkthroughPresenterFactory.
    this.resourceUseCaseProvider =
        ResourceUseCaseFactory.create(
            (MembersInjector<ResourceUseCase>) (MembersInjector) MembersInjectors.noOp(),
            resourceRepositoryProvider);

    // Reads builder.configModule, the field the builder's dataModule(...) setter fills.
    this.configProvider = ConfigFactory.create(builder.configModule);

    // Depends on resourceUseCaseProvider and configProvider, so it is placed after both.
    this.splashPresenterProvider =
        ItemPresenterFactory.create(
            (MembersInjector<ItemPresenter>) (MembersInjector) MembersInjectors.noOp(),
            resourceUseCaseProvider,
            configProvider);

    // The splash injector takes only this presenter provider, not the toolbar provider.
    this.splashActivityInjector = SplashMembersInjector.create(splashPresenterProvider);

    // Uses the same two shared providers as ApiRepositoryFactory, but in the opposite order:
    // database first, then API.
    this.userRepositoryProvider =
        TourRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.userUseCaseProvider =
        CacheUseCaseFactory.create(
            (MembersInjector<CacheUseCase>) (MembersInjector) MembersInjectors.noOp(),
            userRepositoryProvider);

    // Needs only the repository module, with no API or database provider. Later it is also passed
    // to ProductRepositoryFactory and TourPresenter2.
    this.preferenceRepositoryProvider = PermissionRepositoryFactory.create(builder.repositoryModule);

    this.preferenceUseCaseProvider =
        ProfileUseCaseFactory.create(
            (MembersInjector<ProfileUseCase>) (MembersInjector) MembersInjectors.noOp(),
            preferenceRepositoryProvider);

    this.qrCodeRepositoryProvider =
        SalesRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.qrCodeUseCaseProvider =
        QrCodeUseCaseFactory.create(
            (MembersInjector<QrCodeUseCase>) (MembersInjector) MembersInjectors.noOp(),
            qrCodeRepositoryProvider);

    this.locationRepositoryProvider =
        LocationRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    // Takes the database but not the API. It is reused by ControllerFactory and the
    // FcmListenerService injector.
    this.notificationRepositoryProvider =
        AuthRepositoryFactory.create(builder.repositoryModule, ormaDatabaseProvider);

    // Built straight from three repository providers, with no use case in between. All three must
    // already be assigned.
    this.tourUseCaseProvider =
        ControllerFactory.create(
            (MembersInjector<TourPresenter>) (MembersInjector) MembersInjectors.noOp(),
            locationRepositoryProvider,
            userRepositoryProvider,
            notificationRepositoryProvider);

    // Combines four use-case providers and the TourPresenter provider. Every one of the five must
    // be assigned above this point, or a null would be captured.
    this.topPresenterProvider =
        WalkthroughPresenterFactory.create(
            (MembersInjector<DetailPresenter>) (MembersInjector) MembersInjectors.noOp(),
            userUseCaseProvider,
            preferenceUseCaseProvider,
            resourceUseCaseProvider,
            qrCodeUseCaseProvider,
            tourUseCaseProvider);

    // Takes only the shared no-op injector, so this binding has no dependencies.
    this.toolbarPresenterProvider =
        SimpleViewModelFactory.create(
            (MembersInjector<ToolbarViewModel>) (MembersInjector) MembersInjectors.noOp());

    this.creditCardRepositoryProvider =
        SettingsRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    // Start of a three-step chain: SettingsRepository feeds PurchaseViewModel, which feeds
    // CacheViewModel.
    this.creditCardUseCaseProvider =
        PurchaseViewModelFactory.create(
            (MembersInjector<PurchaseViewModel>) (MembersInjector) MembersInjectors.noOp(),
            creditCardRepositoryProvider);

    // Must exist before the first injector that reads it, which is the TopActivity injector just
    // below.
    this.creditCardPresenterProvider =
        CacheViewModelFactory.create(
            (MembersInjector<CacheViewModel>) (MembersInjector) MembersInjectors.noOp(),
            creditCardUseCaseProvider);

    // TopActivity, QRCodeDetailActivity, DrawerFragment and CreditCardActivity all take
    // creditCardPresenterProvider, so it has to exist before this first use.
    this.topActivityInjector =
        TopMembersInjector.create(
            topPresenterProvider, toolbarPresenterProvider, creditCardPresenterProvider);

    // Creates the PurchaseRepository provider, whose only consumer is ItemUseCaseFactory.
    this.scheduleRepositoryProvider =
        PurchaseRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.scheduleUseCaseProvider =
        ItemUseCaseFactory.create(
            (MembersInjector<ItemUseCase>) (MembersInjector) MembersInjectors.noOp(),
            scheduleRepositoryProvider);

    // Needs the ItemUseCase provider and the cached ResourceCache provider.
    this.goodsSalesSchedulePresenterProvider =
        ShopViewModelFactory.create(
            (MembersInjector<ShopViewModel>) (MembersInjector) MembersInjectors.noOp(),
            scheduleUseCaseProvider,
            resourceCacheProvider);

    this.goodsSalesScheduleActivityInjector =
        GoodsSalesScheduleMembersInjector.create(
            goodsSalesSchedulePresenterProvider, toolbarPresenterProvider);

    // Needs the repository module only. Besides ConfigUseCase, TourPresenter2 also reads it.
    this.faqRepositoryProvider = AccountRepositoryFactory.create(builder.repositoryModule);

    this.faqUseCaseProvider =
        ConfigUseCaseFactory.create(
            (MembersInjector<ConfigUseCase>) (MembersInjector) MembersInjectors.noOp(),
            faqRepositoryProvider);

    // Pairs the ConfigUseCase provider with configProvider.
    this.faqPresenterProvider =
        TourInfoViewModelFactory.create(
            (MembersInjector<TourInfoViewModel>) (MembersInjector) MembersInjectors.noOp(),
            faqUseCaseProvider,
            configProvider);

    this.faqActivityInjector =
        FaqActivityMembersInjector.create(faqPresenterProvider, toolbarPresenterProvider);

    // Reuses the QrCodeUseCase provider already given to DetailPresenter. GoodsViewModel and
    // SelectionPresenter receive it as well.
    this.qrCodeDetailPresenterProvider =
        CategoryPresenterFactory.create(
            (MembersInjector<CategoryPresenter>) (MembersInjector) MembersInjectors.noOp(),
            qrCodeUseCaseProvider,
            configProvider);

    this.qrCodeDetailActivityInjector =
        QRCodeDetailActivity_MembersInjector.create(
            qrCodeDetailPresenterProvider, toolbarPresenterProvider, creditCardPresenterProvider);

    // Like EmptyPresenter, WalkthroughViewModel and the two ticket and order presenters below,
    // this binding has no dependencies besides the no-op injector.
    this.termOfServicePresenterProvider =
        FlagPresenterFactory.create(
            (MembersInjector<FlagPresenter>) (MembersInjector) MembersInjectors.noOp());

    this.termOfServiceActivityInjector =
        TermOfServiceMembersInjector.create(
            termOfServicePresenterProvider, toolbarPresenterProvider);

    // Read by ResourceSyncUseCase, ListViewModel and TourPresenter2, so it must precede all three.
    this.informationRepositoryProvider =
        SearchRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    // Combines the SearchRepository provider with the InstanceIdRepository provider assigned near
    // the top.
    this.informationUseCaseProvider =
        ResourceSyncUseCaseFactory.create(
            (MembersInjector<ResourceSyncUseCase>) (MembersInjector) MembersInjectors.noOp(),
            informationRepositoryProvider,
            userRepositoryProvider);

    this.informationPresenterProvider =
        InfoViewModelFactory.create(
            (MembersInjector<InfoViewModel>) (MembersInjector) MembersInjectors.noOp(),
            informationUseCaseProvider,
            configProvider);

    this.informationActivityInjector =
        InformationActivity_MembersInjector.create(
            informationPresenterProvider, toolbarPresenterProvider);

    // Reuses the ProfileUseCase provider built for DetailPresenter.
    this.howToPresenterProvider =
        SettingsViewModelFactory.create(
            (MembersInjector<SettingsViewModel>) (MembersInjector) MembersInjectors.noOp(),
            preferenceUseCaseProvider);

    this.howToActivityInjector =
        HowToMembersInjector.create(howToPresenterProvider, toolbarPresenterProvider);

    // Has no dependencies.
    this.privacyPolicyPresenterProvider =
        EmptyPresenterFactory.create(
            (MembersInjector<EmptyPresenter>) (MembersInjector) MembersInjectors.noOp());

    this.privacyPolicyActivityInjector =
        PrivacyPolicyActivity_MembersInjector.create(privacyPolicyPresenterProvider,
            toolbarPresenterProvider);

    // Has no dependencies. The walkthrough injector below takes this provider and nothing else.
    this.walkthroughPresenterProvider =
        WalkthroughViewModelFactory.create(
            (MembersInjector<WalkthroughViewModel>) (MembersInjector) MembersInjectors.noOp());

    this.walkthroughActivityInjector =
        WalkthroughMembersInjector.create(walkthroughPresenterProvider);

    // Read by SoldOutCheckUseCase, its members injector, the FcmListenerService injector and
    // TourPresenter2.
    this.goodsRepositoryProvider =
        GoodsRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    // SoldOutCheckUseCase, QrCodeViewModel and GoodsViewModel are the only types here given a
    // real members injector instead of the shared instance. Each injector is built from the same
    // providers as its factory, and it must be assigned before the factory that receives it.
    this.goodsUseCaseMembersInjector =
        SoldOutCheckUseCase_MembersInjector.create(goodsRepositoryProvider);

    // Receives both the real members injector and the repository provider it was built from.
    this.goodsUseCaseProvider =
        SoldOutCheckUseCaseFactory.create(
            goodsUseCaseMembersInjector, goodsRepositoryProvider);

    // Depends on goodsUseCaseProvider, which is why it follows the factory above.
    this.goodsListPresenterMembersInjector =
        QrCodeViewModelMembersInjector.create(goodsUseCaseProvider);

    // The injector and the factory share the same goodsUseCaseProvider.
    this.goodsListPresenterProvider =
        QrCodeViewModelFactory.create(goodsListPresenterMembersInjector, goodsUseCaseProvider);

    this.goodsListActivityInjector =
        GoodsListMembersInjector.create(goodsListPresenterProvider, toolbarPresenterProvider);

    // Takes the two use-case providers in the same order the factory below takes them.
    this.goodsConfirmPresenterMembersInjector =
        GoodsViewModelMembersInjector.create(qrCodeUseCaseProvider, goodsUseCaseProvider);

    // The injector assigned just above must already be in the field when this runs.
    this.goodsConfirmPresenterProvider =
        GoodsViewModelFactory.create(goodsConfirmPresenterMembersInjector, qrCodeUseCaseProvider,
            goodsUseCaseProvider);

    this.goodsConfirmActivityInjector =
        GoodsConfirmMembersInjector.create(
            goodsConfirmPresenterProvider, toolbarPresenterProvider);

    // Only the toolbar provider is injected here; there is no presenter.
    this.howToDetailActivityInjector =
        HowToDetailMembersInjector.create(toolbarPresenterProvider);

    // Needs three providers, and the last one, goodsUseCaseProvider, exists only after the block
    // above.
    this.qrCodeEditPresenterProvider =
        SelectionPresenterFactory.create(
            (MembersInjector<SelectionPresenter>) (MembersInjector) MembersInjectors.noOp(),
            qrCodeUseCaseProvider,
            configProvider,
            goodsUseCaseProvider);

    this.qrCodeEditActivityInjector =
        QRCodeEditMembersInjector.create(qrCodeEditPresenterProvider, toolbarPresenterProvider);

    // Creates the ShopRepository provider. It is consumed by TourUseCaseFactory and by
    // TourPresenter2.
    this.arRepositoryProvider =
        ShopRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.arUseCaseProvider =
        TourUseCaseFactory.create(
            (MembersInjector<TourUseCase>) (MembersInjector) MembersInjectors.noOp(),
            arRepositoryProvider);

    // Like ShopViewModel, this pairs a use case with the cached ResourceCache provider.
    this.readARPresenterProvider =
        ChartPresenterFactory.create(
            (MembersInjector<ChartPresenter>) (MembersInjector) MembersInjectors.noOp(),
            arUseCaseProvider,
            resourceCacheProvider);

    // Unlike the other activity injectors, this one takes the toolbar provider first and the
    // presenter second.
    this.readARActivityInjector =
        ReadARMembersInjector.create(toolbarPresenterProvider, readARPresenterProvider);

    // Reuses the ItemUseCase provider. ShopViewModel, EventDetailViewModel and TicketViewModel
    // take it too.
    this.notificationSwitchPresenterProvider =
        ImagePresenterFactory.create(
            (MembersInjector<ImagePresenter>) (MembersInjector) MembersInjectors.noOp(),
            scheduleUseCaseProvider);

    this.notificationSwitchActivityInjector =
        NotificationSwitchActivity_MembersInjector.create(notificationSwitchPresenterProvider,
            toolbarPresenterProvider);

    // creditCardPresenterProvider was built long before, so this can sit anywhere after it.
    this.creditCardActivityInjector =
        CreditCardActivityMembersInjector.create(creditCardPresenterProvider, toolbarPresenterProvider);

    // Reads the repository behind ResourceCache and ResourceUseCase directly.
    this.menuUseCaseProvider =
        SettingUseCaseFactory.create(
            (MembersInjector<SettingUseCase>) (MembersInjector) MembersInjectors.noOp(),
            resourceRepositoryProvider);

    this.menuPresenterProvider =
        MenuPresenterFactory.create(
            (MembersInjector<MenuPresenter>) (MembersInjector) MembersInjectors.noOp(),
            menuUseCaseProvider);

    // DrawerFragment is the only fragment injector that also takes creditCardPresenterProvider.
    this.menuFragmentInjector =
        DrawerFragmentInjector.create(menuPresenterProvider, creditCardPresenterProvider);

    // Takes the database provider but not the API.
    this.noticeRepositoryProvider =
        NoticeRepositoryFactory.create(builder.repositoryModule, ormaDatabaseProvider);

    // The ListViewModel provider is shared by CheckinViewModel and EventDetailViewModel.
    this.noticeUseCaseProvider =
        ListViewModelFactory.create(
            (MembersInjector<ListViewModel>) (MembersInjector) MembersInjectors.noOp(),
            noticeRepositoryProvider,
            informationRepositoryProvider);

    // Reads the ListViewModel provider built just above, plus the cached cache provider.
    this.noticePresenterProvider =
        CheckinViewModelFactory.create(
            (MembersInjector<CheckinViewModel>) (MembersInjector) MembersInjectors.noOp(),
            noticeUseCaseProvider,
            resourceCacheProvider);

    this.noticeFragmentInjector = NotCheckInTopMembersInjector.create(noticePresenterProvider);

    // HomePresenterFactory produces EventDetailViewModel from the notice and schedule use cases
    // and the cache.
    this.homePresenterProvider =
        HomePresenterFactory.create(
            (MembersInjector<EventDetailViewModel>) (MembersInjector) MembersInjectors.noOp(),
            noticeUseCaseProvider,
            scheduleUseCaseProvider,
            resourceCacheProvider);

    this.homeFragmentInjector =
        CheckInFragmentInjector.create(homePresenterProvider);

    // Has no dependencies and serves QrCodeDetailFragment.
    this.ticketListPresenterProvider =
        TicketListViewModelFactory.create(
            (MembersInjector<TicketListViewModel>) (MembersInjector) MembersInjectors.noOp());

    this.ticketListFragmentInjector =
        ItemFragmentMembersInjector.create(ticketListPresenterProvider);

    // Has no dependencies and serves GoodsListFragment.
    this.orderSummaryPresenterProvider =
        OrderSummaryPresenterFactory.create(
            (MembersInjector<OrderSummaryPresenter>) (MembersInjector) MembersInjectors.noOp());

    this.orderSummaryFragmentInjector =
        GoodsListFragmentMembersInjector.create(orderSummaryPresenterProvider);

    // Combines the ItemUseCase provider with the cached ResourceCache provider.
    this.ticketPresenterProvider =
        TicketViewModelFactory.create(
            (MembersInjector<TicketViewModel>) (MembersInjector) MembersInjectors.noOp(),
            scheduleUseCaseProvider,
            resourceCacheProvider);

    this.ticketFragmentInjector =
        SubscriptionFragmentInjector.create(ticketPresenterProvider);

    // Depends only on the cached ResourceCache provider.
    this.simpleTicketPresenterProvider =
        SimpleTicketViewModelFactory.create(
            (MembersInjector<SimpleTicketViewModel>) (MembersInjector) MembersInjectors.noOp(),
            resourceCacheProvider);

    this.simpleTicketFragmentInjector =
        ImageFragmentMembersInjector.create(simpleTicketPresenterProvider);

    // Depends only on the cached ResourceCache provider, like the binding above.
    this.contentPresenterProvider =
        ContentPresenterFactory.create(
            (MembersInjector<ContentPresenter>) (MembersInjector) MembersInjectors.noOp(),
            resourceCacheProvider);

    this.contentFragmentInjector =
        GoodsImageMembersInjector.create(contentPresenterProvider);

    // Built from the InstanceIdRepository provider, so this service injector reads that provider
    // on each injection.
    this.instantIdListenerServiceInjector =
        InstantIDListenerServiceMembersInjector.create(userRepositoryProvider);

    // Reads the GoodsRepository2 and AuthRepository providers, both assigned earlier.
    this.fcmListenerServiceInjector =
        FcmListenerServiceMembersInjector.create(goodsRepositoryProvider, notificationRepositoryProvider);

    // The only repository factory that also receives another repository's provider, the
    // PermissionRepository one, so it must follow that binding.
    this.localDataRepositoryProvider =
        ProductRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, preferenceRepositoryProvider);

    // Kept last because it reads nine providers, including localDataRepositoryProvider, which is
    // assigned just above.
    this.initialDataUseCaseProvider =
        TourPresenter2Factory.create(
            (MembersInjector<TourPresenter2>) (MembersInjector) MembersInjectors.noOp(),
            userRepositoryProvider,
            goodsRepositoryProvider,
            faqRepositoryProvider,
            informationRepositoryProvider,
            resourceRepositoryProvider,
            resourceCacheProvider,
            localDataRepositoryProvider,
            preferenceRepositoryProvider,
            arRepositoryProvider);
  }

  /**
   * Each call asks the provider again. Whether callers share one instance is decided by
   * TourPresenter2Factory, because this provider is not wrapped like the resource cache.
   */
  @Override
  public final TourPresenter2 getDataComponent() {
    return initialDataUseCaseProvider.get();
  }

  @Override
  public final void inject(GoodsApplication application) {
    // The application's members come from the injector built on resourceCacheProvider, the same
    // cached provider the presenters use.
    goodsApplicationInjector.injectMembers(application);
  }

  @Override
  public final void inject(FcmListenerService service) {
    // Hands the service the GoodsRepository2 and AuthRepository bindings through its injector.
    fcmListenerServiceInjector.injectMembers(service);
  }

  @Override
  public final void inject(InstantIDListenerService service) {
    // Hands the service the InstanceIdRepository binding.
    instantIdListenerServiceInjector.injectMembers(service);
  }

  @Override
  public final void inject(GoodsImageFragment fragment) {
    // GoodsImageFragment is served by the ContentPresenter injector.
    contentFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(GoodsListFragment fragment) {
    // GoodsListFragment is served by the OrderSummaryPresenter injector.
    orderSummaryFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(ImageFragment fragment) {
    // ImageFragment is served by the SimpleTicketViewModel injector.
    simpleTicketFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(NotCheckInTopFragment fragment) {
    // NotCheckInTopFragment is served by the CheckinViewModel injector.
    noticeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(QrCodeDetailFragment fragment) {
    // QrCodeDetailFragment is served by the TicketListViewModel injector.
    ticketListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(CheckInPopupFragment fragment) {
    // CheckInPopupFragment is served by the TicketViewModel injector.
    ticketFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(CheckInFragment fragment) {
    // CheckInFragment is served by the EventDetailViewModel injector.
    homeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(DrawerFragment fragment) {
    // DrawerFragment receives both MenuPresenter and CacheViewModel.
    menuFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(CreditCardActivity activity) {
    // CreditCardActivity receives CacheViewModel and the toolbar.
    creditCardActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(FaqActivity activity) {
    faqActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(GoodsConfirmActivity activity) {
    // Goes through the real GoodsViewModel members injector chain built above.
    goodsConfirmActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(GoodsListActivity activity) {
    // Goes through the QrCodeViewModel chain, which rests on SoldOutCheckUseCase.
    goodsListActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(GoodsSalesScheduleActivity activity) {
    goodsSalesScheduleActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(HowToActivity activity) {
    howToActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(HowToDetailActivity activity) {
    // Hands the activity only the toolbar binding.
    howToDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(InformationActivity activity) {
    informationActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(NotificationSwitchActivity activity) {
    notificationSwitchActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(PrivacyPolicyActivity activity) {
    privacyPolicyActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(QRCodeDetailActivity activity) {
    qrCodeDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(QRCodeEditActivity activity) {
    qrCodeEditActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(ReadARActivity activity) {
    // Hands the activity the toolbar and ChartPresenter bindings.
    readARActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(SplashActivity activity) {
    // Hands the activity ItemPresenter, whose dependencies are ResourceUseCase and the config.
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(TermOfServiceActivity activity) {
    termOfServiceActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(TopActivity activity) {
    // Injects three presenter bindings, the most of any activity here.
    topActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(WalkthroughActivity activity) {
    // Hands the activity only the WalkthroughViewModel binding.
    walkthroughActivityInjector.injectMembers(activity);
  }

  /**
   * As with getDataComponent, the unwrapped provider decides whether repeated calls return the
   * same instance.
   */
  @Override
  public final TourPresenter getNetworkComponent() {
    // The same provider also feeds DetailPresenter, so both draw from one binding.
    return tourUseCaseProvider.get();
  }

  /**
   * A plain holder for the three modules. Its fields are public and build() does not check them,
   * so all three must be set before the component constructor reads them.
   */
  public static final class AppComponentBuilder {
    /**
     * Read by initialize for the ApiInterface and OrmaDatabase bindings.
     */
    public AppModule appModule;

    /**
     * Passed to every repository factory in initialize. It is filled by networkModule(...).
     */
    public RepositoryModule repositoryModule;

    /**
     * Read only by the config binding. It is filled by dataModule(...).
     */
    public AppModule2 configModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder() through the byte
     * constructor.
     */
    private AppComponentBuilder() {}

    /**
     * The byte value is ignored. This constructor only makes the private one reachable within the
     * package.
     */
    AppComponentBuilder(byte unused) {
      this();
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      // A second call overwrites the first. The value is not read until build().
      this.appModule = appModule;
      return this;
    }

    public AppComponentBuilder networkModule(RepositoryModule repositoryModule) {
      // Stores its argument in repositoryModule even though the method is named networkModule.
      this.repositoryModule = repositoryModule;
      return this;
    }

    public AppComponentBuilder dataModule(AppModule2 configModule) {
      // Stores its argument in configModule even though the method is named dataModule.
      this.configModule = configModule;
      return this;
    }

    public AppComponent build() {
      // Each call creates a new component with its own DoubleCheck wrappers. Caching therefore
      // holds within one component, not across components built from the same builder.
      return new DaggerAppComponent(this);
    }
  }
}
