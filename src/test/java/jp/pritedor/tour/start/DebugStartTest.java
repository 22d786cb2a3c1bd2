package jp.pritedor.tour.start;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.pritedor.tour.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class DebugStartTest {
    @Test
    public void run() throws Exception {
        System.setProperty("backend.fault", "slow:g001_1.png");
        try {
            AppDriver driver = new AppDriver(null);
            long t0 = System.currentTimeMillis();
            System.err.println("W1DBG start " + t0 % 100000);
            driver.launch();
            long end = System.currentTimeMillis() + 45000;
            driver.await("x", () -> {
                android.content.Intent i = shadowOf(driver.app).peekNextStartedActivity();
                if (i != null) System.err.println("W1DBG started " + i + " at " + System.currentTimeMillis() % 100000);
                android.app.Dialog d = ShadowDialog.getLatestDialog();
                if (d != null) System.err.println("W1DBG dialog " + d + " " + d.isShowing() + " at " + System.currentTimeMillis() % 100000);
                return i != null || d != null || System.currentTimeMillis() > end;
            });
            System.err.println("W1DBG screen " + driver.screenText());
            java.lang.reflect.Field f = jp.pritedor.tour.presentation.view.activity.BaseUpdateActivity.class.getDeclaredField("isReloading");
            f.setAccessible(true);
            System.err.println("W1DBG isReloading " + f.get(driver.current));
        } finally {
            System.clearProperty("backend.fault");
        }
    }
}
