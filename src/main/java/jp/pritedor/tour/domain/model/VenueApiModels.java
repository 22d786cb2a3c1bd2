/*
 * Gson models for a venues response: a result_venues list and an error object that carries a
 * message.
 */
package jp.pritedor.tour.domain.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VenueApiModels
{
    public static class VenuesResponse
    {
        @SerializedName("result_venues")
        public List<VenueItem> resultVenues;

        @SerializedName("error")
        public ErrorBody error;
    }

    public static final class  VenueItem
    {
        @SerializedName("sales_venue_id")
        public String salesVenueId;
        /**
         * A Boolean, so it stays null when the JSON has no receive key.
         */
        @SerializedName("receive") public Boolean receive;
    }

    public static final class  ErrorBody
    {
        @SerializedName("message") public String message;
    }

}
