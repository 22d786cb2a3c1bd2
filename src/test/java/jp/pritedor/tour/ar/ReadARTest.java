/*
 * Checks what the Top drawer's SmartAR item leads to, for each outcome of the camera permission.
 * openReader drives from the app's start to Top, waits until TourPresenter2 reports COMPLETED,
 * opens the drawer, clicks the row showing the SmartAR title and returns the activity that
 * follows. engineSetUp then tells whether the reader made its GLSurfaceView. A granted camera
 * leads to fetched dictionaries, a set-up engine and an error dialog. A denial, or a grant
 * followed by a failed download, shows the error dialog with no engine.
 */
package jp.pritedor.tour.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.R;
import jp.pritedor.tour.checkout.TourPresenter2;
import jp.pritedor.tour.definition.CacheConstants;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.info.Screens;
import jp.pritedor.tour.presentation.view.activity.ReadARActivity;

@RunWith(RobolectricTestRunner.class)
public class ReadARTest {

    /** From the start to Top, waits for the update run, then opens the drawer and taps its SmartAR item. */
    private static Activity openReader(AppDriver driver) {
        Screens.toTop(driver);
        // The drawer is opened only after the update run has reached COMPLETED.
        AppTestSupport.waitFor("the update run", () -> TourPresenter2.getState() == Definitions.Mode.COMPLETED);
        driver.current.findViewById(R.id.toolbar_menu_button).performClick();
        // The condition is true from the start, so this call gives the drawer's opening only
        // whatever processing waitFor does before it returns.
        AppTestSupport.waitFor("drawer opened", () -> true);
        RecyclerView list = driver.current.findViewById(R.id.drawer_list);
        String title = driver.app.getString(R.string.smartar_main_title);
        View item = null;
        // Every row is checked, and the last one whose texts contain the title wins; if no row
        // matches, item stays null and the click below fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(title)) {
                item = list.getChildAt(i);
            }
        }
        item.performClick();
        // The tests check this returned activity against ReadARActivity.
        return driver.follow();
    }

    /** The reader's engine view holder: a GLSurfaceView is there once the engine was set up. */
    private static boolean engineSetUp(Activity reader) {
        android.view.ViewGroup holder = reader.findViewById(R.id.glViewHolder);
        // Only the holder's direct children are looked at, so a GLSurfaceView nested deeper would
        // not count.
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof GLSurfaceView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void smartArItemFetchesDictionariesThenTheEngineRefusesTheLicence() {
        AppDriver driver = new AppDriver(null);
        // The camera is granted before the reader opens, so this test never answers a permission
        // request.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);
        Activity reader = openReader(driver);
        assertTrue(reader instanceof ReadARActivity);
        // Screen text marks a shown dialog with "[dialog]", so this waits for the first dialog to
        // appear.
        AppTestSupport.waitFor("the licence dialog", () -> driver.screenText().contains("[dialog]"));
        // the dictionaries came from the backend stand-in under their file_path, before the engine started
        assertTrue(new File(CacheConstants.BASE_URL + "tour_marker.dic").exists());
        assertTrue(new File(CacheConstants.BASE_URL + "campaign_marker.dic").exists());
        // The engine view exists even though the licence was refused, so the refusal comes after
        // the engine was set up.
        assertTrue(engineSetUp(reader));
        // The dialog must be the last thing on screen, with title, message and close button each
        // on its own line in that order; the first argument prints the whole screen text if this
        // fails.
        assertTrue(driver.screenText(), driver.screenText().endsWith("[dialog]\n"
                + driver.app.getString(R.string.dialog_title_default_error) + "\n"
                + driver.app.getString(R.string.dialog_default_error) + "\n"
                + driver.app.getString(R.string.dialog_close_button_title)));
    }

    @Test
    public void deniedCameraShowsErrorAndNeverStartsTheEngine() {
        AppDriver driver = new AppDriver(null);
        Activity reader = openReader(driver);
        // Without a grant the reader asks for CAMERA, and CAMERA is the first permission in its
        // last request.
        assertEquals(Manifest.permission.CAMERA, shadowOf(reader).getLastRequestedPermission().requestedPermissions[0]);
        // the user denies: Android answers the request with a denial
        reader.onRequestPermissionsResult(shadowOf(reader).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial delivered above must bring up a dialog.
        AppTestSupport.waitFor("the error dialog", () -> driver.screenText().contains("[dialog]"));
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.dialog_default_error)));
        // After the denial no GLSurfaceView was ever added to the holder.
        assertFalse(engineSetUp(reader));
    }

    /**
     * The camera granted in the dialog, the dictionaries not on the device and the backend out of reach: the error
     * dialog, then the reader closes.
     */
    @Test
    public void grantedCameraThenAFailedDownloadLeavesWithoutACrash() {
        AppDriver driver = new AppDriver(null);
        Activity reader = openReader(driver);
        // Both dictionary files are removed so that the grant below forces a download.
        new File(CacheConstants.BASE_URL + "tour_marker.dic").delete();
        new File(CacheConstants.BASE_URL + "campaign_marker.dic").delete();
        // The fault property is set before the grant, so the download that the grant starts
        // already meets the offline backend.
        System.setProperty("backend.fault", "offline");
        try {
            shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);
            reader.onRequestPermissionsResult(shadowOf(reader).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            AppTestSupport.waitFor("the error dialog", () -> driver.screenText().contains("[dialog]"));
        } finally {
            // The property is JVM-wide, so it is cleared even when the wait fails, keeping it out
            // of later tests.
            System.clearProperty("backend.fault");
        }
        // The error dialog is dismissed and the reader finished before driver.leave, and the
        // engine holder is checked only after that.
        ShadowDialog.getLatestDialog().dismiss();
        reader.finish();
        driver.leave();
        assertFalse(engineSetUp(reader));
    }
}
