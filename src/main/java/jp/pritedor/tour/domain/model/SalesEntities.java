/*
 * Groups a concert stage and a flag with per-brand lists of sales date entries.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsSalesDate;

public final class SalesEntities
{
    public boolean              flag;
    public ConcertStage         entity;
    public List<ItemEntry>      items;

    public SalesEntities(boolean flag, ConcertStage entity, List<ItemEntry> items)
    {
        this.flag = flag;
        this.entity = entity;
        this.items = items;
    }

    /**
     * One brand together with all of its GoodsSalesDate entries.
     */
    public static final class ItemEntry
    {
        public Brand            info;
        public List<GoodsSalesDate> entries;

        public ItemEntry(Brand info, List<GoodsSalesDate> entries)
        {
            this.info = info;
            this.entries = entries;
        }
    }
}
