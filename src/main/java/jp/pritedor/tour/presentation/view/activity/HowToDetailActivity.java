/*
 * Pages through a list of URLs in a view pager with dot indicators, titled from its launch
 * arguments. createIntent stores the title, the URL list and a from-asset flag under three keys.
 * onCreate reads the same keys back, either from saved state or from the launching intent. The
 * resolved list and flag go to TabPagerAdapter, and toolbar navigation events go to
 * HowToDetailCloseConsumer.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import java.util.ArrayList;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.ActivityManualDetailBinding;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.adapter.TabPagerAdapter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public class HowToDetailActivity extends BaseActivity {

    @Inject ToolbarViewModel presenter;
    private ActivityManualDetailBinding binding;

    /**
     * These keys must match the ones read in onCreate; if only one side changes, the values read
     * there come back null or false.
     */
    public static Intent createIntent(Context context, String title, ArrayList<String> urls, boolean isFromLocal) {
        Intent intent = new Intent(context, HowToDetailActivity.class);
        intent.putExtra("title_param", title);
        intent.putStringArrayListExtra("urls_param", urls);
        intent.putExtra("from_asset_param", isFromLocal);
        return intent;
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

        binding = (ActivityManualDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_manual_detail);

        GoodsApplication.getInstance().component.inject(this);
        // The dot tabs are tied to the pager, so they show one dot per page once the adapter below
        // is set.
        binding.tabDots.setupWithViewPager(binding.viewPager);

        // Defaults used when no bundle supplies values: no title, an empty URL list and isLocal
        // false.
        String title = null;
        ArrayList<String> urls = new ArrayList<>();
        boolean isLocal = false;
        // A fresh launch reads only the intent extras, and a null extras bundle keeps the
        // defaults.
        if (null == savedInstanceState) {
            Bundle extras = getIntent().getExtras();
            if (null != extras) {
                title = extras.getString("title_param");
                // Bundle.getStringArrayList returns null for an absent key, so urls can end up
                // null despite the empty-list default.
                urls = extras.getStringArrayList("urls_param");
                isLocal = extras.getBoolean("from_asset_param");
            }
        } else {
            // On recreation, the title and flag come from saved state. If the saved state has no
            // URL list, all three values are read again from the intent, overwriting that saved
            // title and flag.
            title = savedInstanceState.getString("title_param");
            isLocal = savedInstanceState.getBoolean("from_asset_param");
            if (null != savedInstanceState.getStringArrayList("urls_param")) {
                urls = savedInstanceState.getStringArrayList("urls_param");
            } else {
                Bundle extras = getIntent().getExtras();
                if (null != extras) {
                    title = extras.getString("title_param");
                    isLocal = extras.getBoolean("from_asset_param");
                    urls = extras.getStringArrayList("urls_param");
                }
            }
        }

        // Built from whichever values the branches above chose.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), urls, isLocal);
        binding.viewPager.setAdapter(adapter);
        binding.setViewModel(presenter);
        presenter.setBackVisible(true);
        presenter.setTitle(title);

        // No type filter is applied here; every NavigationEvent reaches HowToDetailCloseConsumer.
        subscriptions.add(presenter.events.observe(NavigationEvent.class)
                .subscribe(new HowToDetailCloseConsumer(this))
        );
    }

}
