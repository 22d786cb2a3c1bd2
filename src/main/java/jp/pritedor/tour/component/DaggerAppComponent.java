package jp.pritedor.tour.component;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.GoodsApplicationMembersInjector;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.fcm.FcmListenerService;
import jp.pritedor.tour.data.fcm.FcmListenerServiceMembersInjector;
import jp.pritedor.tour.data.fcm.InstantIDListenerService;
import jp.pritedor.tour.data.fcm.InstantIDListenerServiceMembersInjector;
import jp.pritedor.tour.data.repository.ARRepository;
import jp.pritedor.tour.data.repository.CreditCardRepository;
import jp.pritedor.tour.data.repository.FaqRepository;
import jp.pritedor.tour.data.repository.GoodsRepository;
import jp.pritedor.tour.data.repository.InformationRepository;
import jp.pritedor.tour.data.repository.LocalDataRepository;
import jp.pritedor.tour.data.repository.LocationRepository;
import jp.pritedor.tour.data.repository.NoticeRepository;
import jp.pritedor.tour.data.repository.NotificationRepository;
import jp.pritedor.tour.data.repository.PreferenceRepository;
import jp.pritedor.tour.data.repository.QrCodeRepository;
import jp.pritedor.tour.data.repository.ResourceRepository;
import jp.pritedor.tour.data.repository.ScheduleRepository;
import jp.pritedor.tour.data.repository.UserRepository;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.domain.config.Config;
import jp.pritedor.tour.domain.usecase.ARUseCase;
import jp.pritedor.tour.domain.usecase.ARUseCaseFactory;
import jp.pritedor.tour.domain.usecase.CreditCardUseCase;
import jp.pritedor.tour.domain.usecase.CreditCardUseCaseFactory;
import jp.pritedor.tour.domain.usecase.FaqUseCase;
import jp.pritedor.tour.domain.usecase.FaqUseCaseFactory;
import jp.pritedor.tour.domain.usecase.GoodsUseCase;
import jp.pritedor.tour.domain.usecase.GoodsUseCaseFactory;
import jp.pritedor.tour.domain.usecase.GoodsUseCaseMembersInjector;
import jp.pritedor.tour.domain.usecase.InformationUseCase;
import jp.pritedor.tour.domain.usecase.InformationUseCaseFactory;
import jp.pritedor.tour.domain.usecase.InitialDataUseCase;
import jp.pritedor.tour.domain.usecase.InitialDataUseCaseFactory;
import jp.pritedor.tour.domain.usecase.MenuUseCase;
import jp.pritedor.tour.domain.usecase.MenuUseCaseFactory;
import jp.pritedor.tour.domain.usecase.NoticeUseCase;
import jp.pritedor.tour.domain.usecase.NoticeUseCaseFactory;
import jp.pritedor.tour.domain.usecase.PreferenceUseCase;
import jp.pritedor.tour.domain.usecase.PreferenceUseCaseFactory;
import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.checkout.QrCodeUseCaseFactory;
import jp.pritedor.tour.domain.usecase.ResourceCache;
import jp.pritedor.tour.checkout.ResourceCacheFactory;
import jp.pritedor.tour.checkout.ResourceUseCase;
import jp.pritedor.tour.checkout.ResourceUseCaseFactory;
import jp.pritedor.tour.domain.usecase.ScheduleUseCase;
import jp.pritedor.tour.domain.usecase.ScheduleUseCaseFactory;
import jp.pritedor.tour.checkout.TourUseCase;
import jp.pritedor.tour.checkout.TourUseCaseFactory;
import jp.pritedor.tour.domain.usecase.UserUseCase;
import jp.pritedor.tour.domain.usecase.UserUseCaseFactory;
import jp.pritedor.tour.presentation.presenter.activity.CreditCardPresenter;
import jp.pritedor.tour.presentation.presenter.activity.CreditCardPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.FaqPresenter;
import jp.pritedor.tour.presentation.presenter.activity.FaqPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.GoodsConfirmPresenter;
import jp.pritedor.tour.presentation.presenter.activity.GoodsConfirmPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.GoodsConfirmPresenterMembersInjector;
import jp.pritedor.tour.presentation.presenter.activity.GoodsListPresenter;
import jp.pritedor.tour.presentation.presenter.activity.GoodsListPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.GoodsListPresenterMembersInjector;
import jp.pritedor.tour.presentation.presenter.activity.GoodsSalesSchedulePresenter;
import jp.pritedor.tour.presentation.presenter.activity.GoodsSalesSchedulePresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.HowToPresenter;
import jp.pritedor.tour.presentation.presenter.activity.HowToPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.InformationPresenter;
import jp.pritedor.tour.presentation.presenter.activity.InformationPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.NotificationSwitchPresenter;
import jp.pritedor.tour.presentation.presenter.activity.NotificationSwitchPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.PrivacyPolicyPresenter;
import jp.pritedor.tour.presentation.presenter.activity.PrivacyPolicyPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.QRCodeDetailPresenter;
import jp.pritedor.tour.presentation.presenter.activity.QRCodeDetailPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.QRCodeEditPresenter;
import jp.pritedor.tour.presentation.presenter.activity.QRCodeEditPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.ReadARPresenter;
import jp.pritedor.tour.presentation.presenter.activity.ReadARPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.SplashPresenter;
import jp.pritedor.tour.presentation.presenter.activity.SplashPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.TermOfServicePresenter;
import jp.pritedor.tour.presentation.presenter.activity.TermOfServicePresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.ToolbarPresenter;
import jp.pritedor.tour.presentation.presenter.activity.ToolbarPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.TopPresenter;
import jp.pritedor.tour.presentation.presenter.activity.TopPresenterFactory;
import jp.pritedor.tour.presentation.presenter.activity.WalkthroughPresenter;
import jp.pritedor.tour.presentation.viewmodel.WalkthroughPresenterFactory;
import jp.pritedor.tour.presentation.checkin.ContentPresenter;
import jp.pritedor.tour.presentation.checkin.ContentPresenterFactory;
import jp.pritedor.tour.presentation.presenter.fragment.HomePresenter;
import jp.pritedor.tour.presentation.checkin.HomePresenterFactory;
import jp.pritedor.tour.presentation.checkin.MenuPresenter;
import jp.pritedor.tour.presentation.checkin.MenuPresenterFactory;
import jp.pritedor.tour.presentation.presenter.fragment.NoticePresenter;
import jp.pritedor.tour.presentation.presenter.fragment.NoticePresenterFactory;
import jp.pritedor.tour.presentation.checkin.OrderSummaryPresenter;
import jp.pritedor.tour.presentation.presenter.fragment.OrderSummaryPresenterFactory;
import jp.pritedor.tour.presentation.presenter.fragment.SimpleTicketPresenter;
import jp.pritedor.tour.presentation.presenter.fragment.SimpleTicketPresenterFactory;
import jp.pritedor.tour.presentation.presenter.fragment.TicketListPresenter;
import jp.pritedor.tour.presentation.presenter.fragment.TicketListPresenterFactory;
import jp.pritedor.tour.presentation.presenter.fragment.TicketPresenter;
import jp.pritedor.tour.presentation.presenter.fragment.TicketPresenterFactory;
import jp.pritedor.tour.presentation.view.activity.CreditCardActivity;
import jp.pritedor.tour.presentation.view.activity.CreditCardActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.FaqActivity;
import jp.pritedor.tour.presentation.view.activity.FaqActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.GoodsConfirmActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsConfirmActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.GoodsSalesScheduleActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsSalesScheduleActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.HowToActivity;
import jp.pritedor.tour.presentation.view.activity.HowToActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.HowToDetailActivity;
import jp.pritedor.tour.presentation.view.activity.HowToDetailActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.InformationActivity;
import jp.pritedor.tour.presentation.view.activity.InformationActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.NotificationSwitchActivity;
import jp.pritedor.tour.presentation.view.activity.NotificationSwitchActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.PrivacyPolicyActivity;
import jp.pritedor.tour.presentation.view.activity.PrivacyPolicyActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.QRCodeEditActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeEditActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.ReadARActivity;
import jp.pritedor.tour.presentation.view.activity.ReadARActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.SplashActivity;
import jp.pritedor.tour.presentation.view.activity.SplashActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.TermOfServiceActivity;
import jp.pritedor.tour.presentation.view.activity.TermOfServiceActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.TopActivity;
import jp.pritedor.tour.presentation.view.activity.TopActivityMembersInjector;
import jp.pritedor.tour.presentation.view.activity.WalkthroughActivity;
import jp.pritedor.tour.presentation.view.activity.WalkthroughActivityMembersInjector;
import jp.pritedor.tour.presentation.view.fragment.ContentFragment;
import jp.pritedor.tour.presentation.view.fragment.ContentFragmentMembersInjector;
import jp.pritedor.tour.presentation.view.fragment.HomeFragment;
import jp.pritedor.tour.presentation.view.fragment.HomeFragmentMembersInjector;
import jp.pritedor.tour.presentation.view.fragment.MenuFragment;
import jp.pritedor.tour.presentation.view.fragment.MenuFragmentMembersInjector;
import jp.pritedor.tour.presentation.view.fragment.NoticeFragment;
import jp.pritedor.tour.presentation.view.fragment.NoticeFragmentMembersInjector;
import jp.pritedor.tour.presentation.view.fragment.OrderSummaryFragment;
import jp.pritedor.tour.presentation.view.fragment.OrderSummaryFragmentMembersInjector;
import jp.pritedor.tour.presentation.view.fragment.SimpleTicketFragment;
import jp.pritedor.tour.presentation.view.fragment.SimpleTicketFragmentMembersInjector;
import jp.pritedor.tour.presentation.view.fragment.TicketFragment;
import jp.pritedor.tour.presentation.view.fragment.TicketFragmentMembersInjector;
import jp.pritedor.tour.presentation.view.fragment.TicketListFragment;
import jp.pritedor.tour.presentation.view.fragment.TicketListFragmentMembersInjector;

/**
 * Object graph for the app. initialize wires every provider and members injector once, and each
 * inject or accessor method below only hands off to the matching field. The fields are not final
 * because they are assigned in initialize rather than in a constructor body, so none of them may
 * be read before initialize returns.
 */
public final class DaggerAppComponent implements AppComponent {

  private Provider<ApiInterface> apiInterfaceProvider;

  private Provider<OrmaDatabase> ormaDatabaseProvider;

  private Provider<ResourceRepository> resourceRepositoryProvider;

  private Provider<ResourceCache> resourceCacheProvider;

  private MembersInjector<GoodsApplication> goodsApplicationInjector;

  private Provider<ResourceUseCase> resourceUseCaseProvider;

  private Provider<Config> configProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityInjector;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<UserUseCase> userUseCaseProvider;

  private Provider<PreferenceRepository> preferenceRepositoryProvider;

  private Provider<PreferenceUseCase> preferenceUseCaseProvider;

  private Provider<QrCodeRepository> qrCodeRepositoryProvider;

  private Provider<QrCodeUseCase> qrCodeUseCaseProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<TourUseCase> tourUseCaseProvider;

  private Provider<TopPresenter> topPresenterProvider;

  private Provider<ToolbarPresenter> toolbarPresenterProvider;

  private Provider<CreditCardRepository> creditCardRepositoryProvider;

  private Provider<CreditCardUseCase> creditCardUseCaseProvider;

  private Provider<CreditCardPresenter> creditCardPresenterProvider;

  private MembersInjector<TopActivity> topActivityInjector;

  private Provider<ScheduleRepository> scheduleRepositoryProvider;

  private Provider<ScheduleUseCase> scheduleUseCaseProvider;

  private Provider<GoodsSalesSchedulePresenter> goodsSalesSchedulePresenterProvider;

  private MembersInjector<GoodsSalesScheduleActivity> goodsSalesScheduleActivityInjector;

  private Provider<FaqRepository> faqRepositoryProvider;

  private Provider<FaqUseCase> faqUseCaseProvider;

  private Provider<FaqPresenter> faqPresenterProvider;

  private MembersInjector<FaqActivity> faqActivityInjector;

  private Provider<QRCodeDetailPresenter> qrCodeDetailPresenterProvider;

  private MembersInjector<QRCodeDetailActivity> qrCodeDetailActivityInjector;

  private Provider<TermOfServicePresenter> termOfServicePresenterProvider;

  private MembersInjector<TermOfServiceActivity> termOfServiceActivityInjector;

  private Provider<InformationRepository> informationRepositoryProvider;

  private Provider<InformationUseCase> informationUseCaseProvider;

  private Provider<InformationPresenter> informationPresenterProvider;

  private MembersInjector<InformationActivity> informationActivityInjector;

  private Provider<HowToPresenter> howToPresenterProvider;

  private MembersInjector<HowToActivity> howToActivityInjector;

  private Provider<PrivacyPolicyPresenter> privacyPolicyPresenterProvider;

  private MembersInjector<PrivacyPolicyActivity> privacyPolicyActivityInjector;

  private Provider<WalkthroughPresenter> walkthroughPresenterProvider;

  private MembersInjector<WalkthroughActivity> walkthroughActivityInjector;

  private Provider<GoodsRepository> goodsRepositoryProvider;

  private MembersInjector<GoodsUseCase> goodsUseCaseMembersInjector;

  private Provider<GoodsUseCase> goodsUseCaseProvider;

  private MembersInjector<GoodsListPresenter> goodsListPresenterMembersInjector;

  private Provider<GoodsListPresenter> goodsListPresenterProvider;

  private MembersInjector<GoodsListActivity> goodsListActivityInjector;

  private MembersInjector<GoodsConfirmPresenter> goodsConfirmPresenterMembersInjector;

  private Provider<GoodsConfirmPresenter> goodsConfirmPresenterProvider;

  private MembersInjector<GoodsConfirmActivity> goodsConfirmActivityInjector;

  private MembersInjector<HowToDetailActivity> howToDetailActivityInjector;

  private Provider<QRCodeEditPresenter> qrCodeEditPresenterProvider;

  private MembersInjector<QRCodeEditActivity> qrCodeEditActivityInjector;

  private Provider<ARRepository> arRepositoryProvider;

  private Provider<ARUseCase> arUseCaseProvider;

  private Provider<ReadARPresenter> readARPresenterProvider;

  private MembersInjector<ReadARActivity> readARActivityInjector;

  private Provider<NotificationSwitchPresenter> notificationSwitchPresenterProvider;

  private MembersInjector<NotificationSwitchActivity> notificationSwitchActivityInjector;

  private MembersInjector<CreditCardActivity> creditCardActivityInjector;

  private Provider<MenuUseCase> menuUseCaseProvider;

  private Provider<MenuPresenter> menuPresenterProvider;

  private MembersInjector<MenuFragment> menuFragmentInjector;

  private Provider<NoticeRepository> noticeRepositoryProvider;

  private Provider<NoticeUseCase> noticeUseCaseProvider;

  private Provider<NoticePresenter> noticePresenterProvider;

  private MembersInjector<NoticeFragment> noticeFragmentInjector;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentInjector;

  private Provider<TicketListPresenter> ticketListPresenterProvider;

  private MembersInjector<TicketListFragment> ticketListFragmentInjector;

  private Provider<OrderSummaryPresenter> orderSummaryPresenterProvider;

  private MembersInjector<OrderSummaryFragment> orderSummaryFragmentInjector;

  private Provider<TicketPresenter> ticketPresenterProvider;

  private MembersInjector<TicketFragment> ticketFragmentInjector;

  private Provider<SimpleTicketPresenter> simpleTicketPresenterProvider;

  private MembersInjector<SimpleTicketFragment> simpleTicketFragmentInjector;

  private Provider<ContentPresenter> contentPresenterProvider;

  private MembersInjector<ContentFragment> contentFragmentInjector;

  private MembersInjector<InstantIDListenerService> instantIdListenerServiceInjector;

  private MembersInjector<FcmListenerService> fcmListenerServiceInjector;

  private Provider<LocalDataRepository> localDataRepositoryProvider;

  private Provider<InitialDataUseCase> initialDataUseCaseProvider;

  /**
   * This is the only path that builds the graph; every field is set by initialize before the
   * object is handed out.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    // This check runs only when assertions are enabled. Otherwise a null builder fails with a
    // NullPointerException on the first read of builder.appModule in initialize.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The byte argument exists only to give this constructor a signature distinct from the private
   * one, and its value is ignored.
   */
  public DaggerAppComponent(AppComponentBuilder builder, byte unused) {
    this(builder);
  }

  /**
   * Returns a builder whose three module fields start as null. They must be set on the builder
   * before it reaches the constructor, which passes them to the factories unchecked.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder((byte) 0);
  }

  /**
   * The suppression covers the casts of the shared dagger.a.c.a_2.INSTANCE to a MembersInjector of
   * each concrete type. Going through the raw MembersInjector type is what lets one object be
   * passed for every type argument.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {

    // apiInterfaceProvider, ormaDatabaseProvider and resourceCacheProvider are the only providers
    // passed through dagger.a.a_2.a; every other provider here is the bare factory. The first two
    // come from appModule and feed nearly every repository below, so they go first.
    this.apiInterfaceProvider =
        dagger.a.a_2.a(ApiInterfaceFactory.create(builder.appModule));

    this.ormaDatabaseProvider =
        dagger.a.a_2.a(OrmaDatabaseFactory.create(builder.appModule));

    // This needs both providers above. It is reused by the resource cache, the resource use case,
    // the menu use case and the initial data use case, so it must stay ahead of all four.
    this.resourceRepositoryProvider =
        ResourceRepositoryFactory.create(
            builder.repositoryModule,
            this.apiInterfaceProvider,
            this.ormaDatabaseProvider);

    // This must be built before goodsApplicationInjector, which takes it. The goods sales
    // schedule, AR, notice, home, ticket, simple ticket and content presenters, and the initial
    // data use case, also share this one wrapped provider.
    this.resourceCacheProvider =
        dagger.a.a_2.a(
            ResourceCacheFactory.create(
                (MembersInjector<ResourceCache>)
                    (MembersInjector) dagger.a.c.a_2.INSTANCE, resourceRepositoryProvider));

    this.goodsApplicationInjector = GoodsApplicationMembersInjector.create(resourceCacheProvider);

    this.resourceUseCaseProvider =
        ResourceUseCaseFactory.create(
            (MembersInjector<ResourceUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            resourceRepositoryProvider);

    // This is the only provider drawn from configModule. The splash, FAQ, QR code detail,
    // information and QR code edit presenters take it.
    this.configProvider = ConfigFactory.create(builder.configModule);

    this.splashPresenterProvider =
        SplashPresenterFactory.create(
            (MembersInjector<SplashPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            resourceUseCaseProvider,
            configProvider);

    this.splashActivityInjector = SplashActivityMembersInjector.create(splashPresenterProvider);

    this.userRepositoryProvider =
        UserRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.userUseCaseProvider =
        UserUseCaseFactory.create(
            (MembersInjector<UserUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            userRepositoryProvider);

    // Unlike the repositories around it, this takes neither the database nor the API provider.
    this.preferenceRepositoryProvider = PreferenceRepositoryFactory.create(builder.repositoryModule);

    this.preferenceUseCaseProvider =
        PreferenceUseCaseFactory.create(
            (MembersInjector<PreferenceUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            preferenceRepositoryProvider);

    this.qrCodeRepositoryProvider =
        QrCodeRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.qrCodeUseCaseProvider =
        QrCodeUseCaseFactory.create(
            (MembersInjector<QrCodeUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            qrCodeRepositoryProvider);

    this.locationRepositoryProvider =
        LocationRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.notificationRepositoryProvider =
        NotificationRepositoryFactory.create(builder.repositoryModule, ormaDatabaseProvider);

    // The tour use case combines the location, user and notification repositories, so all three
    // must be assigned above this statement.
    this.tourUseCaseProvider =
        TourUseCaseFactory.create(
            (MembersInjector<TourUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            locationRepositoryProvider,
            userRepositoryProvider,
            notificationRepositoryProvider);

    this.topPresenterProvider =
        TopPresenterFactory.create(
            (MembersInjector<TopPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            userUseCaseProvider,
            preferenceUseCaseProvider,
            resourceUseCaseProvider,
            qrCodeUseCaseProvider,
            tourUseCaseProvider);

    // This takes nothing but its members injector. The same provider is handed to most of the
    // activity injectors below, so it must precede the first of them.
    this.toolbarPresenterProvider =
        ToolbarPresenterFactory.create(
            (MembersInjector<ToolbarPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE);

    this.creditCardRepositoryProvider =
        CreditCardRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.creditCardUseCaseProvider =
        CreditCardUseCaseFactory.create(
            (MembersInjector<CreditCardUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            creditCardRepositoryProvider);

    this.creditCardPresenterProvider =
        CreditCardPresenterFactory.create(
            (MembersInjector<CreditCardPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            creditCardUseCaseProvider);

    // TopActivity, QRCodeDetailActivity, MenuFragment and CreditCardActivity all take
    // creditCardPresenterProvider, so it has to exist before this first use.
    this.topActivityInjector =
        TopActivityMembersInjector.create(
            topPresenterProvider, toolbarPresenterProvider, creditCardPresenterProvider);

    this.scheduleRepositoryProvider =
        ScheduleRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.scheduleUseCaseProvider =
        ScheduleUseCaseFactory.create(
            (MembersInjector<ScheduleUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            scheduleRepositoryProvider);

    this.goodsSalesSchedulePresenterProvider =
        GoodsSalesSchedulePresenterFactory.create(
            (MembersInjector<GoodsSalesSchedulePresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            scheduleUseCaseProvider,
            resourceCacheProvider);

    this.goodsSalesScheduleActivityInjector =
        GoodsSalesScheduleActivityMembersInjector.create(
            goodsSalesSchedulePresenterProvider, toolbarPresenterProvider);

    this.faqRepositoryProvider = FaqRepositoryFactory.create(builder.repositoryModule);

    this.faqUseCaseProvider =
        FaqUseCaseFactory.create(
            (MembersInjector<FaqUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            faqRepositoryProvider);

    this.faqPresenterProvider =
        FaqPresenterFactory.create(
            (MembersInjector<FaqPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            faqUseCaseProvider,
            configProvider);

    this.faqActivityInjector =
        FaqActivityMembersInjector.create(faqPresenterProvider, toolbarPresenterProvider);

    this.qrCodeDetailPresenterProvider =
        QRCodeDetailPresenterFactory.create(
            (MembersInjector<QRCodeDetailPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            qrCodeUseCaseProvider,
            configProvider);

    this.qrCodeDetailActivityInjector =
        QRCodeDetailActivityMembersInjector.create(
            qrCodeDetailPresenterProvider, toolbarPresenterProvider, creditCardPresenterProvider);

    this.termOfServicePresenterProvider =
        TermOfServicePresenterFactory.create(
            (MembersInjector<TermOfServicePresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE);

    this.termOfServiceActivityInjector =
        TermOfServiceActivityMembersInjector.create(
            termOfServicePresenterProvider, toolbarPresenterProvider);

    this.informationRepositoryProvider =
        InformationRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.informationUseCaseProvider =
        InformationUseCaseFactory.create(
            (MembersInjector<InformationUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            informationRepositoryProvider,
            userRepositoryProvider);

    this.informationPresenterProvider =
        InformationPresenterFactory.create(
            (MembersInjector<InformationPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            informationUseCaseProvider,
            configProvider);

    this.informationActivityInjector =
        InformationActivityMembersInjector.create(
            informationPresenterProvider, toolbarPresenterProvider);

    this.howToPresenterProvider =
        HowToPresenterFactory.create(
            (MembersInjector<HowToPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            preferenceUseCaseProvider);

    this.howToActivityInjector =
        HowToActivityMembersInjector.create(howToPresenterProvider, toolbarPresenterProvider);

    this.privacyPolicyPresenterProvider =
        PrivacyPolicyPresenterFactory.create(
            (MembersInjector<PrivacyPolicyPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE);

    this.privacyPolicyActivityInjector =
        PrivacyPolicyActivityMembersInjector.create(privacyPolicyPresenterProvider,
            toolbarPresenterProvider);

    this.walkthroughPresenterProvider =
        WalkthroughPresenterFactory.create(
            (MembersInjector<WalkthroughPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE);

    this.walkthroughActivityInjector =
        WalkthroughActivityMembersInjector.create(walkthroughPresenterProvider);

    this.goodsRepositoryProvider =
        GoodsRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    // GoodsUseCase, GoodsListPresenter and GoodsConfirmPresenter are the only types here given a
    // real members injector instead of the shared instance. Each injector is built from the same
    // providers as its factory, and it must be assigned before the factory that receives it.
    this.goodsUseCaseMembersInjector =
        GoodsUseCaseMembersInjector.create(goodsRepositoryProvider);

    this.goodsUseCaseProvider =
        GoodsUseCaseFactory.create(
            goodsUseCaseMembersInjector, goodsRepositoryProvider);

    this.goodsListPresenterMembersInjector =
        GoodsListPresenterMembersInjector.create(goodsUseCaseProvider);

    this.goodsListPresenterProvider =
        GoodsListPresenterFactory.create(goodsListPresenterMembersInjector, goodsUseCaseProvider);

    this.goodsListActivityInjector =
        GoodsListActivityMembersInjector.create(goodsListPresenterProvider, toolbarPresenterProvider);

    // This takes qrCodeUseCaseProvider and goodsUseCaseProvider, so both the QR code block and the
    // goods use case block must run first.
    this.goodsConfirmPresenterMembersInjector =
        GoodsConfirmPresenterMembersInjector.create(qrCodeUseCaseProvider, goodsUseCaseProvider);

    this.goodsConfirmPresenterProvider =
        GoodsConfirmPresenterFactory.create(goodsConfirmPresenterMembersInjector, qrCodeUseCaseProvider,
            goodsUseCaseProvider);

    this.goodsConfirmActivityInjector =
        GoodsConfirmActivityMembersInjector.create(
            goodsConfirmPresenterProvider, toolbarPresenterProvider);

    // Only the toolbar presenter is injected into this activity; it has no screen presenter of its
    // own here.
    this.howToDetailActivityInjector =
        HowToDetailActivityMembersInjector.create(toolbarPresenterProvider);

    // This depends on goodsUseCaseProvider, which is why the block sits after the goods blocks
    // rather than next to the QR code detail presenter.
    this.qrCodeEditPresenterProvider =
        QRCodeEditPresenterFactory.create(
            (MembersInjector<QRCodeEditPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            qrCodeUseCaseProvider,
            configProvider,
            goodsUseCaseProvider);

    this.qrCodeEditActivityInjector =
        QRCodeEditActivityMembersInjector.create(qrCodeEditPresenterProvider, toolbarPresenterProvider);

    this.arRepositoryProvider =
        ARRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, apiInterfaceProvider);

    this.arUseCaseProvider =
        ARUseCaseFactory.create(
            (MembersInjector<ARUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            arRepositoryProvider);

    this.readARPresenterProvider =
        ReadARPresenterFactory.create(
            (MembersInjector<ReadARPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            arUseCaseProvider,
            resourceCacheProvider);

    // The arguments go toolbar first, then presenter, the reverse of the sibling activity
    // injectors. The order is set by this injector's create signature.
    this.readARActivityInjector =
        ReadARActivityMembersInjector.create(toolbarPresenterProvider, readARPresenterProvider);

    this.notificationSwitchPresenterProvider =
        NotificationSwitchPresenterFactory.create(
            (MembersInjector<NotificationSwitchPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            scheduleUseCaseProvider);

    this.notificationSwitchActivityInjector =
        NotificationSwitchActivityMembersInjector.create(notificationSwitchPresenterProvider,
            toolbarPresenterProvider);

    this.creditCardActivityInjector =
        CreditCardActivityMembersInjector.create(creditCardPresenterProvider, toolbarPresenterProvider);

    this.menuUseCaseProvider =
        MenuUseCaseFactory.create(
            (MembersInjector<MenuUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            resourceRepositoryProvider);

    this.menuPresenterProvider =
        MenuPresenterFactory.create(
            (MembersInjector<MenuPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            menuUseCaseProvider);

    this.menuFragmentInjector =
        MenuFragmentMembersInjector.create(menuPresenterProvider, creditCardPresenterProvider);

    this.noticeRepositoryProvider =
        NoticeRepositoryFactory.create(builder.repositoryModule, ormaDatabaseProvider);

    // This reads informationRepositoryProvider, so the information block must stay above it.
    this.noticeUseCaseProvider =
        NoticeUseCaseFactory.create(
            (MembersInjector<NoticeUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            noticeRepositoryProvider,
            informationRepositoryProvider);

    this.noticePresenterProvider =
        NoticePresenterFactory.create(
            (MembersInjector<NoticePresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            noticeUseCaseProvider,
            resourceCacheProvider);

    this.noticeFragmentInjector = NoticeFragmentMembersInjector.create(noticePresenterProvider);

    this.homePresenterProvider =
        HomePresenterFactory.create(
            (MembersInjector<HomePresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            noticeUseCaseProvider,
            scheduleUseCaseProvider,
            resourceCacheProvider);

    this.homeFragmentInjector =
        HomeFragmentMembersInjector.create(homePresenterProvider);

    this.ticketListPresenterProvider =
        TicketListPresenterFactory.create(
            (MembersInjector<TicketListPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE);

    this.ticketListFragmentInjector =
        TicketListFragmentMembersInjector.create(ticketListPresenterProvider);

    this.orderSummaryPresenterProvider =
        OrderSummaryPresenterFactory.create(
            (MembersInjector<OrderSummaryPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE);

    this.orderSummaryFragmentInjector =
        OrderSummaryFragmentMembersInjector.create(orderSummaryPresenterProvider);

    this.ticketPresenterProvider =
        TicketPresenterFactory.create(
            (MembersInjector<TicketPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            scheduleUseCaseProvider,
            resourceCacheProvider);

    this.ticketFragmentInjector =
        TicketFragmentMembersInjector.create(ticketPresenterProvider);

    this.simpleTicketPresenterProvider =
        SimpleTicketPresenterFactory.create(
            (MembersInjector<SimpleTicketPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            resourceCacheProvider);

    this.simpleTicketFragmentInjector =
        SimpleTicketFragmentMembersInjector.create(simpleTicketPresenterProvider);

    this.contentPresenterProvider =
        ContentPresenterFactory.create(
            (MembersInjector<ContentPresenter>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
            resourceCacheProvider);

    this.contentFragmentInjector =
        ContentFragmentMembersInjector.create(contentPresenterProvider);

    this.instantIdListenerServiceInjector =
        InstantIDListenerServiceMembersInjector.create(userRepositoryProvider);

    // This needs goodsRepositoryProvider and notificationRepositoryProvider, and both are assigned
    // earlier in this method.
    this.fcmListenerServiceInjector =
        FcmListenerServiceMembersInjector.create(goodsRepositoryProvider, notificationRepositoryProvider);

    // This pairs preferenceRepositoryProvider with the database provider and does not take the API
    // provider.
    this.localDataRepositoryProvider =
        LocalDataRepositoryFactory.create(
            builder.repositoryModule, ormaDatabaseProvider, preferenceRepositoryProvider);

    // This comes last because it takes nine providers spread through the method, including the
    // wrapped resource cache. Any of them assigned after this point would be captured as null.
    this.initialDataUseCaseProvider =
        InitialDataUseCaseFactory.create(
            (MembersInjector<InitialDataUseCase>) (MembersInjector) dagger.a.c.a_2.INSTANCE,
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
   * InitialDataUseCaseFactory, because this provider is not wrapped like the resource cache.
   */
  @Override
  public final InitialDataUseCase initialDataUseCase() {
    return initialDataUseCaseProvider.get();
  }

  /**
   * Fills the application's injected members from resourceCacheProvider.
   */
  @Override
  public final void inject(GoodsApplication application) {
    goodsApplicationInjector.injectMembers(application);
  }

  /**
   * Fills the service's members from the goods and notification repository providers.
   */
  @Override
  public final void inject(FcmListenerService service) {
    fcmListenerServiceInjector.injectMembers(service);
  }

  /**
   * Fills the service's members from userRepositoryProvider.
   */
  @Override
  public final void inject(InstantIDListenerService service) {
    instantIdListenerServiceInjector.injectMembers(service);
  }

  @Override
  public final void inject(ContentFragment fragment) {
    contentFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(OrderSummaryFragment fragment) {
    orderSummaryFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(SimpleTicketFragment fragment) {
    simpleTicketFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(NoticeFragment fragment) {
    noticeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(TicketListFragment fragment) {
    ticketListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(TicketFragment fragment) {
    ticketFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(HomeFragment fragment) {
    homeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(MenuFragment fragment) {
    menuFragmentInjector.injectMembers(fragment);
  }

  @Override
  public final void inject(CreditCardActivity activity) {
    creditCardActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(FaqActivity activity) {
    faqActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(GoodsConfirmActivity activity) {
    goodsConfirmActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(GoodsListActivity activity) {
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
    readARActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(TermOfServiceActivity activity) {
    termOfServiceActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(TopActivity activity) {
    topActivityInjector.injectMembers(activity);
  }

  @Override
  public final void inject(WalkthroughActivity activity) {
    walkthroughActivityInjector.injectMembers(activity);
  }

  /**
   * As with initialDataUseCase, the unwrapped provider decides whether repeated calls return the
   * same instance.
   */
  @Override
  public final TourUseCase tourUseCase() {
    return tourUseCaseProvider.get();
  }

  /**
   * A plain holder for the three modules. Its fields are public and there is no build method here,
   * so nothing checks them before the component constructor reads them.
   */
  public static final class AppComponentBuilder {
    public AppModule appModule;

    public RepositoryModule repositoryModule;

    public ConfigModule configModule;

    /**
     * Instances come from the package-private byte overload below, which builder() uses.
     */
    private AppComponentBuilder() {}

    AppComponentBuilder(byte unused) {
      this();
    }
  }
}
