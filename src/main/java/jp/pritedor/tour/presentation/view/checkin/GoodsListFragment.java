/*
 * Lists an order's goods as quantity rows grouped under category headers, and shows totals through
 * a data-bound OrderSummaryPresenter. onCreateView binds the layout, injects the presenter and
 * sets up a RecyclerView with a QuantityAdapter. bindGoods must come after that, because it writes
 * the presenter's items and discounts, recomputes the totals, and builds adapter rows. To build
 * the rows it sorts the discount goods, keeps those with an order line through ItemFilter, and
 * turns each into rows with ItemBuilder, which forwards row events through ResultForwarder.
 * selectionSubject is exposed for list item events.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.FragmentGoodsListBinding;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.adapter.QuantityAdapter;
import jp.pritedor.tour.presentation.checkin.OrderSummaryPresenter;
import jp.pritedor.tour.presentation.checkin.SeatCounterViewModel;

public final class GoodsListFragment extends BaseFragment {

    private FragmentGoodsListBinding binding;
    private QuantityAdapter adapter;
    public Subject<ListItemEvent> selectionSubject;
    @Inject
    OrderSummaryPresenter orderPresenter;

    public GoodsListFragment() {
        // toSerialized lets onNext be called from several threads without overlapping emissions.
        // As a BehaviorSubject, it replays the latest event to each new subscriber.
        this.selectionSubject = BehaviorSubject.<ListItemEvent>create().toSerialized();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        this.binding = FragmentGoodsListBinding.bind(rootView);
        // Injection is done here rather than in onCreate, so orderPresenter stays null until the
        // view is created.
        GoodsApplication.getInstance().component.inject(this);
        // The presenter is added to the fragment's disposables, so it is disposed together with
        // them in onDestroy.
        this.disposables.add(this.orderPresenter);
        this.binding.setGoodsItem(this.orderPresenter);
        this.adapter = new QuantityAdapter();
        // Rows start editable; setCompactMode changes this later.
        this.adapter.setEditable(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setLayoutManager(layoutManager);
        this.binding.recyclerView.setAdapter(adapter);
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return rootView;
    }

    /**
     * items and discounts must be set before the two updates, which read them; neither update
     * depends on the other's result.
     */
    public final void bindGoods(List<OrderItem> orderItems, List<GoodsCategory> availableCategories, List<GoodsEntity> discountedCategories) {
        this.orderPresenter.items = orderItems;
        this.orderPresenter.discounts = discountedCategories;
        this.orderPresenter.updateTotalQuantity();
        this.orderPresenter.updateTotalPrice();
        // Maps each category id to the order line of the first goods seen in that category.
        // ItemBuilder uses the keys so that each category gets only one header.
        HashMap itemsById = new HashMap<>();
        List<SeatCounterViewModel> elements = new ArrayList<>();
        // Rows follow the order given by CommonUtils.DP_SCALE, and goods with no order line are
        // dropped. For example, discounts A and B with only A ordered give a row for A, plus a
        // header if A has a known category.
        io.reactivex.Observable.fromArray(discountedCategories.toArray(new GoodsEntity[0]))
                .sorted(CommonUtils.DP_SCALE)
                .filter(new ItemFilter(this, orderItems))
                .forEach(new ItemBuilder(this, availableCategories, itemsById, orderItems, elements));
        this.adapter.setGoods(elements, false);
    }

    /**
     * Resets the colors, marks the summary editable and passes the message to the adapter's
     * setColor. Each field change is followed by notifyPropertyChanged with a binding id so the
     * bound views refresh.
     */
    public final void showErrorState(String errorMessage) {
        this.orderPresenter.primaryColor = "#000000";
        this.orderPresenter.notifyPropertyChanged(8);
        this.orderPresenter.secondaryColor = "#FFFFFF";
        this.orderPresenter.notifyPropertyChanged(30);
        this.orderPresenter.notifyPropertyChanged(4);
        this.orderPresenter.editable = true;
        this.orderPresenter.notifyPropertyChanged(49);
        this.adapter.setColor(errorMessage);
    }

    /**
     * Switches row editability and the end margins of the two price views. Compact mode uses 35
     * and 20 dp; otherwise the margins are 23 and 10 dp. CommonUtils.dpToPx converts these to
     * pixels.
     */
    public final void setCompactMode(boolean compactMode) {
        this.adapter.setEditable(compactMode);
        ViewGroup.LayoutParams priceParams = this.binding.salePriceView.getLayoutParams();
        ViewGroup.LayoutParams regularPriceParams = this.binding.regularPriceView.getLayoutParams();
        ViewGroup.MarginLayoutParams priceMarginParams = (ViewGroup.MarginLayoutParams) priceParams;
        ViewGroup.MarginLayoutParams regularPriceMarginParams = (ViewGroup.MarginLayoutParams) regularPriceParams;
        final int PRICE_END_MARGIN = 35;
        final int REG_PRICE_END_MARGIN = 20;
        final int STRIKE_THROUGH_END_MARGIN = 23;
        final int DEFAULT_END_MARGIN = 10;
        if (compactMode) {
            priceMarginParams.setMarginEnd((int) CommonUtils.dpToPx(PRICE_END_MARGIN));
            regularPriceMarginParams.setMarginEnd((int) CommonUtils.dpToPx(REG_PRICE_END_MARGIN));
        } else {
            priceMarginParams.setMarginEnd((int) CommonUtils.dpToPx(STRIKE_THROUGH_END_MARGIN));
            regularPriceMarginParams.setMarginEnd((int) CommonUtils.dpToPx(DEFAULT_END_MARGIN));
        }

        // Setting the params back makes each view request a new layout with its changed margin.
        this.binding.salePriceView.setLayoutParams(priceMarginParams);
        this.binding.regularPriceView.setLayoutParams(regularPriceMarginParams);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the first order line whose goodsId equals q, or null when none matches or the list
     * is empty.
     */
    static OrderItem findOrderItem(List<OrderItem> orders, String q) {
        return io.reactivex.Observable.fromArray(orders.toArray(new OrderItem[0]))
                .filter(i -> Objects.equals(i.goodsId, q))
                .blockingFirst(null);
    }

    /**
     * Returns the first category whose id equals q, or null when none matches.
     */
    static GoodsCategory findGoods(List<GoodsCategory> availableCategories, String q) {
        return io.reactivex.Observable.fromArray(availableCategories.toArray(new GoodsCategory[0]))
                .filter(entry -> Objects.equals(entry.id, q))
                .blockingFirst(null);
    }

    /**
     * This is an inner, non-static class, so each event holds its fragment and can only be created
     * through a fragment instance.
     */
    public final class ListItemEvent {

        public int position;
        public String label;

        public ListItemEvent(int position, String label) {
            this.position = position;
            this.label = label;
        }
    }
}
