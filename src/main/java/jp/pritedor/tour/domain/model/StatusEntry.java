/*
 * Pairs one GoodsSalesDate entry with the result code of its lookup.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusEntry
{
    public ResultCode status;
    public GoodsSalesDate  entry;

    public StatusEntry(ResultCode status, GoodsSalesDate entry)
    {
        this.status = status;
        this.entry = entry;
    }
}
