/*
 * Mutable data behind one goods item. It is built empty, from a GoodsCategory (one Category-kind
 * goods entry), or from a GoodsEntity and its LocalRecords. The view models read it for display
 * and update currentPosition as their cursor moves within 0..maxPosition. Every constructor
 * assigns every field, with colorHex defaulting to white and fallbackColor to black.
 */
package jp.pritedor.tour.presentation.detail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.LocalRecord;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;

public final class ItemData {

    public ItemData() {
        this.title = "";
        this.subtitle = "";
        this.goods = new ArrayList<GoodsItem>();
        this.flagged = false;
        this.code = "";
        this.enabled = false;
        this.caption = "";
        this.rank = 0;
        this.price = 0;
        this.currentPosition = 0;
        this.maxPosition = 0;
        this.colorHex = "#FFFFFF";
        this.fallbackColor = "#000000";
        this.favorite = false;
    }

    public ItemData(GoodsCategory category, int rank) {
        this.title = "";
        this.subtitle = category.name;
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to keep add
        // working on goods.
        this.goods = new ArrayList<GoodsItem>(Arrays.asList(new GoodsItem(category.label, false, Definitions.GoodsKind.Category)));
        this.flagged = false;
        this.code = "";
        this.enabled = false;
        this.caption = category.caption;
        this.rank = rank;
        this.price = 0;
        this.currentPosition = 0;
        this.maxPosition = 0;
        this.colorHex = "#FFFFFF";
        this.fallbackColor = "#000000";
        this.favorite = false;
    }

    public ItemData(GoodsEntity entity, List<LocalRecord> list) {
        this.title = entity.id;
        this.subtitle = "";
        this.goods = new ArrayList<GoodsItem>();
        // fromArray with sorted and forEach runs synchronously on this thread, so goods is already
        // filled, in RECORD_ORDER, when the constructor returns. goods must be assigned before
        // this line because GoodsItemConsumer appends to it.
        io.reactivex.Observable.fromArray(list.toArray(new LocalRecord[list.size()])).sorted(CommonUtils.RECORD_ORDER).forEach(new GoodsItemConsumer(this, entity));
        this.flagged = entity.flagged;
        this.code = entity.code;
        this.enabled = entity.enabled;
        this.caption = entity.name;
        this.rank = entity.rank;
        this.price = entity.price;
        // The cursor always starts at 0; the entity only supplies the upper bound maxPosition that
        // shift checks against.
        this.currentPosition = 0;
        this.maxPosition = entity.maxPosition;
        this.colorHex = "#FFFFFF";
        this.fallbackColor = "#000000";
        this.favorite = false;
    }

    public String title;
    public String subtitle;
    public List<GoodsItem> goods;
    /**
     * Boxed values: isFlagged and isEnabled in the detail view model unbox these fields, so they
     * must not be null when those getters run.
     */
    public Boolean flagged;
    String code;
    public Boolean enabled;
    public String caption;
    public int rank;
    public int price;
    public int currentPosition;
    int maxPosition;
    public Boolean favorite;
    public String colorHex;
    private String fallbackColor;
}
