/*
 * Runs the start sequence with an AppDriver: launcher, Splash, the walkthrough pager and Top. A
 * second driver then starts again over the data the first run kept and must go straight from
 * Splash to Top. The version checks are driven by system properties that set the latest and
 * required versions, cleared in finally. awaitDialog polls for the newest shown AlertDialog and is
 * shared with StartErrorTest; title and shown read the appcompat dialog's title view and a
 * button's visibility.
 */
package jp.pritedor.tour.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.view.activity.SplashActivity;
import jp.pritedor.tour.presentation.view.activity.TopActivity;
import jp.pritedor.tour.presentation.view.activity.WalkthroughActivity;

/** The start job: launcher -> Splash (first sync) -> Walkthrough -> Top, a later start, and the version-up dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * First run: Splash syncs, then the walkthrough's 4 pages, next on the last opens Top; a later start skips them.
     * The image-only buttons show their words.
     */
    @Test
    public void firstRunShowsWalkthroughThenTop_laterRunGoesToTop() {
        AppDriver driver = new AppDriver(null);
        driver.launch();
        assertTrue(driver.follow() instanceof WalkthroughActivity);
        ViewPager pager = driver.current.findViewById(R.id.view_pager);
        // The pager's adapter is set only after loading, so the test waits for all four pages
        // before pressing next.
        driver.await("walkthrough pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // On pages 0 to 2, each press must move one page and start nothing; getNextStartedActivity
        // also removes what it returns from the queue.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            driver.current.findViewById(R.id.next_button).performClick();
            assertNull("page " + page + " opened a screen", shadowOf(driver.app).getNextStartedActivity());
        }
        assertEquals(3, pager.getCurrentItem());
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.walkthrough_main_title_4)));
        assertTrue("the next button shows its word", driver.screenText().contains("[次へ]"));
        // Only on the last page does next start Top.
        assertTrue(driver.clickUntilStarted(R.id.next_button, 1) instanceof TopActivity);
        driver.await("Top's toolbar buttons with their words", () -> driver.screenText().contains("[メニュー]")
                && driver.screenText().contains("[使い方]"));
        driver.current.finish();

        // a later run: a new process over the data the first one kept
        AppDriver later = new AppDriver(null);
        assertTrue(later.launch() instanceof SplashActivity);
        assertTrue(later.follow() instanceof TopActivity);
    }

    /** A newer version: the dialog offers update and close; close goes on with the start. */
    @Test
    public void versionUpDialogClosedGoesOn() {
        // Only the latest version is raised above the app's, so the dialog offers an update but
        // may be closed.
        System.setProperty("backend.latest_version", "9.0.0");
        try {
            AppDriver driver = new AppDriver(null);
            driver.launch();
            AlertDialog dialog = awaitDialog(driver);
            assertEquals(driver.app.getString(R.string.version_up_title), title(dialog));
            // The update button must be visible as well; shown treats a null button as not shown.
            assertTrue(shown(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertTrue(driver.follow() instanceof WalkthroughActivity);
        } finally {
            System.clearProperty("backend.latest_version");
        }
    }

    /** Below the required version the dialog can't be closed; update opens the store address and the start stops. */
    @Test
    public void forcedUpdateOffersOnlyUpdate() {
        System.setProperty("backend.latest_version", "9.0.0");
        // Raising the required version as well makes the update forced.
        System.setProperty("backend.required_version", "9.0.0");
        try {
            AppDriver driver = new AppDriver(null);
            driver.launch();
            AlertDialog dialog = awaitDialog(driver);
            assertEquals(driver.app.getString(R.string.version_up_title), title(dialog));
            assertFalse(shown(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            driver.await("update handled", () -> true);
            Intent store = shadowOf(driver.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=jp.pritedor.tour", store.getDataString());
            // Nothing may follow the store intent: the start stops there.
            assertNull(shadowOf(driver.app).getNextStartedActivity());
        } finally {
            System.clearProperty("backend.latest_version");
            System.clearProperty("backend.required_version");
        }
    }

    static AlertDialog awaitDialog(AppDriver driver) {
        // Both checks are needed, because the latest dialog may not be an AlertDialog or may
        // already be dismissed.
        driver.await("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        // The title is read from the appcompat alert layout's title view, since AlertDialog has no
        // getter for it.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static boolean shown(Button button) {
        // A missing button counts as hidden, so a dialog built without a negative button passes
        // the forced-update check.
        return button != null && button.getVisibility() == View.VISIBLE;
    }
}
