package jp.pritedor.tour;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while the app's own threads (Rx io/newThread, AsyncTask) finish their work; reads the
 * backend stand-in's JSON as the tests' own client.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The address of a path on the backend stand-in (the app's "tour.server" setting). */
    public static String backend(String path) {
        return System.getProperty("tour.server") + path;
    }

    /** The JSON answer of a GET. */
    public static JsonElement getJson(String url) {
        return request(url, null);
    }

    /** The JSON answer of a POST of this JSON body. */
    public static JsonElement postJson(String url, String body) {
        return request(url, body);
    }

    private static JsonElement request(String url, String body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            if (body != null) {
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                http.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        }
    }
}
