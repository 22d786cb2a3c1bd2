package jp.pritedor.tour;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test suite): runs the app from its launcher under Robolectric
 * against the backend stand-in and saves what each screen shows in target/screens. First run: Splash, then
 * Walkthrough (its next button pressed on each page), then Top; second start: Splash, then Top.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        AppDriver driver = new AppDriver(new File("target/screens"));
        driver.launch();
        driver.follow();
        driver.clickUntilStarted(R.id.next_button, 4);
        driver.current.finish();
        driver.launch();
        driver.follow();
    }
}
