/*
 * Pairs a QR code entity with a result code that defaults to Success.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class ItemStatus
{
    public QrCode    item;
    public ResultCode status = ResultCode.Success;
}
