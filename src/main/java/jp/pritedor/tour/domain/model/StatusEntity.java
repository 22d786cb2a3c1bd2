/*
 * Pairs a CacheData entity with the result code of reading it.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.entity.CacheData;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusEntity
{
    public ResultCode  status;
    public CacheData entity;

    public StatusEntity(ResultCode status, CacheData entity)
    {
        this.status = status;
        this.entity = entity;
    }
}
