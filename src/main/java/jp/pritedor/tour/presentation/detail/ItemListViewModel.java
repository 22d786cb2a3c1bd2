/*
 * Bindable view model for one row of an item list. It holds an ItemData, a position cursor and
 * display flags for loading, dimmed and visible state. shift moves the cursor within
 * 0..item.maxPosition and emits a CountChange, while group updates go out on groupChanges.
 * ItemListBitmapConsumer fills the class-wide bitmapCache and calls setImage. The model also
 * remembers the last property-change callback registered on it.
 */
package jp.pritedor.tour.presentation.detail;

import android.graphics.Bitmap;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public final class ItemListViewModel extends BaseViewModel {

    public Bitmap image;
    public boolean loading = false;

    public ItemData item;
    public int position;
    public boolean dimmed;
    public boolean visible;
    public Subject<CountChange> countChanges;
    public Subject<GroupUpdate> groupChanges;

    /**
     * Kept here as well as being passed to the base class in addOnPropertyChangedCallback.
     */
    private android.databinding.Observable.OnPropertyChangedCallback view;

    // Decoded images shared by all instances, keyed by image key.
    public static Map<String, Bitmap> bitmapCache;

    @Inject
    public ItemListViewModel() {
        this.item = new ItemData();
        this.position = 0;
        this.dimmed = false;
        this.visible = true;
        // Behavior subjects replay the most recent CountChange or GroupUpdate to late subscribers;
        // toSerialized allows onNext from several threads.
        this.countChanges = BehaviorSubject.<CountChange>create().toSerialized();
        this.groupChanges = BehaviorSubject.<GroupUpdate>create().toSerialized();
        // Created by whichever instance is constructed first and shared by all later ones.
        if (ItemListViewModel.bitmapCache == null) {
            ItemListViewModel.bitmapCache = new HashMap<String, Bitmap>();
        }
    }

    @Override
    public final void addOnPropertyChangedCallback(android.databinding.Observable.OnPropertyChangedCallback view) {
        super.addOnPropertyChangedCallback(view);
        this.view = view;
    }

    @Override
    public final void removeOnPropertyChangedCallback(android.databinding.Observable.OnPropertyChangedCallback callback) {
        super.removeOnPropertyChangedCallback(callback);
        // Reference comparison, so removing a callback other than the remembered one leaves view
        // set.
        if (this.view == callback) {
            this.view = null;
        }
    }

    public final class CountChange {

        /**
         * The count argument is stored in the position field; shift passes its new cursor value
         * here.
         */
        public CountChange(int count, String label) {
            this.position = count;
            this.label = label;
        }
        public int position;
        public String label;
    }

    public final class GroupUpdate {

        /**
         * Group shape: isGroup is true, label is empty and items holds the goods.
         */
        public GroupUpdate(ArrayList<GoodsItem> goods) {
            this.isGroup = true;
            this.label = "";
            this.items = goods;
        }

        /**
         * Label shape: isGroup is false and items stays null, so readers should check isGroup
         * before using items.
         */
        public GroupUpdate(String label) {
            this.label = label;
            this.isGroup = false;
        }

        public String label;
        public boolean isGroup;
        public ArrayList<GoodsItem> items;
    }

    public final void setImage(Bitmap value) {
        this.image = value;
        notifyPropertyChanged(72);
    }

    public final void setVisible(boolean value) {
        this.visible = value;
        notifyPropertyChanged(15);
    }

    public final int getTextColor() {
        return CommonUtils.colorWithAlpha(item.colorHex, 0.7);
    }

    public final void shift(int value) {
        // Inclusive range check as in the detail model. With maxPosition 0, only position 0 is
        // reachable, so every nonzero shift is ignored.
        if (position + value <= item.maxPosition && position + value >= 0) {
            position += value;
            item.currentPosition = position;
            countChanges.onNext(new CountChange(position, item.title));
            notifyPropertyChanged(23);
        }
    }

    public final boolean isActionable() {
        // False while loading is set or when the item has no code; the default ItemData has an
        // empty code, so a new model starts non-actionable.
        return !loading && !CommonUtils.isEmpty(item.code);
    }
}
