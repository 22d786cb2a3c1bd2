/*
 * Mutable working state for an item, with its stage, order items, categories, goods and local
 * records.
 */
package jp.pritedor.tour.domain.model;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.LocalRecord;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class ItemState
{
    public ResultCode      status;
    public QrCode          item;
    public ConcertStage    entity;
    public List<OrderItem> items;
    public List<GoodsCategory>  tags;
    public List<GoodsEntity>    sales;
    public List<LocalRecord>    options;

    /**
     * Only items and options start as empty lists; tags and sales stay null until they are
     * assigned.
     */
    public ItemState()
    {
        this.status = ResultCode.Success;
        this.items = new ArrayList<OrderItem>();
        this.options = new ArrayList<LocalRecord>();
    }
}
