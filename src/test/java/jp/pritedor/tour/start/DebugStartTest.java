package jp.pritedor.tour.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.R;

@RunWith(RobolectricTestRunner.class)
public class DebugStartTest {
    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver(null);
        long t0 = System.currentTimeMillis();
        System.err.println("W1DBG start " + t0 % 100000);
        driver.launch();
        driver.follow();
        System.err.println("W1DBG first follow " + (System.currentTimeMillis() - t0) + " " + driver.current);
        driver.clickUntilStarted(R.id.next_button, 4);
        driver.current.finish();
        t0 = System.currentTimeMillis();
        driver.launch();
        driver.follow();
        System.err.println("W1DBG second follow " + (System.currentTimeMillis() - t0) + " " + driver.current);
        System.err.println("W1DBG screen " + driver.screenText());
    }
}
