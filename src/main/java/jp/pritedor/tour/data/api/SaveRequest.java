package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the version-up check. received: a newer version exists (the dialog shows message and
 * opens url); forceUpdate: the dialog cannot be closed.
 */
public class SaveRequest {
    @SerializedName("up_to_date")
    public boolean upToDate;

    @SerializedName("received")
    public boolean received;

    @SerializedName("message")
    public String message;

    @SerializedName("url")
    public String url;

    @SerializedName("force_update")
    public boolean forceUpdate;
}
