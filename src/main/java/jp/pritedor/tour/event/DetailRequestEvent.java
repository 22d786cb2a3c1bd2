/*
 * Event carrying a view model class, the same key type that ActivityRouter.resolve maps to an
 * activity.
 */
package jp.pritedor.tour.event;

import jp.pritedor.tour.presentation.base.BaseViewModel;

public class DetailRequestEvent implements Event {
    public final Class<? extends BaseViewModel> target;

    public DetailRequestEvent(Class<? extends BaseViewModel> target) {
        this.target = target;
    }
}
