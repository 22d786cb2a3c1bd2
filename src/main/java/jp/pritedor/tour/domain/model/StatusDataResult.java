/*
 * Pairs a SaveRequest with a result code; DataBundle requires Success and non-null data.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.api.SaveRequest;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusDataResult
{
    public ResultCode  status;
    public SaveRequest data;

    public StatusDataResult(ResultCode status, SaveRequest data)
    {
        this.status = status;
        this.data = data;
    }
}
