package jp.pritedor.tour.presentation.adapter;

import android.support.v4.app.k;

import java.util.ArrayList;

import jp.pritedor.tour.presentation.detail.GoodsItem;
import jp.pritedor.tour.presentation.view.checkin.GoodsImageFragment;

public final class TabPagerAdapter2 extends android.support.v4.app.q {
    private boolean firstPage;
    private ArrayList<GoodsItem> pages;

    public TabPagerAdapter2(k fm, ArrayList<GoodsItem> pages) {
        super(fm);
        this.pages = pages;
        this.firstPage = true;
    }

    @Override
    public final int c() {
        return this.pages.size();
    }

    @Override
    public final android.support.v4.app.f a(int pos) {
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
