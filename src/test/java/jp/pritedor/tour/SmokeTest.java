/*
 * Checks under Robolectric, using the plain Application class rather than any app subclass, that
 * the app_name string resource resolves to the expected text.
 */
package jp.pritedor.tour;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void appName() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("ツアーグッズ", c.getString(R.string.app_name));
    }
}
