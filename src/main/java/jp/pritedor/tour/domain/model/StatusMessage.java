/*
 * Pairs a result code with a message string.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusMessage
{
    public ResultCode status;
    public String     message;

    public StatusMessage(ResultCode status, String message)
    {
        this.status = status;
        this.message = message;
    }
}
