/*
 * Wraps the list of GoodsRow items to be shown in a view.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.presentation.view.checkin.GoodsRow;

public final class ViewItemList
{
    public List<GoodsRow> items;

    public ViewItemList(List<GoodsRow> items)
    {
        this.items = items;
    }
}
