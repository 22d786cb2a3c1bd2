package jp.pritedor.tour.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.view.activity.InformationActivity;

/** The information screen as the drawer opens it, against the backend stand-in's informations. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    private final AppDriver driver = new AppDriver(null);

    /** Each row as "title" or "title NEW" (the row's mark shown). */
    private List<String> rows(Activity screen) {
        List<String> rows = new ArrayList<>();
        for (View row : Screens.rows(driver, screen.findViewById(R.id.recyclerView), 3)) {
            ViewGroup line = (ViewGroup) ((ViewGroup) row).getChildAt(1);
            String title = Screens.texts(line.getChildAt(2)).get(0);
            rows.add(line.getChildAt(0).getVisibility() == View.VISIBLE ? title + " NEW" : title);
        }
        return rows;
    }

    @Test
    public void informationOfTheStoredVenuesNewestFirstMarkedNewUntilViewed() {
        Activity top = Screens.toTop(driver);
        Activity screen = Screens.fromDrawer(driver, top, Screens.INFORMATION);
        assertTrue(screen instanceof InformationActivity);

        // I002 (V001, 2 h ago), I001 (every venue, a day ago), I003 (V002, 3 days ago): never viewed, all new
        assertEquals(Arrays.asList("東京ドーム：販売時間のご案内 NEW", "グッズ販売のお知らせ NEW", "大阪城ホール：先行販売のお知らせ NEW"),
                rows(screen));

        Screens.close(screen);
        assertTrue(screen.isFinishing());
        // viewed: on the next visit nothing is new
        Activity again = Screens.fromDrawer(driver, top, Screens.INFORMATION);
        assertEquals(Arrays.asList("東京ドーム：販売時間のご案内", "グッズ販売のお知らせ", "大阪城ホール：先行販売のお知らせ"),
                rows(again));
    }

    @Test
    public void whenTheBackendFailsTheListTheLastSyncStoredIsShown() {
        Activity top = Screens.toTop(driver);
        System.setProperty("backend.fault", "error");
        try {
            Activity screen = Screens.fromDrawer(driver, top, Screens.INFORMATION);
            assertEquals(Arrays.asList("東京ドーム：販売時間のご案内 NEW", "グッズ販売のお知らせ NEW", "大阪城ホール：先行販売のお知らせ NEW"),
                    rows(screen));
            assertEquals(View.GONE, screen.findViewById(R.id.txtEmptyList).getVisibility());
        } finally {
            System.clearProperty("backend.fault");
        }
    }
}
