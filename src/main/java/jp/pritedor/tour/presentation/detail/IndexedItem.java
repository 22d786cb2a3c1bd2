/*
 * Row model pairing an index with a label; tags isn't set by the constructor and stays null until
 * assigned.
 */
package jp.pritedor.tour.presentation.detail;

import java.util.ArrayList;

import jp.pritedor.tour.presentation.base.BaseViewModel;

public final class IndexedItem extends BaseViewModel {

    public IndexedItem(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public int index;
    public String label;

    public ArrayList<String> tags;

}
