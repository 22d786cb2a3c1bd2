/*
 * Shows a list whose entries come from a permissions query on the view model's nested repository,
 * and handles list clicks and toolbar close events. onCreate sets the layout and injects
 * dependencies before it binds the injected view model and toolbar presenter, and every
 * subscription goes into the inherited subscriptions container. The adapter exists only after the
 * query reports success; its clicks go to HowToDetailNavigationConsumer along with the result's
 * enabled flag. A CLOSE event asks canUseStorage, then either shows a confirmation dialog or
 * finishes the activity.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.ManualBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.adapter.ManualAdapter;
import jp.pritedor.tour.presentation.viewmodel.SettingsViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public class HowToActivity extends BaseActivity {

    @Inject SettingsViewModel viewModel;
    @Inject ToolbarViewModel presenter;
    private ManualBinding binding;
    private ManualAdapter adapter;

    @Override
    protected void onCheckOut() {
        // The base handler runs first; then TopActivity is relaunched without animation. NEW_TASK
        // with CLEAR_TOP clears the activities above an existing TopActivity instead of stacking a
        // new copy, and check_out_key set to true marks the launch.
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

        binding = (ManualBinding) DataBindingUtil.setContentView(this, R.layout.activity_manual);

        // Injection must come before viewModel and presenter are read below, because both fields
        // are null until then.
        GoodsApplication.getInstance().component.inject(this);

        subscriptions.add(viewModel);

        binding.viewModel = viewModel;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.setModel(presenter);
        presenter.onEditEnabled();
        presenter.setTitle(getActivityLabel());

        // Subscribed with no callbacks, so any value canUseLocation emits is ignored.
        subscriptions.add(viewModel.repository.repository.canUseLocation().subscribe());
        subscriptions.add(viewModel.repository.repository.getPermissions()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On any other status, no adapter is set and the recycler view stays empty.
                    if (result.status == Definitions.ResultCode.Success) {
                        // The flag is captured with this result so the click consumer receives the
                        // value that came with the same data as the adapter.
                        boolean isLocal = result.enabled;
                        adapter = new ManualAdapter(result.info);
                        binding.recyclerView.setAdapter(adapter);

                        // Registered inside the success callback, so clicks are handled only after
                        // a successful load.
                        subscriptions.add(adapter.clicks.subscribe(new HowToDetailNavigationConsumer(this, isLocal)));
                    }
                }, error -> { })
        );

        subscriptions.add(presenter.events.observe(NavigationEvent.class)
                .subscribe(cmd -> {
                    // Other navigation event types are ignored on this screen.
                    if (cmd.type == NavigationEvent.ButtonType.CLOSE) {
                        // The flag query runs off the main thread and its answer is handled back
                        // on the main thread.
                        subscriptions.add(viewModel.repository.repository.canUseStorage()
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(res -> {
                                    // When true, the dialog is shown and the activity stays open
                                    // for HowToCloseClickListener's OK button. When false, the
                                    // screen closes at once.
                                    if (res) {
                                        new AlertDialog.Builder(this)
                                                .setMessage(R.string.manual_diaglog_message)
                                                .setPositiveButton("OK", new HowToCloseClickListener(this))
                                                .create().show();
                                        // Started right after show(), without waiting for the user
                                        // to press OK; it runs on a new thread and its result is
                                        // ignored.
                                        subscriptions.add(viewModel.repository.repository.canUseNotifications()
                                                .subscribeOn(Schedulers.newThread())
                                                .subscribe());
                                    } else {
                                        finish();
                                    }
                                }));
                    }
                })
        );
    }
}
