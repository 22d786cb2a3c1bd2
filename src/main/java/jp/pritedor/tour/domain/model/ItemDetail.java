/*
 * Serializable snapshot of an item with its stage, sales, categories, goods and image.
 */
package jp.pritedor.tour.domain.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class ItemDetail implements Serializable
{
    public ResultCode          status;
    public QrCode              item;
    public ConcertStage        entity;
    public List<OrderItem>     sales;
    public List<GoodsCategory>  groups;
    public List<GoodsEntity>    bookmarks;
    /**
     * transient keeps the bitmap out of serialization, so a deserialized copy has a null image.
     */
    public transient Bitmap    image;
    public Boolean             favorite;

    /**
     * favorite starts false rather than null, and status starts at Success; the lists stay null
     * until they are assigned.
     */
    public ItemDetail()
    {
        this.favorite = false;
        this.status = ResultCode.Success;
    }
}
