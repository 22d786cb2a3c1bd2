package jp.pritedor.tour.presentation.checkin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.event.VisibilityEvent;
import jp.pritedor.tour.presentation.base.BaseViewModel;

/**
 * Goods of one QR code with their totals. The fragment sets items, categories and event, then
 * calls computeTotals.
 */
public final class TicketListViewModel extends BaseViewModel {
    public List<OrderItem> items = new ArrayList<>();
    public List<GoodsEntity> categories = new ArrayList<>();
    public ConcertStage event;
    public String subtitleColor = "#000000";
    public String titleColor = "#FFFFFF";
    public boolean active = false;
    public boolean hasSelection = false;
    public int totalQuantity = 0;
    public int totalPrice = 0;

    @Inject
    public TicketListViewModel() {
    }

    /**
     * Sums the quantities, and each quantity times the price of the goods with the same key. Items
     * without such goods add to the quantity only.
     */
    public final void computeTotals() {
        int quantity = 0;
        int price = 0;
        for (OrderItem item : items) {
            quantity += item.quantity;
            for (GoodsEntity goods : categories) {
                if (Objects.equals(goods.key, item.key)) {
                    price += goods.price * item.quantity;
                    break;
                }
            }
        }
        totalQuantity = quantity;
        notifyPropertyChanged(86);
        totalPrice = price;
        notifyPropertyChanged(85);
    }

    /**
     * The add button of the edit screen.
     */
    public final void onAddClicked() {
        events.post(new VisibilityEvent());
    }
}
