/*
 * Displays SeatCounterViewModel rows and pushes the adapter-wide editable flag, compact flag and
 * text color into each view model as it is bound. Each setter stores its value and calls
 * notifyDataSetChanged, so visible rows are rebound with the new setting. The view models
 * themselves hold the counts, and binding only reloads them from the order under the conditions
 * below.
 */
package jp.pritedor.tour.presentation.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.GoodsQuantityItemBinding;
import jp.pritedor.tour.presentation.checkin.SeatCounterViewModel;

public final class QuantityAdapter extends RecyclerView.Adapter {

  private boolean editable = false;
  private boolean compact = false;
  /**
   * The default text color until setColor is called. It is copied into each view model's textColor
   * on bind.
   */
  private String color = "#000000";

  private List<SeatCounterViewModel> goods = new ArrayList<>();

  public final void setColor(String color) {
    this.color = color;
    notifyDataSetChanged();
  }

  /**
   * goods is held as passed, and compact applies to every row until the next call.
   */
  public final void setGoods(List<SeatCounterViewModel> goods, boolean compact) {
    this.goods = goods;
    this.compact = compact;
    notifyDataSetChanged();
  }

  public final void setEditable(boolean editable) {
    this.editable = editable;
    notifyDataSetChanged();
  }

  public static final class QuantityViewHolder extends RecyclerView.ViewHolder {
    GoodsQuantityItemBinding binding;

    public QuantityViewHolder(View itemView) {
      super(itemView);
      binding = (GoodsQuantityItemBinding) DataBindingUtil.bind(itemView);
    }
  }

  @Override
  public final int getItemCount() {
    return goods.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    QuantityViewHolder viewHolder = (QuantityViewHolder) holder;
    GoodsQuantityItemBinding binding = viewHolder.binding;
    SeatCounterViewModel viewModel = goods.get(position);
    // editable is always set to the adapter's editable. The count is reloaded from order, or 0 when
    // there is none, only when editable and not changed, so user edits survive rebinding.
    if ((viewModel.editable = editable) && !viewModel.changed) {
      // For example, an editable, unchanged row whose order has quantity 3 shows 3 on each bind.
      // With no order it shows 0.
      viewModel.count = viewModel.order == null ? 0 : viewModel.order.quantity;
    }
    viewModel.textColor = color;
    viewModel.setVisible(compact);
    // Refreshed on every bind so index matches the row's current position.
    viewModel.index = position;
    // Called after all the fields above are written, so the binding picks up the updated values.
    viewModel.notifyPropertyChanged(3);
    binding.setViewModel(goods.get(position));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_goods_quantity, parent, false);
    return new QuantityViewHolder(view);
  }

}
