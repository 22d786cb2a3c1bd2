/*
 * Pager listener that reacts only to page selection, setting the view model's initialized flag
 * when the selected page is the last one and signaling a property change.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.support.v4.view.ViewPager;

import jp.pritedor.tour.presentation.viewmodel.WalkthroughViewModel;

final class WalkthroughPageChangeListener implements ViewPager.OnPageChangeListener {

    final WalkthroughActivity activity;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // With pageCount 4, only position 3 sets the flag to true, and moving back to any earlier
        // page sets it false again.
        WalkthroughViewModel viewModel = this.activity.viewModel;
        // true once the last page is shown
        viewModel.initialized = position == this.activity.pageCount - 1;
        // The property change makes bound views read the updated flag.
        viewModel.notifyPropertyChanged(9);
    }

    WalkthroughPageChangeListener(WalkthroughActivity activity) {
        this.activity = activity;
    }
}
