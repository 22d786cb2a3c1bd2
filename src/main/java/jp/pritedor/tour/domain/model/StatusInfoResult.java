/*
 * Groups a result code, a CacheList and an enabled flag.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.entity.CacheList;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusInfoResult
{
    public ResultCode   status;
    public boolean       enabled;
    public CacheList     info;

    /**
     * The argument order is status, info, enabled, which differs from the field order.
     */
    public StatusInfoResult(ResultCode status, CacheList info, boolean enabled)
    {
        this.status  = status;
        this.info    = info;
        this.enabled = enabled;
    }
}
