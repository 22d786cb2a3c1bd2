/*
 * Holds order items and goods entities with a nullable completed flag.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;

public final class VenueListResult
{
    public List<OrderItem>  venues;
    public List<GoodsEntity> bookmarks;
    public Boolean          completed;

    public VenueListResult(List<OrderItem> venues, List<GoodsEntity> bookmarks, Boolean completed)
    {
        this.venues      = venues;
        this.bookmarks   = bookmarks;
        this.completed   = completed;
    }
}
