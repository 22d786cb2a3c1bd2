/*
 * Holds one page of QR code entities and whether more follow.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.QrCode;

public final class TimelineResult
{
    /**
     * A Boolean, so it may be null as well as true or false.
     */
    public Boolean    hasNext;
    public List<QrCode> sales;

    public TimelineResult(Boolean hasNext, List<QrCode> sales)
    {
        this.hasNext = hasNext;
        this.sales = sales;
    }
}
