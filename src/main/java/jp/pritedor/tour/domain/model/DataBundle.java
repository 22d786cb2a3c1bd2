/*
 * Groups the partial results of a load, and offers checks on which parts arrived intact.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class DataBundle
{
    public DetailResult   detail;
    public StatusFlag     status;
    public ItemLoadResult itemLoad;
    public StatusDataResult statusData;

    /**
     * Loads when no status exists, when it reports a failure, or when its flag is set.
     */
    public final boolean needsLoad()
    {
        return status == null || status.status != ResultCode.Success || status.flag;
    }

    public final boolean hasItemLoad()
    {
        return itemLoad != null && itemLoad.status == ResultCode.Success
                               && itemLoad.detail != null;
    }

    /**
     * Requires a Success code and non-null data, so that isReceived can read statusData.data
     * without a null check.
     */
    public final boolean hasStatusData()
    {
        return statusData != null && statusData.status == ResultCode.Success
                                  && statusData.data != null;
    }

    public final boolean isReceived()
    {
        return hasStatusData() && statusData.data.received;
    }
}
