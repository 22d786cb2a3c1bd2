/*
 * Groups a boolean flag, one ConcertStage and its list of GoodsSalesDate entries; all three are
 * set as given by the constructor.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsSalesDate;

public final class FlaggedList
{
    public boolean               flag;
    public ConcertStage          entity;
    public List<GoodsSalesDate>  entities;

    public FlaggedList(boolean flag, ConcertStage entity, List<GoodsSalesDate> entities)
    {
        this.flag = flag;
        this.entity = entity;
        this.entities = entities;
    }
}
