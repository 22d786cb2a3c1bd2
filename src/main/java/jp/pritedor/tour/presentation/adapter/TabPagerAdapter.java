/*
 * Pages one ImageFragment per title, all created with the same highlight flag given at
 * construction, so positions run from zero to the title count minus one.
 */
package jp.pritedor.tour.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import jp.pritedor.tour.presentation.view.checkin.ImageFragment;

/**
 * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state, so
 * getItem may be called again for the same position.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {

  private List<String> titles;
  private boolean highlight;

  public TabPagerAdapter(FragmentManager fragmentManager, List<String> titles, boolean highlight) {
    super(fragmentManager);
    this.titles = titles;
    this.highlight = highlight;
  }

  @Override
  public Fragment getItem(int position) {
    return ImageFragment.newInstance(titles.get(position), highlight);
  }

  @Override
  public int getCount() {
    return titles.size();
  }

}
