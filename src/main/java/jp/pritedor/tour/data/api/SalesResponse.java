package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of ar/token: the AR token in message.
 */
public class SalesResponse {
    @SerializedName("message")
    public String message;
}
