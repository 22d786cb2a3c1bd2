package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of checkin/area: status "OK" with the places whose area holds the position (nearest
 * first), or another status (e.g. "ZERO_RESULTS") with no places.
 */
public class FetchRequest {
    @SerializedName("status")
    public String status;

    @SerializedName("results")
    public List<Result> results;

    public static class Result {
        @SerializedName("place_id")
        public String placeId;

        @SerializedName("place_name")
        public String placeName;
    }
}
