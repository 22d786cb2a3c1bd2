/*
 * Pairs a FetchRequest with the result code of obtaining it.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.api.FetchRequest;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusDataPair
{
    public ResultCode   status;
    public FetchRequest data;

    public StatusDataPair(ResultCode status, FetchRequest data)
    {
        this.status = status;
        this.data = data;
    }
}
