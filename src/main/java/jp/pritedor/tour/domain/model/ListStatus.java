/*
 * Holds a list of Information items, and its status is chosen by the constructor used.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.Information;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class ListStatus
{
    private ResultCode        status;
    public List<Information> items;

    /**
     * With no list given, the status is InternalError and items stays null.
     */
    public ListStatus()
    {
        status = ResultCode.InternalError;
    }

    public ListStatus(List<Information> items)
    {
        this.items = items;
        status = ResultCode.Success;
    }
}
