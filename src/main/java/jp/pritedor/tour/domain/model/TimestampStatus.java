/*
 * Pairs a result code with a timestamp.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class TimestampStatus
{
    private ResultCode status;
    public long     timestamp;

    public TimestampStatus(ResultCode status, long timestamp)
    {
        this.status = status;
        this.timestamp = timestamp;
    }
}
