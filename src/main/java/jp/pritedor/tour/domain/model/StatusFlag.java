/*
 * Pairs a result code with a flag that DataBundle.needsLoad reads.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusFlag
{
    public ResultCode  status;
    /**
     * Package-private, so that only classes in this package read the flag.
     */
    boolean         flag;

    public StatusFlag(ResultCode status, boolean flag)
    {
        this.status = status;
        this.flag = flag;
    }
}
