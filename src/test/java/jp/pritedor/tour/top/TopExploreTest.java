package jp.pritedor.tour.top;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class TopExploreTest {
    @Test
    public void explore() {
        AppDriver driver = new AppDriver(new java.io.File("/tmp/w3/screens"));
        driver.app.getSharedPreferences("devil_passport", Context.MODE_PRIVATE).edit()
                .putBoolean("is_show_walkthrough_key", false).commit();
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) driver.app.getSystemService(Context.LOCATION_SERVICE);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(35.7058); loc.setLongitude(139.7520); loc.setAccuracy(10); loc.setTime(System.currentTimeMillis());
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).simulateLocation(loc);
        driver.launch();
        driver.follow();
        for (int i = 0; i < 50; i++) AppTestSupport.waitFor("x", () -> true);
        System.out.println("SCREEN1:\n" + driver.screenText());
        try { Thread.sleep(1000);} catch (Exception e) {}
        AppTestSupport.waitFor("x", () -> true);
        System.out.println("SCREEN2:\n" + driver.screenText());
        System.out.println("FRAGMENTS: " + ((android.support.v4.app.FragmentActivity) driver.current).getSupportFragmentManager().getFragments());
    }
}
