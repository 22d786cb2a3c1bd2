/*
 * Supplies a view pager with one GoodsImageFragment per GoodsItem, built from the item's label,
 * selected flag and kind. The firstPage flag lives across getItem calls and decides which fragment
 * is zoom-animated.
 */
package jp.pritedor.tour.presentation.adapter;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

import jp.pritedor.tour.presentation.detail.GoodsItem;
import jp.pritedor.tour.presentation.view.checkin.GoodsImageFragment;

public final class GoodsImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private boolean firstPage;
    private ArrayList<GoodsItem> pages;

    public GoodsImagePagerAdapter(FragmentManager fm, ArrayList<GoodsItem> pages) {
        super(fm);
        // The list is stored as given, and getCount and getItem read it on every call.
        this.pages = pages;
        this.firstPage = true;
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final android.support.v4.app.Fragment getItem(int pos) {
        GoodsItem page = this.pages.get(pos);
        GoodsImageFragment f = GoodsImageFragment.newInstance(page.label, page.selected, page.kind);
        // Only the first fragment this adapter ever creates is zoom-animated. Every later one gets
        // false, including a re-created first page.
        f.zoomAnimated = firstPage;
        if (firstPage) {
            firstPage = false;
        }
        return f;
    }
}
