package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of checkin: whether the server accepted the check-in.
 */
public class DeleteRequest {
    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    public boolean isSuccess() {
        return success;
    }
}
