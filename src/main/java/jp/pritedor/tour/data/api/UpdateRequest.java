/*
 * The constructor copies six fields from the User into this body, so later reassignments on that
 * User do not reach a request already built, and a null User throws NullPointerException on its
 * first read.
 */
package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

import jp.pritedor.tour.data.entity.User;

/**
 * Body of users/update: the user and push token with the device and app data.
 */
public class UpdateRequest {
    @SerializedName("user_id")
    public String userId;

    @SerializedName("push_token")
    public String pushToken;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("os_version")
    public String osVersion;

    @SerializedName("device_model")
    public String deviceModel;

    @SerializedName("device_id")
    public String deviceId;

    public UpdateRequest(User user) {
        this.userId = user.userId;
        this.pushToken = user.pushToken;
        this.appVersion = user.appVersion;
        this.osVersion = user.osVersion;
        this.deviceModel = user.deviceModel;
        this.deviceId = user.deviceId;
    }
}
