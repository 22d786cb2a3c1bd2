/*
 * Multi-page introduction shown in a ViewPager with tab dots, ending on the home screen. onCreate
 * binds the layout, injects the view model, links the tabs to the pager, builds the pages on a
 * background thread through WalkthroughPagesSource and hands them to WalkthroughPagesHandler on
 * the main thread. The next button goes to WalkthroughClickHandler, and showNextPage either moves
 * one page ahead or, on the last page, opens TopActivity; the startActivity override finishes this
 * screen whenever it leaves.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.ActivityWalkthroughBinding;
import jp.pritedor.tour.presentation.adapter.BannerPagerAdapter;
import jp.pritedor.tour.presentation.viewmodel.WalkthroughPagesSource;
import jp.pritedor.tour.presentation.viewmodel.WalkthroughViewModel;

public class WalkthroughActivity extends BaseUpdateActivity {

    int pageCount;

    @Inject
    WalkthroughViewModel viewModel;

    BannerPagerAdapter pageAdapter;
    ActivityWalkthroughBinding binding;

    /**
     * With pageCount 3, pages 0 and 1 move ahead by one and page 2 opens TopActivity; while
     * pageCount is still 0, index 0 is not below -1, so the first press goes straight to
     * TopActivity.
     */
    final void showNextPage() {
        final int currentIndex = this.binding.viewPager.getCurrentItem();
        if (currentIndex < pageCount - 1) {
            this.binding.viewPager.setCurrentItem(currentIndex + 1);
        } else {
            startActivity(TopActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_walkthrough);

        GoodsApplication.getInstance().component.inject(this);

        this.subscriptions.add(this.viewModel);

        this.binding.setViewModel(this.viewModel);

        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);

        this.subscriptions.add(
            Single.create(new WalkthroughPagesSource(this.viewModel)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new WalkthroughPagesHandler(this)));

        this.binding.nextButton.setOnClickListener(new WalkthroughClickHandler(this));
    }

    /**
     * Every start from this screen also finishes it, so Back from the next screen does not come
     * back to the walkthrough.
     */
    @Override
    protected void startActivity(Class<? extends AppCompatActivity> activityClazz) {
        super.startActivity(activityClazz);
        this.finish();
    }
}
