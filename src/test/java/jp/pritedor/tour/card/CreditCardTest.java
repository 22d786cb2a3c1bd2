package jp.pritedor.tour.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.goods.GoodsScreens;
import jp.pritedor.tour.info.Screens;
import jp.pritedor.tour.presentation.view.activity.CreditCardActivity;

/**
 * The credit-card screen against the backend stand-in and its card pages. No page script runs under Robolectric, so
 * the test plays the card page: it reads what the app ran in the page ({@link CardPageWebView#scripts}), calls the
 * app's JS bridge on a bridge thread as a WebView does, and asks the stand-in's card API for tokens as card.js does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardPageWebView.class)
public class CreditCardTest {

    private static final String CONFIRM = AppConstants.CARD_CONFIRM_PAGE_URL;
    private static final String INPUT = AppConstants.CARD_INPUT_PAGE_URL;
    private static final String ASK = "JSInterface.checkIsInputting(isInputting())";

    private final AppDriver driver = new AppDriver(null);
    private WebView web;
    private CardPageWebView page;

    /** From the app's start: Top's card dialog, register through the card page, the QR screen, delete. */
    @Test
    public void registerThenDelete() throws Exception {
        driver.launchWalkthroughSeen();
        AppTestSupport.waitFor("the card description dialog", () -> agreeButton() != null);
        agreeButton().performClick();
        driver.follow();
        attach();
        waitForPage(CONFIRM);
        AppTestSupport.waitFor("setTourId", () -> lastArgument("setTourId") != null);
        assertEquals("stage2026", lastArgument("setTourId"));
        assertTrue(page.scripts.contains("setEndpoint('" + AppConstants.CARD_API_ENDPOINT + "')"));

        String token = register("4111111111111111", "3012");
        waitForPage(INPUT);
        assertTrue(page.scripts.contains("setCardNumber('************1111')"));
        assertTrue(page.scripts.contains("setExpirationDate('3012')"));

        openQrScreen("登録済みカード：**** **** **** 1111");
        assertTrue(driver.current.<RadioButton>findViewById(R.id.registerCardBtn).isChecked());

        driver.clickUntilStarted(R.id.credit_card_detail_button, 1);
        attach();
        waitForPage(INPUT);
        bridge("deleteCardInfo");
        assertEquals(driver.app.getString(R.string.dialog_credit_card_delete_confirm_), Screens.alertMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        waitForPage(CONFIRM);
        assertTrue(page.scripts.contains("deleteKaiinId()"));
        deleteAtCardCompany(token);

        openQrScreen(driver.app.getString(R.string.not_registered_credit_card_text));
        assertTrue(driver.current.<RadioButton>findViewById(R.id.nonRegisterCardBtn).isChecked());
    }

    /** A stored card is checked when the screen opens: unknown token (G12), expired, deleted at the card company. */
    @Test
    public void storedCardCheckOutcomes() throws Exception {
        open();
        waitForPage(CONFIRM);
        bridge("saveCardInfo", "unknown-token");
        waitForPage(INPUT);
        openQrScreen(driver.app.getString(R.string.credit_card_invalid_description_text));
        reopenWithDialog(R.string.dialog_credit_card_invalid);
        press(DialogInterface.BUTTON_POSITIVE);
        waitForPage(INPUT);

        bridge("onUpdateButtonClick");
        waitForPage(CONFIRM);
        register("5555555555554444", "2001");
        waitForPage(INPUT);
        openQrScreen(driver.app.getString(R.string.credit_card_expired_error_description_text));
        reopenWithDialog(R.string.dialog_credit_card_invalid);
        press(DialogInterface.BUTTON_POSITIVE);
        waitForPage(INPUT);

        bridge("onUpdateButtonClick");
        waitForPage(CONFIRM);
        String token = register("4111111111111111", "3101");
        waitForPage(INPUT);
        assertEquals("************1111", lastArgument("setCardNumber"));
        deleteAtCardCompany(token);
        reopenWithDialog(R.string.dialog_credit_card_deleted);
        press(DialogInterface.BUTTON_POSITIVE);
        waitForPage(CONFIRM);
        openQrScreen(driver.app.getString(R.string.not_registered_credit_card_text));
    }

    /** Ten failed registrations lock registering for ten minutes; the lock holds across screens until its time. */
    @Test
    public void tenFailuresLockRegistering() throws Exception {
        open();
        waitForPage(CONFIRM);
        for (int i = 1; i < 10; i++) {
            bridge("onError", "RegistrationFailure");
            assertEquals(driver.app.getString(R.string.dialog_credit_card_input_error), Screens.alertMessage());
            press(DialogInterface.BUTTON_POSITIVE);
        }
        bridge("onError", "RegistrationFailure");
        assertEquals(driver.app.getString(R.string.dialog_credit_card_registration_failure), Screens.alertMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(driver.current.isFinishing());

        open();
        waitForPage(CONFIRM);
        bridge("onRegisterButtonClick");
        assertEquals(driver.app.getString(R.string.dialog_credit_card_registration_failure), Screens.alertMessage());
        assertFalse(page.scripts.contains("createToken()"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(driver.current.isFinishing());
    }

    /** No network, and a server that drops the card check: their dialogs, whose OK closes the screen. */
    @Test
    public void offlineAndServerErrorDialogs() throws Exception {
        open();
        waitForPage(CONFIRM);
        register("4111111111111111", "3012");
        waitForPage(INPUT);
        ConnectivityManager network = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        System.setProperty("backend.fault", "offline");
        try {
            shadowOf(network).setActiveNetworkInfo(null);
            bridge("onUpdateButtonClick");
            assertEquals(driver.app.getString(R.string.dialog_credit_card_communication_error), Screens.alertMessage());
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(INPUT, web.getUrl());

            reopenWithDialog(R.string.dialog_credit_card_communication_error);
            press(DialogInterface.BUTTON_POSITIVE);
            assertTrue(driver.current.isFinishing());

            shadowOf(network).setActiveNetworkInfo(online);
            reopenWithDialog(R.string.dialog_credit_card_server_error);
            press(DialogInterface.BUTTON_POSITIVE);
            assertTrue(driver.current.isFinishing());
        } finally {
            System.clearProperty("backend.fault");
        }
    }

    /** Leaving the entry page asks the page whether the user is typing; only then the app asks before leaving. */
    @Test
    public void leavingTheEntryPageAsksWhileInputting() throws Exception {
        open();
        waitForPage(CONFIRM);
        register("4111111111111111", "3012");
        waitForPage(INPUT);
        bridge("onUpdateButtonClick");
        waitForPage(CONFIRM);
        bridge("showConfirmClosePageDialog");
        assertEquals(driver.app.getString(R.string.dialog_credit_card_confirm_close), Screens.alertMessage());
        int prefills = Collections.frequency(page.scripts, "setCardNumber('************1111')");
        press(DialogInterface.BUTTON_POSITIVE);
        waitForPage(INPUT);
        AppTestSupport.waitFor("the card shown again",
                () -> Collections.frequency(page.scripts, "setCardNumber('************1111')") > prefills);

        bridge("onUpdateButtonClick");
        waitForPage(CONFIRM);
        // the page's set-up (setKaiinId, setTourId) may still be on its way: the question is looked for after the click
        int asked = page.scripts.size();
        driver.current.findViewById(R.id.toolbar_close_button).performClick();
        AppTestSupport.waitFor("the page asked", () -> page.scripts.subList(asked, page.scripts.size()).contains(ASK));
        bridge("checkIsInputting", true);
        assertEquals(driver.app.getString(R.string.dialog_credit_card_confirm_close), Screens.alertMessage());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(driver.current.isFinishing());

        page.scripts.clear();
        assertTrue(driver.current.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Collections.singletonList(ASK), page.scripts);
        bridge("checkIsInputting", false);
        assertTrue(driver.current.isFinishing());
    }

    // --- the host and the page -----------------------------------------------------------------------

    private void open() {
        driver.start(new Intent(driver.app, CreditCardActivity.class));
        attach();
    }

    private void attach() {
        web = driver.current.findViewById(R.id.web_view);
        page = Shadow.extract(web);
    }

    /** Leaves the screen and opens it again: the stored card is checked, and the check's dialog shows. */
    private void reopenWithDialog(int message) {
        driver.current.finish();
        open();
        AppTestSupport.waitFor("the check's dialog", () -> Screens.shownAlert() != null);
        assertEquals(driver.app.getString(message), Screens.alertMessage());
    }

    /** Back on the QR screen (as from Top's QR button), which checks the stored card on resume: waits for the text. */
    private void openQrScreen(String shows) {
        new GoodsScreens(driver).reopenQrCode(shows);
    }

    /** The agree button of Top's card description dialog, once it shows. */
    private static View agreeButton() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.agree_button) != null) {
                return d.findViewById(R.id.agree_button);
            }
        }
        return null;
    }

    /** The card company deletes the member (as its deleteKaiinId does, or its own service). */
    private static void deleteAtCardCompany(String token) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("action", "delete");
        request.addProperty("token", token);
        assertEquals("OK", cardApi(request).get("result").getAsString());
    }

    private void waitForPage(String url) {
        AppTestSupport.waitFor(url, () -> url.equals(web.getUrl()));
    }

    /** The page's register button, then what card.js's createToken does with the app's answer; the token. */
    private String register(String number, String yymm) throws Exception {
        int before = page.scripts.size();
        bridge("onRegisterButtonClick");
        AppTestSupport.waitFor("createToken()", () -> page.scripts.subList(before, page.scripts.size()).contains("createToken()"));
        bridge("startIndicator");
        JsonObject request = new JsonObject();
        request.addProperty("action", "create");
        request.addProperty("number", number);
        request.addProperty("expiry", yymm);
        request.addProperty("kaiin_id", lastArgument("setKaiinId"));
        JsonObject answer = cardApi(request);
        if (!"OK".equals(answer.get("result").getAsString())) {
            bridge("stopIndicator");
            bridge("onError", "InputError".equals(answer.get("error").getAsString()) ? "InputError" : "RegistrationFailure");
        } else if (answer.get("token").getAsString().equals(lastArgument("setKaiinId"))) {
            bridge("completeUpdateCardInfo");
        } else {
            bridge("saveCardInfo", answer.get("token").getAsString());
        }
        return answer.has("token") ? answer.get("token").getAsString() : null;
    }

    /** The argument of the last call of this page function the app ran, or null. */
    private String lastArgument(String function) {
        List<String> scripts = page.scripts;
        for (int i = scripts.size() - 1; i >= 0; i--) {
            String s = scripts.get(i);
            if (s.startsWith(function + "(")) {
                return s.substring(function.length() + 2, s.length() - 2);
            }
        }
        return null;
    }

    /** The card company's API (the stand-in's card/api), as the page calls it. */
    private static JsonObject cardApi(JsonObject request) {
        return AppTestSupport.postJson(AppConstants.CARD_API_ENDPOINT, request.toString()).getAsJsonObject();
    }

    /** Calls the app's JS bridge as the page does: a @JavascriptInterface method, on the WebView's bridge thread. */
    private void bridge(String method, Object... args) throws Exception {
        Object bridge = page.getJavascriptInterface("JSInterface");
        Method target = null;
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                target = m;
            }
        }
        target.setAccessible(true);
        Method call = target;
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.invoke(bridge, args);
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        if (failure[0] != null) {
            throw new AssertionError(method, failure[0]);
        }
        AppTestSupport.waitFor(method, () -> true);
    }

    private void press(int button) {
        Screens.shownAlert().getButton(button).performClick();
        AppTestSupport.waitFor("dialog button", () -> true);
    }
}
