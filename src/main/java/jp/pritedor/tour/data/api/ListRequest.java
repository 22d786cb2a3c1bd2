package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the signature call: the signed-cookie values sent with every resource download.
 */
public class ListRequest {
    @SerializedName("policy")
    public String policy;

    @SerializedName("signature")
    public String signature;

    @SerializedName("key_pair_id")
    public String keyPairId;
}
