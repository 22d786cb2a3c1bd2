/*
 * Drives the push-switch screen from Top's drawer after the first sync and checks each venue's
 * switch against the receive flag the backend reports. switchOf looks the switch up afresh on
 * every call, and backendReceives reads the flag without changing it. The first test turns all
 * venues on, one off, then reopens the screen; the second cuts the network, then sets the
 * backend.fault system property, which the finally block clears so later requests are answered
 * normally.
 */
package jp.pritedor.tour.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.view.activity.NotificationSwitchActivity;

/** The push-target switches: one per stored venue, registered with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSwitchTest {

    private final AppDriver driver = new AppDriver(null);

    /** The switch of the venue row with this title. */
    private SwitchCompat switchOf(Activity screen, String venue) {
        // Only rows already laid out, at least three, are searched. The title is the first visible
        // non-empty text under a row's first child, so a row whose first child is hidden never
        // matches.
        List<View> rows = Screens.rows(driver, screen.findViewById(R.id.recyclerView), 3);
        for (View row : rows) {
            ViewGroup content = (ViewGroup) ((ViewGroup) row).getChildAt(0);
            if (content.getVisibility() == View.VISIBLE && Screens.texts(content).get(0).equals(venue)) {
                return (SwitchCompat) content.getChildAt(1);
            }
        }
        throw new AssertionError("no row for " + venue);
    }

    /** The push flag the backend keeps for a venue, or null (a request without "receive" only reads it). */
    private static Boolean backendReceives(String venueId) {
        // The request names the venue but sends no receive value, so it only reads;
        // result_venues[0] is the one venue asked for.
        JsonElement flag = AppTestSupport.postJson(AppTestSupport.backend("api/notification"),
                "{\"target_venues\":[{\"sales_venue_id\":\"" + venueId + "\"}]}")
                .getAsJsonObject().getAsJsonArray("result_venues").get(0).getAsJsonObject().get("receive");
        // A missing or JSON-null flag becomes null, so callers can compare with Boolean.TRUE or
        // FALSE, or with an unset flag.
        return flag == null || flag.isJsonNull() ? null : flag.getAsBoolean();
    }

    /** A sales date label as the list writes it: Japan time, e.g. 26年12月17日(木). */
    private static String day(int fromToday) {
        return Screens.day("yy年M月d日(EEE)", fromToday);
    }

    @Test
    public void selectAllThenOneVenueOffIsKeptByTheBackendAndShownOnTheNextVisit() {
        Activity top = Screens.toTop(driver);
        Activity screen = Screens.fromDrawer(driver, top, Screens.NOTICE);
        assertTrue(screen instanceof NotificationSwitchActivity);
        // one row per stored venue, with its sales dates: a run of days joined by 〜, separate days by 、
        List<String> texts = Screens.texts(screen.findViewById(R.id.recyclerView));
        // V001 sells today and tomorrow, a run of days, so they are joined by 〜; V002 sells three
        // days ago and in a week, days apart, so they are joined by 、.
        assertTrue(texts.toString(), texts.contains("東京ドーム " + day(0) + "\u301c" + day(1)));
        assertTrue(texts.toString(), texts.contains("大阪城ホール " + day(-3) + "、" + day(7)));

        // "select all": yes
        ViewGroup selectAll = (ViewGroup) ((ViewGroup) Screens.rows(driver, screen.findViewById(R.id.recyclerView), 3).get(0)).getChildAt(1);
        // The select-all row's second child holds its buttons, and that group's second child is
        // the yes button; the await looks both switches up again on each poll.
        selectAll.getChildAt(1).performClick();
        driver.await("both venues on", () -> switchOf(screen, "東京ドーム").isChecked() && switchOf(screen, "大阪城ホール").isChecked());
        assertEquals(Boolean.TRUE, backendReceives("V001"));
        assertEquals(Boolean.TRUE, backendReceives("V002"));

        switchOf(screen, "東京ドーム").performClick();
        // The backend's flag is awaited first, then the screen, with no message dialog left and
        // the switch off, so the switch is checked after the app has applied the answer.
        driver.await("the backend's answer", () -> Boolean.FALSE.equals(backendReceives("V001")));
        driver.await("the answer applied", () -> Screens.messageDialog() == null && !switchOf(screen, "東京ドーム").isChecked());
        assertEquals(Boolean.TRUE, backendReceives("V002"));

        Screens.close(screen);
        Activity again = Screens.fromDrawer(driver, top, Screens.NOTICE);
        assertFalse(switchOf(again, "東京ドーム").isChecked());
        assertTrue(switchOf(again, "大阪城ホール").isChecked());
    }

    @Test
    public void offlineOrAServerErrorShowsWhyAndPutsTheSwitchBack() {
        Activity top = Screens.toTop(driver);
        Activity screen = Screens.fromDrawer(driver, top, Screens.NOTICE);
        boolean before = switchOf(screen, "大阪城ホール").isChecked();
        Boolean kept = backendReceives("V002");

        ConnectivityManager connectivity = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app sees itself offline; the original NetworkInfo is kept and
        // restored afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        switchOf(screen, "大阪城ホール").performClick();
        // The switch flips as soon as it is tapped, before the no-internet dialog appears;
        // pressing that dialog's positive button must put the switch back.
        assertEquals(!before, switchOf(screen, "大阪城ホール").isChecked());
        Screens.confirm(driver, screen.getString(R.string.dialog_no_internet_error));
        assertEquals(before, switchOf(screen, "大阪城ホール").isChecked());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // With backend.fault set to error the request fails and the app must show its API error
        // dialog; neither the switch nor the stored flag may change.
        System.setProperty("backend.fault", "error");
        try {
            switchOf(screen, "大阪城ホール").performClick();
            Screens.confirm(driver, screen.getString(R.string.dialog_notice_api_error));
        } finally {
            System.clearProperty("backend.fault");
        }
        assertEquals(before, switchOf(screen, "大阪城ホール").isChecked());
        assertEquals(kept, backendReceives("V002"));
    }
}
