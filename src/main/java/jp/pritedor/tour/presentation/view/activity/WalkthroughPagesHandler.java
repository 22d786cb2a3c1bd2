/*
 * Builds the walkthrough pager from an emitted item list: it records the page count, creates a
 * BannerPagerAdapter over the same items and installs it along with a page change listener.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.ViewItemList;
import jp.pritedor.tour.presentation.adapter.BannerPagerAdapter;

final class WalkthroughPagesHandler implements Consumer {
    private final WalkthroughActivity activity;

    WalkthroughPagesHandler(WalkthroughActivity walkthroughActivity) {
        this.activity = walkthroughActivity;
    }

    @Override
    public final void accept(Object obj) {
        WalkthroughActivity walkthroughActivity = this.activity;
        ViewItemList viewItemList = (ViewItemList) obj;
        // pageCount always equals the number of items; three items give pageCount 3.
        walkthroughActivity.pageCount = viewItemList.items.size();
        walkthroughActivity.pageAdapter = new BannerPagerAdapter(walkthroughActivity.getSupportFragmentManager(), viewItemList.items);
        walkthroughActivity.binding.viewPager.setAdapter(walkthroughActivity.pageAdapter);
        // Each emission adds another page change listener and keeps the earlier ones, because none
        // are removed here.
        walkthroughActivity.binding.viewPager.addOnPageChangeListener(new WalkthroughPageChangeListener(walkthroughActivity));
    }
}
