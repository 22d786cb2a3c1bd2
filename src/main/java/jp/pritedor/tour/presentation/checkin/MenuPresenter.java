/*
 * Supplies the app menu to a SingleEmitter. On the first call it loads through the injected
 * SettingUseCase, and on later calls it replays the stored list; MenuLoadConsumer fills menuItems
 * when a load succeeds.
 */
package jp.pritedor.tour.presentation.checkin;

import java.util.List;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.checkout.SettingUseCase;
import jp.pritedor.tour.domain.model.NamedGroups;
import jp.pritedor.tour.presentation.base.BaseViewModel;
import jp.pritedor.tour.presentation.detail.NavigationItem;

public final class MenuPresenter extends BaseViewModel {

    private SettingUseCase menuRepository;
    List<NavigationItem> menuItems;

    @Inject
    public MenuPresenter(SettingUseCase settingUseCase) {
        this.menuRepository = settingUseCase;
        // The use case is added to the inherited disposables container, next to the load
        // subscriptions that loadMenu adds.
        disposables.add(settingUseCase);
    }

    /**
     * Both strings are resolved through the application instance's resources at call time, so the
     * application must already be running.
     */
    static NavigationItem createMenuItem(int titleId, int subtitleId, int iconResourceId,
                                         Class<? extends BaseViewModel> target) {
        String title = GoodsApplication.getInstance().getResources().getString(titleId);
        String subtitle = GoodsApplication.getInstance().getResources().getString(subtitleId);
        return new NavigationItem(title, subtitle, iconResourceId, target);
    }

    public final void loadMenu(io.reactivex.SingleEmitter callback) throws Exception {
        // A null list means nothing has loaded yet. A failed load goes to the emitter's onError
        // and leaves menuItems null, so a later call tries the repository again.
        if (this.menuItems == null) {
            disposables.add(this.menuRepository.repository.getSalesVenues()
                    .subscribe(new MenuLoadConsumer(this, callback), callback::onError));
        } else {
            callback.onSuccess(new NamedGroups(this.menuItems, "2.1.02.08011"));
        }
    }

}
