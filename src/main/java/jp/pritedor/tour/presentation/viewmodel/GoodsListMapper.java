/*
 * Adapts a StatusBoundItem emission into GoodsViewModel.loadGoodsList, pairing its status and item
 * with the order list fixed at construction; the value returned is that Single itself, not its
 * outcome.
 */
package jp.pritedor.tour.presentation.viewmodel;

import io.reactivex.functions.Function;

import java.util.List;

import jp.pritedor.tour.domain.model.StatusBoundItem;

public final class GoodsListMapper implements Function {
  private final GoodsViewModel viewModel;
  private final List goodsList;

  public GoodsListMapper(GoodsViewModel viewModel, List goodsList) {
    this.viewModel = viewModel;
    this.goodsList = goodsList;
  }

  @Override
  public final Object apply(Object input) {
    GoodsViewModel viewModel = this.viewModel;
    List goodsList = this.goodsList;
    // Any other input type throws ClassCastException.
    StatusBoundItem boundItem = (StatusBoundItem) input;
    return viewModel.loadGoodsList(boundItem.status, boundItem.item, goodsList);
  }
}
