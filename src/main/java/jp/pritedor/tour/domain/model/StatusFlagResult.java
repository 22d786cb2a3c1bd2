/*
 * Pairs a result code with an enabled flag.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusFlagResult
{
    public ResultCode status;
    public boolean           enabled;

    public StatusFlagResult(ResultCode status, boolean enabled)
    {
        this.status = status;
        this.enabled = enabled;
    }
}
