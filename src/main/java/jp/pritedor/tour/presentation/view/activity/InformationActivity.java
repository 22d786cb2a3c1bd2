/*
 * Shows an information list whose data is loaded by a token check followed by a resource sync.
 * After binding and injection, toolbar navigation events go to InformationCloseConsumer and a
 * progress indicator is shown. getTokenStatus(false) is then flat-mapped through
 * ResourceSyncFunction on a new thread. Results arrive on the main thread at
 * InformationListConsumer, and errors at InformationLoadConsumer. On destroy, a stored preference
 * flag is reset.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.InformationBinding;
import jp.pritedor.tour.checkout.ResourceSyncFunction;
import jp.pritedor.tour.checkout.ResourceSyncUseCase;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.viewmodel.InfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public class InformationActivity extends BaseActivity {

    @Inject InfoViewModel viewModel;
    @Inject ToolbarViewModel presenter;

    InformationBinding binding;

    @Override
    protected void onCheckOut() {
        super.onCheckOut();
        // Same check-out relaunch of TopActivity as a cleared, unanimated task root.
        Intent intent = new Intent(this, TopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("check_out_key", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (InformationBinding) DataBindingUtil.setContentView(this, R.layout.activity_information);

        GoodsApplication.getInstance().component.inject(this);

        subscriptions.add(viewModel);

        binding.viewModel = viewModel;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.setModel(presenter);
        presenter.onEditEnabled();
        presenter.setTitle(getActivityLabel());

        subscriptions.add(presenter.events.observe(NavigationEvent.class)
                .subscribe(new InformationCloseConsumer(this))
        );

        // Progress is shown before the chain starts. Nothing in onCreate hides it again, so that
        // happens only outside this method.
        showProgress();
        // The same use case supplies the token query and is passed to ResourceSyncFunction for the
        // flat-mapped sync step.
        ResourceSyncUseCase useCase = viewModel.repository;
        subscriptions.add(useCase.cacheRepository.getTokenStatus(false)
                .flatMap(new ResourceSyncFunction(useCase))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InformationListConsumer(this), new InformationLoadConsumer(this))
        );
    }

    /**
     * Package-visible helper that asks for the error dialog first and then hides the progress
     * indicator.
     */
    final void showErrorAndHideProgress() throws Exception {
        showErrorDialog();
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including recreation after a configuration change, so
        // is_show_notification_key in the devil_passport preferences becomes false each time;
        // apply() writes asynchronously.
        SharedPreferences preferences = GoodsApplication.getInstance().getSharedPreferences("devil_passport", MODE_PRIVATE);
        preferences.edit()
                .putBoolean("is_show_notification_key", false)
                .apply();
    }
}
