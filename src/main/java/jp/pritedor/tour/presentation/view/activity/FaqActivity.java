/*
 * Shows the FAQ list in a RecyclerView. It shows a progress indicator, loads the account data on a
 * new thread and builds a FaqAdapter from the response on the main thread. Loading events drive
 * the progress indicator, error events are swallowed, and toolbar navigation closes the screen.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.FaqBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.event.ErrorEvent;
import jp.pritedor.tour.event.LoadingEvent;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.adapter.FaqAdapter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;
import jp.pritedor.tour.presentation.viewmodel.TourInfoViewModel;

public class FaqActivity extends BaseActivity {
  @Inject public ToolbarViewModel toolbar;
  @Inject TourInfoViewModel viewModel;
  private FaqBinding binding;

  /**
   * Hides the progress indicator before showing the generic error dialog.
   */
  final void onLoadError() throws Exception {
    this.hideProgress();
    this.showErrorDialog();
  }

  @Override
  protected void onCheckOut() {
    super.onCheckOut();
    Intent intent = new Intent(this, TopActivity.class);
    intent.addFlags(65536);
    intent.addFlags(335544320);
    intent.putExtra("check_out_key", true);
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = (FaqBinding) DataBindingUtil.setContentView(this, R.layout.activity_faq);
    GoodsApplication.getInstance().component.inject(this);
    // The view model itself is added to subscriptions alongside the stream subscriptions, so it is
    // held by the same container.
    this.subscriptions.add(this.viewModel);
    this.binding.viewModel = this.viewModel;
    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.binding.setModel(this.toolbar);
    this.toolbar.onEditEnabled();
    this.toolbar.setTitle(getActivityLabel());
    this.subscriptions.add(this.viewModel.events.observe(LoadingEvent.class).subscribe(new FaqProgressConsumer(this)));
    // Error events are consumed by a no-op, so failures surface only through the load result or
    // the error consumer.
    this.subscriptions.add(this.viewModel.events.observe(ErrorEvent.class).subscribe(NoOpConsumer.noOpConsumer));
    this.subscriptions.add(this.toolbar.events.observe(NavigationEvent.class).subscribe(new FaqCloseConsumer(this)));
    showProgress();
    this.subscriptions.add(
        this.viewModel.productRepository.repository.getAccount().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
          hideProgress();
          // A list is built only for a Success status with a non-null entity. A Success with a
          // null entity falls through to the error dialog.
          if ((response.status == Definitions.ResultCode.Success) && (response.entity != null)) {
            FaqAdapter adapter = new FaqAdapter(response.entity);
            this.binding.recyclerView.setAdapter(adapter);
            return;
          }
          showErrorDialog();
        }, new FaqLoadConsumer(this)));
  }

  @Override
  protected void onStart() {
    super.onStart();
  }
}
