/*
 * Turns a loaded FlagOnly into the app menu's navigation items and completes the SingleEmitter
 * that MenuPresenter.loadMenu passed in. Each item is made through MenuPresenter.createMenuItem,
 * which pairs title and subtitle string resources and an icon with the view model class the entry
 * leads to. The finished list is stored back on the presenter, so later loadMenu calls answer from
 * it without loading again.
 */
package jp.pritedor.tour.presentation.checkin;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.R;
import jp.pritedor.tour.domain.model.FlagOnly;
import jp.pritedor.tour.domain.model.NamedGroups;
import jp.pritedor.tour.presentation.detail.NavigationItem;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.TourInfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.InfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.SettingsViewModel;
import jp.pritedor.tour.presentation.viewmodel.ImagePresenter;
import jp.pritedor.tour.presentation.viewmodel.EmptyPresenter;
import jp.pritedor.tour.presentation.viewmodel.ShopViewModel;
import jp.pritedor.tour.presentation.viewmodel.ChartPresenter;
import jp.pritedor.tour.presentation.viewmodel.FlagPresenter;

final class MenuLoadConsumer implements Consumer<FlagOnly> {
  private final MenuPresenter presenter;

  private final io.reactivex.SingleEmitter callback;

  MenuLoadConsumer(MenuPresenter presenter,
      io.reactivex.SingleEmitter callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  @Override
  public void accept(FlagOnly flagOnly) {
    boolean smartArEnabled = flagOnly.enabled;
    // The order of the additions is the display order. There are eight entries when the flag is
    // off and nine when it is on, with SmartAR placed just before the credit card entry.
    List<NavigationItem> items = new ArrayList<>();
    items.add(MenuPresenter.createMenuItem(R.string.info_main_title, R.string.info_sub_title, R.drawable.ic_info,
        InfoViewModel.class));
    items.add(MenuPresenter.createMenuItem(R.string.schedule_main_title, R.string.schedule_sub_title, R.drawable.ic_schedule,
        ShopViewModel.class));
    items.add(MenuPresenter.createMenuItem(R.string.notice_main_title, R.string.notice_sub_title, R.drawable.ic_notification,
        ImagePresenter.class));
    items.add(MenuPresenter.createMenuItem(R.string.manual_main_title, R.string.manual_sub_title, R.drawable.ic_manual,
        SettingsViewModel.class));
    items.add(MenuPresenter.createMenuItem(R.string.faq_main_title, R.string.faq_sub_title, R.drawable.ic_faq,
        TourInfoViewModel.class));
    items.add(MenuPresenter.createMenuItem(R.string.privacy_policy_main_title, R.string.privacy_policy_sub_title, R.drawable.ic_privacy,
        EmptyPresenter.class));
    items.add(MenuPresenter.createMenuItem(R.string.terms_main_title, R.string.terms_sub_title, R.drawable.ic_terms,
        FlagPresenter.class));
    // The SmartAR entry is only listed when the loaded flag enables it.
    if (smartArEnabled) {
      items.add(MenuPresenter.createMenuItem(R.string.smartar_main_title, R.string.smartar_sub_title, R.drawable.ic_smartar,
          ChartPresenter.class));
    }
    items.add(MenuPresenter.createMenuItem(R.string.credit_card_main_title, R.string.credit_card_sub_title, R.drawable.ic_creditcard,
        CacheViewModel.class));
    // The list is stored on the presenter so that loadMenu sees a non-null list on later calls and
    // replies from it instead of querying the repository.
    presenter.menuItems = items;
    // The same fixed string is used here and in loadMenu's cached branch, so a fresh load and a
    // cached reply emit equal NamedGroups contents.
    callback.onSuccess(new NamedGroups(presenter.menuItems, "2.1.02.08011"));
  }
}
