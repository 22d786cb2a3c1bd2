/*
 * Builds the walkthrough page list for a Single. Each subscription creates four GoodsRow pages
 * from drawable and string resources, numbered one to four, and emits them wrapped in a
 * ViewItemList.
 */
package jp.pritedor.tour.presentation.viewmodel;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.R;
import jp.pritedor.tour.domain.model.ViewItemList;
import jp.pritedor.tour.presentation.view.checkin.GoodsRow;

public final class WalkthroughPagesSource implements SingleOnSubscribe {
  private final WalkthroughViewModel viewModel;

  public WalkthroughPagesSource(WalkthroughViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void subscribe(SingleEmitter emitter) {
    // Insertion order is the order of the emitted list. Each subscription builds a fresh list, so
    // subscribers never share one.
    List<GoodsRow> rows = new ArrayList<>();
    rows.add(
        WalkthroughViewModel.createPage(
            R.drawable.walkthrough_1,
            R.string.walkthrough_main_title_1,
            R.string.walkthrough_sub_title_1));
    rows.add(
        WalkthroughViewModel.createPage(
            R.drawable.walkthrough_2,
            R.string.walkthrough_main_title_2,
            R.string.walkthrough_sub_title_2));
    rows.add(
        WalkthroughViewModel.createPage(
            R.drawable.walkthrough_3,
            R.string.walkthrough_main_title_3,
            R.string.walkthrough_sub_title_3));
    rows.add(
        WalkthroughViewModel.createPage(
            R.drawable.walkthrough_4,
            R.string.walkthrough_main_title_4,
            R.string.walkthrough_sub_title_4));
    // There is no error path: the Single succeeds once the four rows are built.
    emitter.onSuccess(new ViewItemList(rows));
  }
}
