package jp.pritedor.tour.card;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part of a WebView for the card screen's tests (Robolectric's WebView runs no page): a page URL loads
 * as a real WebView loads it (onPageStarted / onPageFinished posted to the main looper, the URL becomes the page's,
 * and it enters the history that goBack returns through, loading the page before); a "javascript:" URL runs in the
 * current page and leaves its URL alone, so it is only kept in {@link #scripts} for the test, which plays the page.
 */
@Implements(WebView.class)
public class CardPageWebView extends ShadowWebView {

    /** The scripts the app ran in its pages, oldest first, without the "javascript:" prefix. */
    public final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url.startsWith("javascript:")) {
            scripts.add(url.substring("javascript:".length()));
            return;
        }
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url, additionalHttpHeaders);
        pushEntryToHistory(url);
    }

    @Implementation
    @Override
    protected void goBack() {
        boolean back = canGoBack();
        super.goBack();
        if (back) {
            WebView view = (WebView) realView;
            String url = view.getUrl();
            new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().onPageFinished(view, url));
        }
    }
}
