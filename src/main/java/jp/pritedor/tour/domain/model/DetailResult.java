/*
 * Pairs a user entity with the result code of the request that produced it.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class DetailResult
{
    public ResultCode   status = ResultCode.Success;
    public User         detail;

    public DetailResult(ResultCode status, User detail)
    {
        this.status = status;
        this.detail = detail;
    }
}
