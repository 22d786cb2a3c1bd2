package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a 400 or 500 answer: {"code": "...", "message": "..."}.
 */
public class ErrorResponse {
    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;
}
