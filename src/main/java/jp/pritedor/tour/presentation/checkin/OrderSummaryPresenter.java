/*
 * Holds the order summary shown by the goods list: the order lines, the discount goods used for
 * pricing, the derived totals, and display color and editable fields. Each update method
 * recomputes one total from items and then notifies bound views of that property's change.
 */
package jp.pritedor.tour.presentation.checkin;

import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class OrderSummaryPresenter extends BaseViewModel {

    public String primaryColor;
    public int totalPrice;
    public int totalQuantity;
    public String secondaryColor;
    public boolean editable;
    public List<GoodsEntity> discounts;
    public List<OrderItem> items;

    @Inject
    public OrderSummaryPresenter() {
        this.totalQuantity = 0;
        this.totalPrice = 0;
        this.primaryColor = "#000000";
        this.secondaryColor = "#FFFFFF";
        this.editable = false;
    }

    /**
     * Compares with Objects.equals, so a null id on both sides counts as a match.
     */
    static final boolean matchesId(String id, GoodsEntity goods) throws Exception {
        return Objects.equals(goods.id, id);
    }

    /**
     * Sums the quantity of every line; for example, lines of 2 and 3 give 5. items must be set
     * first, as GoodsListFragment.bindGoods does.
     */
    public final void updateTotalQuantity() {
        final int[] total = new int[]{0};
        Observable.fromArray(this.items.toArray(new OrderItem[0]))
                .forEach(element -> total[0] += element.quantity);
        this.totalQuantity = total[0];
        this.notifyPropertyChanged(86);
    }

    /**
     * Each line adds its goods price times its quantity. For example, 300 x 2 plus 150 x 1 gives
     * 750. Lines whose goods id is not among discounts add nothing.
     */
    public final void updateTotalPrice() {
        final int[] total = new int[]{0};
        Observable.fromArray(this.items.toArray(new OrderItem[0]))
                .forEach(new DiscountAccumulator(this, total));
        this.totalPrice = total[0];
        this.notifyPropertyChanged(85);
    }

}
