/*
 * Wraps a single result code that is fixed at construction.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusHolder
{
    private ResultCode status;

    public StatusHolder(ResultCode status)
    {
        this.status = status;
    }
}
