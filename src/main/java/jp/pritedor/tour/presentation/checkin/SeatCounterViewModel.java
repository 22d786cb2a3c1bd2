package jp.pritedor.tour.presentation.checkin;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.presentation.base.BaseViewModel;

/**
 * One row of a quantity list: either a category header (summary) or one goods with its ordered
 * count. Count changes made with the row's buttons are sent on itemEvents.
 */
public final class SeatCounterViewModel extends BaseViewModel {
    public boolean editable = false;
    public boolean changed = false;
    public int count = 0;
    public OrderItem order;
    public int index = 0;
    public boolean summary = false;
    public GoodsCategory category;
    public GoodsEntity option;
    public boolean showLabel = false;
    public boolean visible = false;
    public String textColor = "#FFFFFF";

    public final Subject<CountChange> itemEvents = PublishSubject.<CountChange>create().toSerialized();

    public final class CountChange {
        public CountChange(OrderItem item, int count, String label) {
            this.item = item;
            this.count = count;
            this.label = label;
        }

        public OrderItem item;
        public int count;
        public String label;
    }

    /**
     * Makes this row the header of the category.
     */
    public final void setCategory(GoodsCategory category) {
        this.category = category;
        this.summary = true;
        notifyPropertyChanged(14);
    }

    /**
     * Marks a goods row that sits under a category header; its name is shown as a label.
     */
    public final void setInCategory() {
        this.showLabel = true;
        notifyPropertyChanged(13);
    }

    /**
     * Sets the goods of this row and its order item, which may be null. The count starts from the
     * ordered quantity.
     */
    public final void setItem(OrderItem order, GoodsEntity option) {
        this.order = order;
        this.option = option;
        this.count = order == null ? 0 : order.quantity;
        notifyPropertyChanged(33);
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(76);
    }

    public final boolean isSpecialOption() {
        return visible;
    }

    /**
     * Steps the count by delta and reports the new count. A step that leaves 0..maxPosition of the
     * row's goods is dropped, as on the goods list.
     */
    public final void adjustCount(int delta) {
        int next = count + delta;
        if (next < 0 || next > option.maxPosition) {
            return;
        }
        count = next;
        changed = true;
        notifyPropertyChanged(23);
        itemEvents.onNext(new CountChange(order, count, option.code));
    }
}
