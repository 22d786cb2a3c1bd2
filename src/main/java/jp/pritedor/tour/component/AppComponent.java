/*
 * Declares the Dagger component that merges the bindings of three modules into one dependency
 * graph, with the implementation generated at build time. The inject methods fill the injected
 * fields of an application, service, activity or fragment that the system has already created. The
 * two getters return presenters built from that same graph. Singleton-scoped objects are shared by
 * every caller of one component instance.
 */
package jp.pritedor.tour.component;

import dagger.Component;

import javax.inject.Singleton;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.checkout.TourPresenter;
import jp.pritedor.tour.checkout.TourPresenter2;
import jp.pritedor.tour.data.fcm.FcmListenerService;
import jp.pritedor.tour.data.fcm.InstantIDListenerService;
import jp.pritedor.tour.presentation.view.activity.CreditCardActivity;
import jp.pritedor.tour.presentation.view.activity.FaqActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsConfirmActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsSalesScheduleActivity;
import jp.pritedor.tour.presentation.view.activity.HowToActivity;
import jp.pritedor.tour.presentation.view.activity.HowToDetailActivity;
import jp.pritedor.tour.presentation.view.activity.InformationActivity;
import jp.pritedor.tour.presentation.view.activity.NotificationSwitchActivity;
import jp.pritedor.tour.presentation.view.activity.PrivacyPolicyActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeEditActivity;
import jp.pritedor.tour.presentation.view.activity.ReadARActivity;
import jp.pritedor.tour.presentation.view.activity.SplashActivity;
import jp.pritedor.tour.presentation.view.activity.TermOfServiceActivity;
import jp.pritedor.tour.presentation.view.activity.TopActivity;
import jp.pritedor.tour.presentation.view.activity.WalkthroughActivity;
import jp.pritedor.tour.presentation.view.checkin.CheckInFragment;
import jp.pritedor.tour.presentation.view.checkin.CheckInPopupFragment;
import jp.pritedor.tour.presentation.view.checkin.DrawerFragment;
import jp.pritedor.tour.presentation.view.checkin.GoodsImageFragment;
import jp.pritedor.tour.presentation.view.checkin.GoodsListFragment;
import jp.pritedor.tour.presentation.view.checkin.ImageFragment;
import jp.pritedor.tour.presentation.view.checkin.NotCheckInTopFragment;
import jp.pritedor.tour.presentation.view.checkin.QrCodeDetailFragment;

/**
 * Bindings marked with this same scope are built once per component instance and then reused. A
 * binding scoped to a different scope would be rejected at build time.
 */
@Singleton
@Component(modules = {RepositoryModule.class, AppModule2.class, AppModule.class})
public interface AppComponent {

    // Provision method that returns a TourPresenter2 resolved from the module bindings; each call
    // gives a new instance unless its binding is singleton-scoped.
    TourPresenter2 getDataComponent();

    // Members injection sets the instance's injected fields and methods, so it must run before any
    // of those fields are read.
    void inject(GoodsApplication application);

    // Services are instantiated by the Android system rather than by Dagger, so they get their
    // dependencies through these calls instead of through constructor injection.
    void inject(FcmListenerService component);

    void inject(InstantIDListenerService component);

    // Dagger picks the overload by the argument's static type, so fields declared only on an
    // unlisted subclass are left unset.
    void inject(GoodsImageFragment fragment);

    void inject(GoodsListFragment fragment);

    void inject(ImageFragment fragment);

    void inject(NotCheckInTopFragment fragment);

    void inject(QrCodeDetailFragment fragment);

    void inject(CheckInPopupFragment fragment);

    void inject(CheckInFragment fragment);

    void inject(DrawerFragment fragment);

    void inject(CreditCardActivity activity);

    void inject(FaqActivity activity);

    void inject(GoodsConfirmActivity activity);

    void inject(GoodsListActivity activity);

    void inject(GoodsSalesScheduleActivity activity);

    void inject(HowToActivity activity);

    void inject(HowToDetailActivity activity);

    void inject(InformationActivity activity);

    void inject(NotificationSwitchActivity activity);

    void inject(PrivacyPolicyActivity activity);

    void inject(QRCodeDetailActivity activity);

    void inject(QRCodeEditActivity activity);

    void inject(ReadARActivity activity);

    void inject(SplashActivity activity);

    void inject(TermOfServiceActivity activity);

    void inject(TopActivity activity);

    void inject(WalkthroughActivity activity);

    // Returns a TourPresenter resolved from the same graph, under the same scoping rule as the
    // other getter.
    TourPresenter getNetworkComponent();
}
