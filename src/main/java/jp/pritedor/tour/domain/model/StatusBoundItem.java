/*
 * Holds a QR code entity and a result code; the status is Success unless the second constructor
 * passes another code.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusBoundItem
{
    public QrCode    item;
    public ResultCode status = ResultCode.Success;

    public StatusBoundItem()
    {

    }

    public StatusBoundItem(ResultCode status)
    {
        this.status = status;
    }

}
