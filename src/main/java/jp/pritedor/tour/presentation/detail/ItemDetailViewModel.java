/*
 * Bindable view model for one item's detail screen. It holds an ItemData and a position cursor.
 * shift moves the cursor, copies it into the item, emits a SelectionChange and raises a property
 * change. BitmapConsumer fills the class-wide bitmapCache and calls setImage, and the remaining
 * getters derive display state from the current item.
 */
package jp.pritedor.tour.presentation.detail;

import android.graphics.Bitmap;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public final class ItemDetailViewModel extends BaseViewModel {

    public Bitmap image;

    public int position = 0;
    public int toggleCount = 0;
    public ItemData item = new ItemData();
    public Subject<SelectionChange> positionChanges;
    public Subject<ItemGroup> groupChanges;

    /**
     * A PublishSubject, so subscribers only see queries emitted after they subscribe, unlike the
     * two behavior subjects, which replay the latest value.
     */
    public final Subject<String> queries;

    // Decoded images shared by all instances, keyed by image key.
    public static Map<String, Bitmap> bitmapCache;

    @Inject
    public ItemDetailViewModel() {
        // The behavior subjects replay the last emitted change to a new subscriber, and
        // toSerialized lets onNext be called from more than one thread.
        positionChanges = BehaviorSubject.<SelectionChange>create().toSerialized();
        groupChanges = BehaviorSubject.<ItemGroup>create().toSerialized();
        queries = PublishSubject.<String>create().toSerialized();
        // The first instance constructed creates the map, and later instances reuse it, so cached
        // bitmaps outlive any single view model.
        if (ItemDetailViewModel.bitmapCache == null) {
            ItemDetailViewModel.bitmapCache = new HashMap<String, Bitmap>();
        }
    }

    public final class SelectionChange {
        public SelectionChange(int position, String label) {
            this.position = position;
            this.label = label;
        }
        public int position;
        public String label;
    }

    public final class ItemGroup {
        public ItemGroup(ArrayList<GoodsItem> items) {
            this.items = items;
        }
        public ArrayList<GoodsItem> items;
    }

    public final void setImage(Bitmap value) {
        this.image = value;
        notifyPropertyChanged(72);
    }

    public final void shift(int value) {
        // The bound is inclusive at both ends. For example, with position 2 and maxPosition 3,
        // shift(1) moves to 3, while shift(2) would reach 5 and returns with nothing changed or
        // emitted.
        if (position + value < 0 || position + value > item.maxPosition) {
            return;
        }
        position += value;
        item.currentPosition = position;
        positionChanges.onNext(new SelectionChange(position, item.title));
        notifyPropertyChanged(23);
    }

    public final boolean isEven() {
        // True for toggleCount 0, 2, 4 and so on, and false for odd counts.
        return toggleCount % 2 == 0;
    }

    public final int getTextColor() {
        return CommonUtils.colorWithAlpha(item.colorHex, 0.7);
    }

    public final boolean isFlagged() {
        return item.flagged;
    }

    public final boolean hasFirstLabel() {
        // False when the item or its goods list is null or empty, or when the first entry's label
        // is null or empty; otherwise true.
        return !(item == null || item.goods == null || item.goods.size() <= 0
                || item.goods.get(0).label == null || item.goods.get(0).label.isEmpty());
    }

    public final boolean isEnabled() {
        return item.enabled;
    }

    public final Boolean hasCode() {
        return !jp.pritedor.tour.definition.CommonUtils.isEmpty(item.code);
    }
}
