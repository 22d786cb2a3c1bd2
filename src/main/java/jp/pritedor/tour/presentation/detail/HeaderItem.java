/*
 * Row model with two shapes: kind 0 carries only a title, and kind 1 carries a key and a value;
 * fields the chosen constructor doesn't set stay null.
 */
package jp.pritedor.tour.presentation.detail;

import jp.pritedor.tour.presentation.base.BaseViewModel;

public final class HeaderItem extends BaseViewModel {

    public HeaderItem(String title) {
        this.title = title;
        this.kind = 0;
    }

    public HeaderItem(String key, String value) {
        this.key = key;
        this.value = value;
        this.kind = 1;
    }

    public String title;
    public int kind;
    public String value;
    public String key;
}
