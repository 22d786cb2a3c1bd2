/*
 * Groups a received flag with a brand, a sales date entry and a concert stage, each set directly
 * by the constructor.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsSalesDate;

public final class ReceivedBundle
{
    public boolean             received;
    public Brand               info;
    public GoodsSalesDate      statusData;
    public ConcertStage        entity;

    public ReceivedBundle(boolean received, Brand info, GoodsSalesDate statusData, ConcertStage entity)
    {
        this.received   = received;
        this.info       = info;
        this.statusData = statusData;
        this.entity     = entity;
    }
}
