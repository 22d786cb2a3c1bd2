/*
 * Pairs a DeleteRequest with the result code of the delete.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.api.DeleteRequest;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusTypeResult
{
    public ResultCode  status;
    public DeleteRequest content;

    public StatusTypeResult(ResultCode status, DeleteRequest content)
    {
        this.status = status;
        this.content = content;
    }
}
