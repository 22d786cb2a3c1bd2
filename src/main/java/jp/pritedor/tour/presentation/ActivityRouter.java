/*
 * Maps view model classes to the activities that show them, so code that holds only a view model
 * type can choose a screen. A static table is filled once, when the class is initialized, and
 * resolve looks a type up in it, returning TopActivity when there is no entry. Lookup is by exact
 * class, so a subclass of a mapped view model does not inherit its parent's route.
 */
package jp.pritedor.tour.presentation;

import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import jp.pritedor.tour.presentation.base.BaseViewModel;
import jp.pritedor.tour.presentation.checkin.OrderSummaryPresenter;
import jp.pritedor.tour.presentation.view.activity.CreditCardActivity;
import jp.pritedor.tour.presentation.view.activity.FaqActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsSalesScheduleActivity;
import jp.pritedor.tour.presentation.view.activity.HowToActivity;
import jp.pritedor.tour.presentation.view.activity.InformationActivity;
import jp.pritedor.tour.presentation.view.activity.NotificationSwitchActivity;
import jp.pritedor.tour.presentation.view.activity.PrivacyPolicyActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;
import jp.pritedor.tour.presentation.view.activity.ReadARActivity;
import jp.pritedor.tour.presentation.view.activity.TermOfServiceActivity;
import jp.pritedor.tour.presentation.view.activity.TopActivity;
import jp.pritedor.tour.presentation.view.activity.WalkthroughActivity;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.CategoryPresenter;
import jp.pritedor.tour.presentation.viewmodel.ChartPresenter;
import jp.pritedor.tour.presentation.viewmodel.DetailPresenter;
import jp.pritedor.tour.presentation.viewmodel.EmptyPresenter;
import jp.pritedor.tour.presentation.viewmodel.FlagPresenter;
import jp.pritedor.tour.presentation.viewmodel.ImagePresenter;
import jp.pritedor.tour.presentation.viewmodel.InfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.SettingsViewModel;
import jp.pritedor.tour.presentation.viewmodel.ShopViewModel;
import jp.pritedor.tour.presentation.viewmodel.TourInfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.WalkthroughViewModel;

public final class ActivityRouter {
    /**
     * Class keys compare by identity. The shown code writes this map only in the static
     * initializer, which finishes before any resolve call can run.
     */
    private static Map<Class<? extends BaseViewModel>, Class<? extends AppCompatActivity>> routes =
            new HashMap<>();

    static {
        // DetailPresenter maps to TopActivity, the same activity the fallback returns, so this
        // entry and a missing entry resolve alike.
        routes.put(DetailPresenter.class, TopActivity.class);
        routes.put(ShopViewModel.class, GoodsSalesScheduleActivity.class);
        routes.put(SettingsViewModel.class, HowToActivity.class);
        routes.put(TourInfoViewModel.class, FaqActivity.class);
        routes.put(CategoryPresenter.class, QRCodeDetailActivity.class);
        routes.put(FlagPresenter.class, TermOfServiceActivity.class);
        routes.put(InfoViewModel.class, InformationActivity.class);
        routes.put(EmptyPresenter.class, PrivacyPolicyActivity.class);
        routes.put(WalkthroughViewModel.class, WalkthroughActivity.class);
        routes.put(OrderSummaryPresenter.class, GoodsListActivity.class);
        routes.put(ChartPresenter.class, ReadARActivity.class);
        routes.put(ImagePresenter.class, NotificationSwitchActivity.class);
        routes.put(CacheViewModel.class, CreditCardActivity.class);
    }

    // unknown view models fall back to the top screen
    public static Class<? extends AppCompatActivity> resolve(Class<? extends BaseViewModel> type) {
        // Example: ShopViewModel gives GoodsSalesScheduleActivity, while a null type or an
        // unmapped class such as BaseViewModel gets null from the map and therefore resolves to
        // TopActivity.
        final Class<? extends AppCompatActivity> route=routes.get(type);
        return route==null ? TopActivity.class : route;
    }
}
