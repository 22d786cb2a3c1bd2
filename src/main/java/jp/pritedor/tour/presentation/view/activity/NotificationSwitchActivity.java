/*
 * Lists notification toggles built from a purchase summary, which can be switched one at a time or
 * all together. onCreate binds the layout, injects dependencies, sets up the toolbar and creates a
 * NoticeAdapter. Toolbar events go to NotificationSwitchCloseConsumer, and the adapter's results
 * stream goes to NotificationSwitchSaveConsumer. After a successful load, the adapter's notices
 * are rebuilt as a leading select-all row followed by one row per item, and then the adapter is
 * attached. showErrorDialogWithCallback shows an OK dialog whose listener receives a
 * VenueSelectionResult.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.ActivityNotificationSwitchBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusItemList;
import jp.pritedor.tour.domain.model.VenueSelectionResult;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.adapter.NoticeAdapter;
import jp.pritedor.tour.presentation.adapter.SelectAllConsumer;
import jp.pritedor.tour.presentation.adapter.SingleToggleConsumer;
import jp.pritedor.tour.presentation.detail.ToggleItem;
import jp.pritedor.tour.presentation.viewmodel.ImagePresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public class NotificationSwitchActivity extends BaseActivity {

    @Inject ImagePresenter viewModel;
    @Inject ToolbarViewModel presenter;
    NoticeAdapter adapter;
    private ActivityNotificationSwitchBinding binding;

    final void showErrorDialogWithCallback(String message, VenueSelectionResult tag) {
        // The title is always dialog_title_default_error and only the message varies; tag is
        // passed with this activity to NotificationSwitchConfirmListener.
        showDialogOKBtn(getResources().getString(R.string.dialog_title_default_error), message, new NotificationSwitchConfirmListener(this, tag));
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityNotificationSwitchBinding) DataBindingUtil.setContentView(this, R.layout.activity_notification_switch);

        GoodsApplication.getInstance().component.inject(this);

        subscriptions.add(viewModel);

        binding.viewModel = viewModel;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Makes the layout manager hand its child views back to the recycled pool when the
        // RecyclerView is detached from the window.
        layoutManager.setRecycleChildrenOnDetach(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.setViewModel(presenter);
        presenter.onEditEnabled();
        presenter.setTitle(getActivityLabel());

        // The adapter is created before the subscriptions below, because both the results
        // subscription and the load callback use it.
        adapter = new NoticeAdapter();

        // Closeを設定する
        subscriptions.add(presenter.events.observe(NavigationEvent.class)
                .subscribe(new NotificationSwitchCloseConsumer(this))
        );

        // 保存のイベント処理
        adapter.results.subscribe(new NotificationSwitchSaveConsumer(this));

        // 通知リストを取得して表示する
        viewModel.itemUseCase.repository.getPurchaseSummary().subscribe(result -> {
                    // On any other status, the generic error dialog is shown and the recycler gets
                    // no adapter.
                    if (result.status == Definitions.ResultCode.Success) {
                        NoticeAdapter currentAdapter = this.adapter;
                        // Clearing first means a repeated emission replaces the rows instead of
                        // appending to them.
                        currentAdapter.notices.clear();
                        // With a null or empty item list, not even the select-all row is added, so
                        // the list is empty.
                        if (null != result.items && 0 < result.items.size()) {
                            // すべてを選択する処理を適用
                            ToggleItem allItem = new ToggleItem(null, false, null, null, 0);
                            allItem.selectionChanges.subscribe(new SelectAllConsumer(currentAdapter));
                            currentAdapter.notices.add(allItem);
                            // Item rows are numbered from 1 because index 0 belongs to the
                            // select-all row; three items get indices 1, 2 and 3.
                            int idx = 1;
                            // 渡された項目をレコードとして用意し、個別選択の処理を適用
                            for (StatusItemList.ItemLabel itemLabel : result.items) {
                                // Each row starts in its info.on state, and its enabledChanges go
                                // to a SingleToggleConsumer bound to both the adapter and that
                                // row.
                                ToggleItem item = new ToggleItem(itemLabel.info.suggestion, itemLabel.info.on, itemLabel.label, itemLabel.info.id, idx);
                                item.enabledChanges.subscribe(new SingleToggleConsumer(currentAdapter, item));
                                currentAdapter.notices.add(item);
                                idx++;
                            }
                        }
                        // データを操作して通知する
                        currentAdapter.notifyDataSetChanged();
                        // The adapter is attached only after the first successful load has filled
                        // it.
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        showErrorDialog();
                    }
                }
        );
    }
}
