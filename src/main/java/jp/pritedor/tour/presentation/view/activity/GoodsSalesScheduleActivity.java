/*
 * Fills a sales schedule list by chaining two requests. The first, getPurchases, runs on a new
 * thread; when its flag is true, its result builds the ScheduleAdapter and its ConcertStage id
 * keys a second load of the SALES_SCHEDULE resource. The second result goes to
 * GoodsSalesScheduleUpdateConsumer. A failure of either request goes to a
 * GoodsSalesScheduleErrorConsumer, and toolbar navigation goes to GoodsSalesScheduleCloseConsumer.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.databinding.SalesScheduleBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.adapter.ScheduleAdapter;
import jp.pritedor.tour.presentation.viewmodel.ShopViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * 商品販売スケジュールActivity
 */

public class GoodsSalesScheduleActivity extends BaseActivity {
    @Inject ShopViewModel viewModel;
    @Inject ToolbarViewModel toolbar;
    ScheduleAdapter scheduleAdapter;
    private SalesScheduleBinding binding;

    /**
     * Hides progress before showing the error dialog.
     */
    final void onLoadError() throws Exception {
        hideProgress();
        showErrorDialog();
    }

    @Override
    protected void onCheckOut() {
        super.onCheckOut();
        Intent intent = new Intent(this, TopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("check_out_key", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_sales_schedule);
        GoodsApplication.getInstance().component.inject(this);
        // The view model is added to subscriptions alongside the requests made below.
        subscriptions.add(viewModel);
        binding.viewModel = viewModel;
        /*
         * recyclerViewの設定
         */
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.setModel(toolbar);
        toolbar.onEditEnabled();
        toolbar.setTitle(getActivityLabel());
        // This one progress display covers both requests; the second load does not show it again.
        showProgress();
        /*
         * toolbarEvent
         * Toolbarイベント
         */
        subscriptions.add(toolbar.events.observe(NavigationEvent.class)
                .subscribe(new GoodsSalesScheduleCloseConsumer(this)));
        // The first callback hides progress before it checks the flag, so a false flag leaves the
        // list without an adapter and shows no error dialog.
        subscriptions.add(viewModel.firstRepository.repository.getPurchases()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    /*
                     * hideProgress
                     * Progress非表示
                     */
                    hideProgress();
                    /*
                     * 取得Status判別
                     */
                    if (result.flag) {
                        /*
                         * 取得Status == 成功の場合
                         * ConcertStage取得
                         */
                        ConcertStage concertStage = result.entity;
                        /*
                         * ScheduleAdapterの生成
                         */
                        scheduleAdapter = new ScheduleAdapter(result);
                        // The adapter is set before the second request starts, so the list already
                        // shows the first result; the second load reads concertStage.id, so
                        // result.entity must be non-null.
                        binding.recyclerView.setAdapter(scheduleAdapter);
                        /*
                         * viewModel.secondRepository.fetch
                         * ConcertStageのIDで追加情報を取得
                         */
                        subscriptions.add(viewModel.secondRepository.load(Definitions.ResourceType.SALES_SCHEDULE, concertStage.id)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new GoodsSalesScheduleUpdateConsumer(this),
                                        new GoodsSalesScheduleErrorConsumer(this)));
                    }
                }, new GoodsSalesScheduleErrorConsumer(this)));
    }
}
