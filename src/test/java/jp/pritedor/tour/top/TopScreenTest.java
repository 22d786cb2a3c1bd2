/*
 * Drives Top with simulated GPS locations: a point inside a venue brings up the check-in popup, a
 * point outside shows the stage screen, and a later location in another venue's area checks out.
 * startTopAt grants location permission and sets the location before launch, so Top can read it on
 * start. waitForPopup, checkIn and waitForContent poll the fragment manager for the popup tagged
 * checkin_popup and for the fragment in the container. Backend behaviour is switched by system
 * properties cleared in finally, and Top's lifecycle is stepped by hand through the
 * instrumentation to model leaving and returning.
 */
package jp.pritedor.tour.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.R;
import jp.pritedor.tour.goods.GoodsScreens;
import jp.pritedor.tour.info.Screens;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsSalesScheduleActivity;
import jp.pritedor.tour.presentation.view.activity.InformationActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;
import jp.pritedor.tour.presentation.view.activity.TopActivity;
import jp.pritedor.tour.presentation.view.checkin.CheckInFragment;
import jp.pritedor.tour.presentation.view.checkin.CheckInPopupFragment;
import jp.pritedor.tour.presentation.view.checkin.NotCheckInTopFragment;

/** The Top screen from the app's start: location permission and setting, check-in, its failure, check-out. */
@RunWith(RobolectricTestRunner.class)
public class TopScreenTest {

    /**
     * Latitude and longitude at indices 0 and 1, as setFix reads them; the tests rely on the first
     * lying in V001's area, the second in no venue's area and the third in V002's.
     */
    static final double[] INSIDE_V001 = {35.7058, 139.7520};
    static final double[] OUTSIDE = {35.681236, 139.767125};
    static final double[] INSIDE_V002 = {34.6885, 135.5326};

    private final AppDriver driver = new AppDriver(null);

    @Test
    public void insidePointChecksInAndOpensTheVenueGoods() {
        TopActivity top = startTopAt(INSIDE_V001);
        CheckInPopupFragment popup = waitForPopup(top);
        AppTestSupport.waitFor("the venue on the popup", () -> driver.screenText().contains("東京ドーム"));

        CheckInFragment checkedIn = checkIn(top, popup);
        AppTestSupport.waitFor("the checked-in venue", () -> driver.screenText().contains("東京ドーム"));
        // The failure text must not appear next to the venue after a successful check-in.
        assertFalse(driver.screenText().contains(top.getString(R.string.checkin_failed)));

        checkedIn.getView().findViewById(R.id.image).performClick();
        // The venue image must open the goods list for the checked-in venue, passing its id.
        Intent goods = nextStarted();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("V001", goods.getStringExtra("KEY_GOODS_SALES_VENUE_ID"));
    }

    @Test
    public void checkedInWithAQrCodeTheQrButtonOpensIt() {
        TopActivity top = startTopAt(INSIDE_V001);
        CheckInPopupFragment popup = waitForPopup(top);
        CheckInFragment checkedIn = checkIn(top, popup);
        View qr = top.findViewById(R.id.toolbar_qr_button);
        // Without a QR code the button is not visible, whether it is hidden or gone.
        assertNotEquals(View.VISIBLE, qr.getVisibility());

        // The user opens the goods, picks one, confirms and gets a QR code, then comes back to Top.
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        checkedIn.getView().findViewById(R.id.image).performClick();
        // Top is paused and stopped by hand, as it would be under the goods screens, so resuming
        // it later runs its return steps.
        host.callActivityOnPause(top);
        host.callActivityOnStop(top);
        Activity list = driver.start(nextStarted());
        RecyclerView rows = list.findViewById(R.id.list_view);
        AppTestSupport.waitFor("the goods rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        GoodsScreens goods = new GoodsScreens(driver);
        // Adds one of the last row's goods with the plus sign before confirming.
        goods.clickSign(goods.row(list, rows.getAdapter().getItemCount() - 1), "+", 1);
        goods.createQrCode(goods.clickButtonUntilStarted(list, "選んだグッズの確認")).finish();
        host.callActivityOnRestart(top);
        host.callActivityOnStart(top);
        host.callActivityOnResume(top);

        // The button shows once Top, on resume, finds the QR code saved on the goods screens.
        AppTestSupport.waitFor("the QR button", () -> qr.getVisibility() == View.VISIBLE);
        // Drains the started-activity queue so that nextStarted sees only the intent this button
        // starts.
        while (shadowOf(driver.app).getNextStartedActivity() != null) {
            // what the goods screens started is not this button's concern
        }
        qr.performClick();
        Intent detail = nextStarted();
        assertEquals(QRCodeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The only QR code created in this test is expected to have id 1.
        assertEquals(1L, detail.getLongExtra("KEY_QR_CODE_ID", -1));
    }

    @Test
    public void refusedCheckInShowsTheFailureAndStaysOutside() {
        TopActivity top = startTopAt(INSIDE_V001);
        CheckInPopupFragment popup = waitForPopup(top);

        // Set only after the popup is shown, so the refusal applies to the check-in request and
        // not to the venue lookup.
        System.setProperty("backend.checkin.refuse", "true");
        try {
            popup.binding.closeButton.performClick();
            AppTestSupport.waitFor("the failure message",
                    () -> driver.screenText().contains(top.getString(R.string.checkin_failed)));
        } finally {
            System.clearProperty("backend.checkin.refuse");
        }
        // The popup must be gone, and Top must stay on the not-checked-in fragment.
        assertFalse(popup.getDialog() != null && popup.getDialog().isShowing());
        assertTrue(content(top) instanceof NotCheckInTopFragment);
    }

    @Test
    public void aFixInAnotherVenuesAreaChecksOut() {
        TopActivity top = startTopAt(INSIDE_V001);
        CheckInPopupFragment popup = waitForPopup(top);
        checkIn(top, popup);

        // The user leaves the app and comes back in another venue's area. The stand-in sells at V002 only three
        // days ago: its clock is moved back so that V002 is open now.
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        host.callActivityOnPause(top);
        host.callActivityOnStop(top);
        // Set before the restart so the lookups on return use the shifted day; finally clears it.
        System.setProperty("backend.day.offset", "-3");
        try {
            host.callActivityOnRestart(top);
            host.callActivityOnStart(top);
            host.callActivityOnResume(top);
            setFix(INSIDE_V002);
            // Coming back to the not-checked-in stage screen is the sign that the check-out
            // happened.
            waitForStage(waitForContent(top, NotCheckInTopFragment.class));
        } finally {
            System.clearProperty("backend.day.offset");
        }
    }

    @Test
    public void outsidePointShowsTheStageAndItsButtonsWithoutPopup() {
        TopActivity top = startTopAt(OUTSIDE);
        NotCheckInTopFragment outside = waitForContent(top, NotCheckInTopFragment.class);
        // Ten rounds of polling with 100 ms sleeps, about one second, give a late popup time to
        // appear before the test asserts there is none.
        for (int i = 0; i < 10; i++) {
            AppTestSupport.waitFor("the venue lookup", () -> true);
            pause(100);
        }
        assertNull(top.getSupportFragmentManager().findFragmentByTag("checkin_popup"));

        // the stored stage, its image and its sales dates, venue by venue, with each date's time text
        waitForStage(outside);
        // Dates are built from today with offsets of 0, 1, -3 and 7 days, so the expected text
        // holds on any run day; each date line ends with its time text.
        assertTrue(driver.screenText().contains(String.join("\n",
                Screens.day("M/d(E)", 0) + " 終日", Screens.day("M/d(E)", 1) + " 10:00〜20:00",
                Screens.day("M/d(E)", -3) + " 11:00〜19:00", Screens.day("M/d(E)", 7) + " 11:00〜19:00")));
        outside.getView().findViewById(R.id.information_button).performClick();
        assertEquals(InformationActivity.class.getName(), nextStarted().getComponent().getClassName());
        outside.getView().findViewById(R.id.schedule_button).performClick();
        assertEquals(GoodsSalesScheduleActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    void waitForStage(NotCheckInTopFragment outside) {
        AppTestSupport.waitFor("the stage and its image", () -> driver.screenText().contains("ライブツアー2026 全国公演")
                && ((ImageView) outside.getView().findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void withoutLocationTheTopAsksForPermissionThenForTheSetting() {
        LocationManager manager = (LocationManager) driver.app.getSystemService(Context.LOCATION_SERVICE);
        // Location is off before launch, so Top first asks for permission and, once it is granted,
        // asks for the setting.
        shadowOf(manager).setLocationEnabled(false);
        TopActivity top = (TopActivity) driver.launchWalkthroughSeen();
        waitForContent(top, NotCheckInTopFragment.class);

        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        // Top must use request code 100, and the same code is passed back with the result.
        assertEquals(100, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        // The user grants it; location is still off.
        shadowOf(driver.app).grantPermissions(asked.requestedPermissions);
        top.onRequestPermissionsResult(100, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppTestSupport.waitFor("the location-off dialog",
                () -> driver.screenText().contains(top.getString(R.string.open_gps_request_message)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button must open the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
    }

    // --- the host's part: a location fix, the app's start, waiting for the screen ---

    TopActivity startTopAt(double[] point) {
        // Both permissions are granted before launch, so Top does not ask for them.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        setFix(point);
        return (TopActivity) driver.launchWalkthroughSeen();
    }

    void setFix(double[] point) {
        LocationManager manager = (LocationManager) driver.app.getSystemService(Context.LOCATION_SERVICE);
        // Time is set from both the wall clock and elapsed realtime, so the location counts as
        // current by either measure.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(point[0]);
        fix.setLongitude(point[1]);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The provider is enabled before the location is delivered; this also turns location back
        // on after a test switched it off.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).simulateLocation(fix);
    }

    CheckInPopupFragment waitForPopup(FragmentActivity top) {
        // A one-element array lets the lambda pass out the fragment it found, since locals
        // captured by a lambda must be effectively final.
        CheckInPopupFragment[] popup = new CheckInPopupFragment[1];
        AppTestSupport.waitFor("the check-in popup", () -> {
            popup[0] = (CheckInPopupFragment) top.getSupportFragmentManager().findFragmentByTag("checkin_popup");
            // The fragment can exist before its dialog is created or shown, so all three
            // conditions must hold.
            return popup[0] != null && popup[0].getDialog() != null && popup[0].getDialog().isShowing();
        });
        return popup[0];
    }

    /** The user closes the check-in popup: Top shows the checked-in venue, the popup is gone. */
    CheckInFragment checkIn(TopActivity top, CheckInPopupFragment popup) {
        popup.binding.closeButton.performClick();
        CheckInFragment checkedIn = waitForContent(top, CheckInFragment.class);
        // The popup counts as closed only once the fragment no longer holds a dialog.
        AppTestSupport.waitFor("the popup's close", () -> popup.getDialog() == null);
        return checkedIn;
    }

    <T extends Fragment> T waitForContent(FragmentActivity top, Class<T> type) {
        // Both the type and the resumed state are checked, because a fragment that was just added
        // may not be resumed yet.
        AppTestSupport.waitFor(type.getSimpleName(), () -> type.isInstance(content(top)) && content(top).isResumed());
        // Looked up again after the wait, since content returns whatever fragment is in the
        // container now.
        return type.cast(content(top));
    }

    static Fragment content(FragmentActivity top) {
        FragmentManager manager = top.getSupportFragmentManager();
        return manager.findFragmentById(R.id.container);
    }

    Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait;
        // getNextStartedActivity also removes it from the queue.
        AppTestSupport.waitFor("a started activity", () -> (next[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        return next[0];
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
