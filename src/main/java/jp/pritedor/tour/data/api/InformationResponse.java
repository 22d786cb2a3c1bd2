package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of informations: the news items for the user's venues.
 */
public class InformationResponse {
    @SerializedName("informations")
    public List<InformationItem> informations;

    public static class InformationItem {
        @SerializedName("information_id")
        public String informationId;

        @SerializedName("title")
        public String title;

        @SerializedName("body")
        public String body;

        /** Epoch seconds. */
        @SerializedName("published_at")
        public long publishedAt;
    }
}
