/*
 * Launches the app under three start faults: no active network, a slow download of the stage
 * image, and a lag in the backend clock. For each fault the test checks that its own error dialog
 * appears and that no further activity is started. Faults reach the backend through system
 * properties, each cleared in finally so it cannot leak into later tests.
 */
package jp.pritedor.tour.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.R;
import jp.pritedor.tour.info.Screens;

/** The error dialogs of the first start: no network, timeout, a clock lag; none of them lets the start go on. */
@RunWith(RobolectricTestRunner.class)
public class StartErrorTest {

    @Test
    public void noNetworkShowsNoInternetError() {
        AppDriver driver = new AppDriver(null);
        // A null active network info is how the platform reports no connection.
        shadowOf((ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertStartStopsWith(driver, R.string.dialog_no_internet_error);
    }

    /** The stage background is downloaded during the splash; the resource client gives up after 10 s. */
    @Test
    public void timeoutShowsTimeoutError() {
        // Slows the named resource so the resource client's time limit is reached during the
        // splash.
        System.setProperty("backend.fault", "slow:stage_background.png");
        try {
            assertStartStopsWith(new AppDriver(null), R.string.dialog_timeout_error);
        } finally {
            System.clearProperty("backend.fault");
        }
    }

    @Test
    public void clockLagShowsTimeLagError() {
        // A negative lag puts the backend clock behind the device clock.
        System.setProperty("backend.clock.lag", "-10");
        try {
            assertStartStopsWith(new AppDriver(null), R.string.dialog_time_lag_error);
        } finally {
            System.clearProperty("backend.clock.lag");
        }
    }

    private static void assertStartStopsWith(AppDriver driver, int message) {
        driver.launch();
        // Reuses the package-visible dialog wait from StartFlowTest.
        AlertDialog dialog = StartFlowTest.awaitDialog(driver);
        assertEquals(driver.app.getString(message), Screens.messageOf(dialog));
        driver.await("the start to settle", () -> true);
        // Nothing may be queued after the dialog: the start must not move on to another screen.
        assertNull(shadowOf(driver.app).getNextStartedActivity());
    }
}
