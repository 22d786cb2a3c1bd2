package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of checkin: the position as decimal strings, the place (tour) id and the expo id.
 */
public class CheckInRequest {
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("tour_id")
    public String tourId;

    @SerializedName("expo_id")
    public String expoId;

    public CheckInRequest(String latitude, String longitude, String tourId, String expoId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.tourId = tourId;
        this.expoId = expoId;
    }
}
