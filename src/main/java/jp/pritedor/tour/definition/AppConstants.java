package jp.pritedor.tour.definition;

import android.content.Context;
import android.os.Bundle;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.util.XmlBundleReader;

/**
 * Addresses, file names and keys. Every server address derives from one setting, the system
 * property "tour.server" (default http://127.0.0.1:18080/), which points at the backend.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /** The backend's address, always ending in "/". */
    public static final String SERVER = serverAddress();

    /** Base of ApiInterface. */
    public static final String BASE_URL = SERVER + "api/";
    /** Base of ResourceApiInterface (files that need the signed cookies). */
    public static final String baseUrl = SERVER + "resource/";

    public static final String PRIVACY_POLICY_URL = SERVER + "privacy.html";
    public static final String CARD_INPUT_PAGE_URL = SERVER + "card/input.html";
    public static final String CARD_CONFIRM_PAGE_URL = SERVER + "card/confirm.html";
    public static final String CARD_API_ENDPOINT = SERVER + "card/api";
    public static final String CARD_API_KEY = System.getProperty("tour.card.apikey", "card-api-key");
    /** An AR marker of type URL opens String.format(URL_FORMAT, marker name, marker value). */
    public static final String URL_FORMAT = SERVER + "ar/%s?value=%s";

    /** AES-128 key and IV of the QR payload (16 characters each). */
    public static final String CRYPT_KEY = System.getProperty("tour.crypt.key", "tourQrPayloadKey");
    public static final String CRYPT_IV = System.getProperty("tour.crypt.iv", "tourQrPayloadIv0");

    /** The log_type sent with every log call. */
    public static final String LOG_TYPE = "android";

    /**
     * Server path of a resource file: BASE_PATH + SEPARATOR + kind directory + file name (the
     * directories end in "/"). Relative to baseUrl.
     */
    public static final String BASE_PATH = "contents";
    public static final String SEPARATOR = "/";
    public static final String IMAGE_DIR = "image/";
    public static final String MOVIE_DIR = "movie/";
    public static final String AUDIO_DIR = "audio/";
    public static final String DATA_DIR = "data/";
    public static final String ARCHIVE_DIR = "archive/";
    public static final String DEFAULT_DIR = "other/";

    /** FAQ JSON (CacheData) and manual JSON (CacheList), stored under these names. */
    public static final String CACHE_FILE_NAME = "faq.json";
    public static final String MANUAL_FILE_NAME = "manual.json";
    /** The files whose versions are AppSettings.pendingResourceVersion / hiddenResourceVersion. */
    public static final String PENDING_RESOURCE = CACHE_FILE_NAME;
    public static final String HIDDEN_RESOURCE = MANUAL_FILE_NAME;
    /** Server paths of those two files. */
    public static final String PURCHASE_DATA_URL = BASE_PATH + SEPARATOR + DATA_DIR + PENDING_RESOURCE;
    public static final String CHECKOUT_DATA_URL = BASE_PATH + SEPARATOR + DATA_DIR + HIDDEN_RESOURCE;

    /**
     * Headers added to every API request (AuthInterceptor), read from res/xml/api_header. The
     * value of X-GOODS-APP-OPTION13 is replaced by the stored user's id.
     */
    public static final Bundle EXTRAS_BUNDLE = readHeaders();

    private static String serverAddress() {
        String server = System.getProperty("tour.server", "http://127.0.0.1:18080/");
        return server.endsWith("/") ? server : server + "/";
    }

    private static Bundle readHeaders() {
        Context context = GoodsApplication.getInstance();
        if (context == null) {
            return new Bundle();
        }
        return XmlBundleReader.readBundle(context.getResources(), "headers");
    }
}
