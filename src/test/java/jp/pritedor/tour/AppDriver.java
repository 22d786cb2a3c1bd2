package jp.pritedor.tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of a run: starts the launcher activity as Android would, then starts each activity the app
 * asks for, running the main looper meanwhile; optionally saves what each screen shows.
 */
public final class AppDriver {

    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;
    private final File screens;
    private int count;

    public AppDriver(File screens) {
        this.screens = screens;
        if (screens != null) {
            screens.mkdirs();
        }
    }

    /** Starts the activity the launcher would start. */
    public Activity launch() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what earlier screens asked for is not this launch's concern
        }
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        AppTestSupport.waitFor("first frame of " + current.getClass().getSimpleName(), () -> true);
        save();
        return current;
    }

    /** Waits until the app asks for another activity, starts it and returns it. */
    public Activity follow() {
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor("an activity started from " + current.getClass().getSimpleName(),
                () -> (next[0] = nextAppActivity()) != null);
        save();
        return start(next[0]);
    }

    /**
     * Clicks the view with this id on the current screen until the app starts another activity (at most
     * maxClicks times); starts and returns it.
     */
    public Activity clickUntilStarted(int viewId, int maxClicks) {
        for (int i = 0; i < maxClicks; i++) {
            current.findViewById(viewId).performClick();
            AppTestSupport.waitFor("click handled", () -> true);
            Intent next = nextAppActivity();
            if (next != null) {
                save();
                return start(next);
            }
        }
        throw new AssertionError("no activity started from " + current.getClass().getSimpleName());
    }

    /** The next intent the app started for one of its own activities; others (browser, settings) are passed over. */
    private Intent nextAppActivity() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                return next;
            }
        }
        return null;
    }

    /** The texts the user sees: the current activity, then a dialog shown over it. */
    public String screenText() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return String.join("\n", texts);
    }

    /** Saves the current screen's texts as NN-Activity.txt. */
    public void save() {
        if (screens == null) {
            return;
        }
        String name = String.format("%02d-%s.txt", ++count, current.getClass().getSimpleName());
        try {
            Files.write(new File(screens, name).toPath(), screenText().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
