/*
 * Gson fills these public fields from the JSON answer, matching each one by the key in its
 * @SerializedName annotation, not by the Java name. The nine version fields match the nine version
 * columns of AppInformation one to one, so a new version sent by the server needs a field here and
 * a column there. A key missing from the answer leaves its field at the Java default: 0 for
 * numbers, false for the switch, null for strings and the list.
 */
package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of users/update: the server's resource versions (compared with AppInformation), the
 * SmartAR switch and the AR dictionary list.
 */
public class AppSettings {
    @SerializedName("favorite_version")
    public long favoriteVersion;

    @SerializedName("pending_resource_version")
    public long pendingResourceVersion;

    @SerializedName("stage_version")
    public long stageVersion;

    @SerializedName("goods_version")
    public long goodsVersion;

    @SerializedName("category_version")
    public long categoryVersion;

    @SerializedName("goods_image_version")
    public long goodsImageVersion;

    @SerializedName("schedule_version")
    public long scheduleVersion;

    @SerializedName("edit_version")
    public long editVersion;

    @SerializedName("hidden_resource_version")
    public long hiddenResourceVersion;

    @SerializedName("smart_ar_enabled")
    public boolean smartArEnabled;

    /**
     * Null, not empty, when the answer has no dictionaries key, so code that loops over it must
     * check for null first.
     */
    @SerializedName("dictionaries")
    public List<DictionaryItem> dictionaries;

    /**
     * One AR dictionary: its marker file and image (server paths with versions), its expiry
     * (epoch seconds) and how the video shown on the marker plays.
     */
    public static class DictionaryItem {
        @SerializedName("key")
        public String key;

        @SerializedName("name")
        public String name;

        @SerializedName("file_name")
        public String fileName;

        @SerializedName("file_path")
        public String filePath;

        /**
         * A long like every version here, so values beyond the int range still parse; it is paired
         * with filePath, as imageVersion is with imageFilePath.
         */
        @SerializedName("file_version")
        public long fileVersion;

        @SerializedName("image_file_path")
        public String imageFilePath;

        @SerializedName("image_version")
        public long imageVersion;

        @SerializedName("expire_time")
        public long expireTime;

        @SerializedName("marker_type")
        public int markerType;

        @SerializedName("video_file_name")
        public String videoFileName;

        @SerializedName("trigger_option")
        public int triggerOption;

        @SerializedName("on_end_frame_option")
        public int onEndFrameOption;

        @SerializedName("on_out_frame_option")
        public int onOutFrameOption;

        @SerializedName("start_delay")
        public long startDelay;

        /**
         * Unlike the float placement values below, this is a double, so the JSON may carry
         * fractional seconds at full precision.
         */
        @SerializedName("fade_in_seconds")
        public double fadeInSeconds;

        @SerializedName("loop")
        public boolean loop;

        @SerializedName("with_sound")
        public boolean withSound;

        /**
         * The translation, rotation and scale fields are floats, so Gson narrows each JSON number
         * to float and very precise values lose digits.
         */
        @SerializedName("translation_x")
        public float translationX;

        @SerializedName("translation_y")
        public float translationY;

        @SerializedName("translation_z")
        public float translationZ;

        @SerializedName("rotation_x")
        public float rotationX;

        @SerializedName("rotation_y")
        public float rotationY;

        @SerializedName("rotation_z")
        public float rotationZ;

        @SerializedName("scale")
        public float scale;

        /**
         * Kept as the raw string from the answer; nothing here parses it.
         */
        @SerializedName("alpha_hex")
        public String alphaHex;

        @SerializedName("valid_from")
        public long validFrom;

        @SerializedName("valid_to")
        public long validTo;
    }
}
