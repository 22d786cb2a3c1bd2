/*
 * Opens the sales schedule from Top's drawer after the first sync and checks the header image, the
 * stage row and four date rows. Each date row is reduced to its texts plus a TODAY mark, taken
 * from the mark's visibility, and a PASSED tag, taken from the date's text color. A single list
 * comparison therefore checks order, times, today's mark and dimming. Expected dates come from
 * Screens.day and move with the current day in Japan time.
 */
package jp.pritedor.tour.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.view.activity.GoodsSalesScheduleActivity;

/** The sales schedule of the stand-in's stage, its image in the header: V001 today and tomorrow, V002 three days ago and in a week. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: the whole schedule on one screen
public class ScheduleTest {

    private final AppDriver driver = new AppDriver(null);

    @Test
    public void datesInOrderWithTimesTodayMarkedAndPassedDaysDimmed() {
        Activity top = Screens.toTop(driver);
        Activity screen = Screens.fromDrawer(driver, top, Screens.SCHEDULE);
        assertTrue(screen instanceof GoodsSalesScheduleActivity);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // the stage's image (360 x 200, not the 240 x 80 logo) shows in the header once downloaded
        driver.await("the stage image in the header", () -> {
            // The list has no first child until its adapter binds, so the poll returns false until
            // then; the first child of the header row is the image view.
            if (list.getChildAt(0) == null) {
                return false;
            }
            android.graphics.drawable.Drawable image =
                    ((android.widget.ImageView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getDrawable();
            return image instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) image).getBitmap().getWidth() == 360;
        });
        List<View> rows = Screens.rows(driver, list, 6);

        // the stage: its note and its period, first to last sales date
        assertEquals(Arrays.asList("会場でのグッズ販売は QR コードでご注文いただけます。",
                Screens.day("yyyy年M月d日", -3) + "\u301c" + Screens.day("yyyy年M月d日", 7)), Screens.texts(rows.get(0)));
        int black = ContextCompat.getColor(screen, R.color.black);
        int dimmed = ContextCompat.getColor(screen, R.color.textBaseColorAlpha20);
        List<String> shown = new ArrayList<>();
        // Rows 2 to 5 are the four sales dates; row 1 is not checked.
        for (View row : rows.subList(2, 6)) {
            ViewGroup dayPart = (ViewGroup) ((ViewGroup) row).getChildAt(0);
            TextView date = (TextView) dayPart.getChildAt(0);
            String mark = dayPart.getChildAt(1).getVisibility() == View.VISIBLE ? " TODAY" : "";
            // A color that is neither dimmed nor black yields " ?", so an unexpected color fails
            // the comparison and shows up in its message.
            String color = date.getCurrentTextColor() == dimmed ? " PASSED" : date.getCurrentTextColor() == black ? "" : " ?";
            shown.add(String.join(" ", Screens.texts(row)) + mark + color);
        }
        // Three days ago is past and dimmed; today carries the TODAY mark; tomorrow and next week
        // are plain.
        assertEquals(Arrays.asList(
                Screens.day("M/d(E)", -3) + " 大阪城ホール - 11:00 PASSED",
                Screens.day("M/d(E)", 0) + " 東京ドーム - 0:00 TODAY",
                Screens.day("M/d(E)", 1) + " 東京ドーム - 10:00",
                Screens.day("M/d(E)", 7) + " 大阪城ホール - 11:00"), shown);
    }
}
