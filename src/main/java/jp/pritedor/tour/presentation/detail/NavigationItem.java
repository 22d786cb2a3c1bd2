/*
 * Row model for a navigation entry, holding a title, a subtitle taken from the description
 * argument, an icon resource id and the BaseViewModel subclass the entry targets.
 */
package jp.pritedor.tour.presentation.detail;

import jp.pritedor.tour.presentation.base.BaseViewModel;

public final class NavigationItem extends BaseViewModel {

    public NavigationItem(String title, String description, int imageResourceId, Class<? extends BaseViewModel> target) {
        this.title = title;
        this.subtitle = description;
        this.iconRes = imageResourceId;
        this.targetClass = target;
    }

    public String title;
    public String subtitle;
    public int iconRes;
    public Class<? extends BaseViewModel> targetClass;
}
