/*
 * Displays the activity_privacy_policy layout with a toolbar and loads no data of its own.
 * onCreate binds the layout and injects an EmptyPresenter and the toolbar presenter. It adds the
 * EmptyPresenter to the subscription container, calls onEditEnabled, takes the title from the
 * activity label and sends navigation events to PrivacyPolicyCloseConsumer. onCheckOut relaunches
 * TopActivity as a cleared, unanimated task root marked with check_out_key.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.ActivityPrivacyPolicyBinding;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.viewmodel.EmptyPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public class PrivacyPolicyActivity extends BaseActivity {

    @Inject EmptyPresenter viewModel;
    @Inject ToolbarViewModel presenter;
    private ActivityPrivacyPolicyBinding binding;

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
        binding = (ActivityPrivacyPolicyBinding) DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);

        // Injection follows setContentView and must come before the binding assignments below,
        // which read the injected fields.
        GoodsApplication.getInstance().component.inject(this);

        subscriptions.add(viewModel);

        binding.viewModel = viewModel;
        binding.setScreenViewModel(presenter);
        presenter.onEditEnabled();
        presenter.setTitle(getActivityLabel());

        // Every NavigationEvent goes to PrivacyPolicyCloseConsumer, with no type filter applied
        // here.
        subscriptions.add(presenter.events.observe(NavigationEvent.class)
                .subscribe(new PrivacyPolicyCloseConsumer(this))
        );
    }
}
