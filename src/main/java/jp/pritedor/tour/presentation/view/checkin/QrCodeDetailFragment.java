/*
 * Shows the details of one QR code order: header, totals and a RecyclerView of seat counter rows
 * built from a goods list. onCreateView must run before showDetail, bindDetail or setCompact,
 * because it creates viewModel, adapter and binding. bindDetail stores a copy of the QR code and
 * pushes the data into the view model. It then builds rows through GoodsEntityConsumer in sorted
 * order and hands them to the adapter. A VisibilityEvent from the view model makes
 * ShowCheckInConsumer post EditParams on relay.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.event.EventBus;
import jp.pritedor.tour.event.VisibilityEvent;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.databinding.FragmentQrCodeDetailPagerBinding;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.adapter.QuantityAdapter;
import jp.pritedor.tour.presentation.checkin.SeatCounterViewModel;
import jp.pritedor.tour.presentation.checkin.TicketListViewModel;

public final class QrCodeDetailFragment extends BaseFragment {

  @Inject public TicketListViewModel viewModel;
  private QuantityAdapter adapter;

  /**
   * Event bus owned by this fragment. ShowCheckInConsumer posts EditParams on it, carrying the
   * current qrCode and items.
   */
  public final EventBus relay = new EventBus();
  public FragmentQrCodeDetailPagerBinding binding;

  public QrCode qrCode;
  public List<OrderItem> items;

  /**
   * Linear search that returns the first category whose id matches by Objects.equals, so a null id
   * matches a null id. It returns null when nothing matches or the list is empty.
   */
  static GoodsCategory findById(
      List<GoodsCategory> categories, String categoryId) {
    //noinspection ConstantConditions
    return io.reactivex.Observable.fromArray(categories.toArray(new GoodsCategory[0]))
        .filter(goodsCategory -> Objects.equals(goodsCategory.id, categoryId))
        .blockingFirst(null);
  }

  /**
   * Same search as findById, matching order items by key and returning null when none match.
   */
  static OrderItem findByKey(List<OrderItem> items, String key) {
    //noinspection ConstantConditions
    return io.reactivex.Observable.fromArray(items.toArray(new OrderItem[0]))
        .filter(orderItem -> Objects.equals(orderItem.key, key))
        .blockingFirst(null);
  }

  public final void showDetail(QrCode qrCode, List<GoodsCategory> categories,
      List<OrderItem> items, List<GoodsEntity> goodsList, ConcertStage event, boolean visible) {
    bindDetail(qrCode, categories, items, goodsList, event, visible);
  }

  /**
   * Updates the view model flag and notifies its bound property, then sets whether the adapter's
   * rows are editable. Compact mode widens the end margins to 35dp for the header and 20dp for the
   * footer; otherwise they are 23dp and 10dp.
   */
  public final void setCompact(boolean compact) {
    viewModel.active = compact;
    viewModel.notifyPropertyChanged(44);

    adapter.setEditable(compact);

    ViewGroup.LayoutParams headerLayoutParams = binding.headerView.getLayoutParams();
    ViewGroup.LayoutParams footerLayoutParams = binding.footerView.getLayoutParams();

    if (compact) {
      ((ViewGroup.MarginLayoutParams)headerLayoutParams).setMarginEnd((int)CommonUtils.dpToPx(35.0f));
      ((ViewGroup.MarginLayoutParams)footerLayoutParams).setMarginEnd((int)CommonUtils.dpToPx(20.0f));
    } else {
      ((ViewGroup.MarginLayoutParams)headerLayoutParams).setMarginEnd((int)CommonUtils.dpToPx(23.0f));
      ((ViewGroup.MarginLayoutParams)footerLayoutParams).setMarginEnd((int)CommonUtils.dpToPx(10.0f));
    }

    // Setting the layout params again makes the views request a new layout, so the changed margins
    // take effect.
    binding.headerView.setLayoutParams(headerLayoutParams);
    binding.footerView.setLayoutParams(footerLayoutParams);
  }

  public final void bindDetail(
      QrCode qrCode, List<GoodsCategory> categories, List<OrderItem> items, List<GoodsEntity> goodsList,
      ConcertStage event, boolean visible) {
    // ShowCheckInConsumer later posts this QrCode.copyOf result, together with items.
    this.qrCode = QrCode.copyOf(qrCode);
    this.items = items;
    viewModel.items = items;

    // The view model's categories field receives goodsList, not the categories parameter.
    viewModel.categories = goodsList;
    viewModel.event = event;
    viewModel.subtitleColor = ConcertStage.defaultSubtitleColor();
    viewModel.titleColor = ConcertStage.defaultTitleColor();

    // Notifies the bound properties for the fields just assigned, so the layout rebinds them.
    viewModel.notifyPropertyChanged(8);
    viewModel.notifyPropertyChanged(30);
    viewModel.notifyPropertyChanged(4);
    viewModel.notifyPropertyChanged(1);

    viewModel.hasSelection = true;
    viewModel.notifyPropertyChanged(49);

    // Runs after items is assigned, so the totals are computed from the new items.
    viewModel.computeTotals();

    // A fresh map and a fresh list on every call, so each bind replaces the rows instead of adding
    // to the previous ones.
    Map<String, OrderItem> itemByCategory = new HashMap<>();
    List<SeatCounterViewModel> viewModels = new ArrayList<>();
    io.reactivex.Observable.fromIterable(goodsList)
        .sorted(CommonUtils.DP_SCALE)
        .forEach(new GoodsEntityConsumer(
            this, categories, itemByCategory, items, viewModels, event, visible));
    adapter.setGoods(viewModels, visible);
    adapter.setColor(ConcertStage.defaultTitleColor());
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_qr_code_detail_pager, container, false);
    binding = FragmentQrCodeDetailPagerBinding.bind(root);
    GoodsApplication.getInstance().component.inject(this);
    disposables.add(viewModel);
    binding.setViewModel(viewModel);

    adapter = new QuantityAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });

    // Holding the subscription in disposables ends it together with the fragment.
    disposables.add(viewModel.events.observe(VisibilityEvent.class)
        .subscribe(new ShowCheckInConsumer(this)));

    return root;
  }
}
