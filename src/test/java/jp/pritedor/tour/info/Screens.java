package jp.pritedor.tour.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.robolectric.shadows.ShadowDialog;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.R;

/** The user's way to the drawer screens (information, schedule, push switches, manual, FAQ, terms), and what those screens show. */
public final class Screens {

    /** Drawer positions (MenuLoadConsumer's order). */
    public static final int INFORMATION = 0;
    public static final int SCHEDULE = 1;
    public static final int NOTICE = 2;
    public static final int MANUAL = 3;
    public static final int FAQ = 4;
    public static final int PRIVACY = 5;
    public static final int TERMS = 6;

    private Screens() {
    }

    /** From the launcher through the walkthrough to Top: the first sync is done. */
    public static Activity toTop(AppDriver driver) {
        driver.launch();
        driver.follow();
        return driver.clickUntilStarted(R.id.next_button, 4);
    }

    /** Top's drawer (the root of its layout). */
    public static DrawerLayout drawer(Activity top) {
        return (DrawerLayout) ((ViewGroup) top.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Runs the main looper with the clock moving; Robolectric draws no frames, so the host's draw pass that moves
     * the drawer's slide on (computeScroll) is run here.
     */
    public static void settle(Activity top) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer(top).computeScroll();
        }
        AppTestSupport.waitFor("idle", () -> true);
    }

    /** Taps the drawer entry at this position on Top and starts the screen it opens. */
    public static Activity fromDrawer(AppDriver driver, Activity top, int position) {
        RecyclerView list = top.findViewById(R.id.drawer_list);
        driver.await("the menu", () -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        return driver.follow();
    }

    /** Taps the toolbar's close button. */
    public static void close(Activity screen) {
        screen.findViewById(R.id.toolbar_close_button).performClick();
        AppTestSupport.waitFor("close handled", () -> true);
    }

    /** The rows the list shows once it has at least count of them. */
    public static List<View> rows(AppDriver driver, RecyclerView list, int count) {
        driver.await("rows of the list", () -> list.getAdapter() != null && list.getChildCount() >= count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A day in Japan time (today plus fromToday days), as a screen writes it with this pattern. */
    public static String day(String pattern, int fromToday) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.JAPAN);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        return format.format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The message of the shown dialog that has one (a progress dialog aside), or null. */
    public static Dialog messageDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(android.R.id.button1) != null
                    && dialog.findViewById(android.R.id.button1).getVisibility() == View.VISIBLE) {
                found = dialog;
            }
        }
        return found;
    }

    /** The alert the user sees now: the last shown AlertDialog still showing (progress dialogs aside), or null. */
    public static AlertDialog shownAlert() {
        AlertDialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                shown = (AlertDialog) dialog;
            }
        }
        return shown;
    }

    /** The message of the alert shown now, or "" when none shows. */
    public static String alertMessage() {
        AlertDialog alert = shownAlert();
        return alert == null ? "" : messageOf(alert);
    }

    public static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for a dialog with this message and presses its positive button. */
    public static void confirm(AppDriver driver, String message) {
        Dialog[] dialog = new Dialog[1];
        driver.await("the dialog \"" + message + "\"",
                () -> (dialog[0] = messageDialog()) != null && messageOf(dialog[0]).equals(message));
        dialog[0].findViewById(android.R.id.button1).performClick();
        AppTestSupport.waitFor("dialog closed", () -> !dialog[0].isShowing());
    }
}
