/*
 * Supplies a view pager with one WalkthroughFragment per GoodsRow from the list given at
 * construction, so positions run from zero to the list size minus one.
 */
package jp.pritedor.tour.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import jp.pritedor.tour.presentation.view.checkin.GoodsRow;
import jp.pritedor.tour.presentation.view.checkin.WalkthroughFragment;

/**
 * FragmentPagerAdapter keeps created fragments in the manager, so getItem is only called when no
 * fragment exists yet for that position.
 */
public final class BannerPagerAdapter extends FragmentPagerAdapter {

  private List<GoodsRow> banners;

  public BannerPagerAdapter(FragmentManager fragmentManager, List<GoodsRow> banners) {
    super(fragmentManager);
    this.banners = banners;
  }

  @Override
  public Fragment getItem(int position) {
    return WalkthroughFragment.newInstance(banners.get(position));
  }

  @Override
  public int getCount() {
    return banners.size();
  }

}
