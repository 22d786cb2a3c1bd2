/*
 * Request body that Gson serializes as target_venues, a list of objects with sales_venue_id and
 * receive.
 */
package jp.pritedor.tour.domain.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TargetVenueRequest
{
    @SerializedName("target_venues")
    private List<TargetVenue> targetVenues;

    public static final class  TargetVenue
    {
        @SerializedName("sales_venue_id")
        public String salesVenueId;

        /**
         * A Boolean, so a null value is left out by Gson's default settings instead of being sent
         * as false.
         */
        @SerializedName("receive")
        public Boolean receive;

        public TargetVenue(String salesVenueId, Boolean receive)
        { this.salesVenueId = salesVenueId; this.receive = receive; }
    }

    public TargetVenueRequest(List<TargetVenue> targetVenues)
    {
        this.targetVenues = targetVenues;
    }
}
