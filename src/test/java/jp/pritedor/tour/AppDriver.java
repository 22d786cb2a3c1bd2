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
    private org.robolectric.android.controller.ActivityController<? extends Activity> controller;
    private final File screens;
    private int count;

    public AppDriver(File screens) {
        this.screens = screens;
        if (screens != null) {
            screens.mkdirs();
        }
        newProcess();
    }

    /**
     * Each test is a new app process, but Robolectric keeps the app's classes (and their static fields) from the
     * test before: the static fields that carry app state are put back as a new process has them.
     */
    public static void newProcess() {
        try {
            Class<?> base = Class.forName("jp.pritedor.tour.presentation.view.activity.BaseUpdateActivity");
            setStatic(base, "dataUpdate", null);
            setStatic(base, "areaCheckIn", null);
            Class<?> presenter = Class.forName("jp.pritedor.tour.checkout.TourPresenter2");
            setStatic(presenter, "state", 0);
            setStatic(presenter, "pendingTasks", new ArrayList<String>());
            setStatic(Class.forName("jp.pritedor.tour.data.repository.impl.UpdateRepositoryImpl"), "ready", false);
            setStatic(Class.forName("jp.pritedor.tour.checkout.ResourceCache"), "cache", new java.util.HashMap<>());
            // CacheConstants keeps the first test's resource directory: it is emptied, as a new install has it
            File resources = new File((String) Class.forName("jp.pritedor.tour.definition.CacheConstants")
                    .getField("BASE_URL").get(null));
            File[] files = resources.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            resources.mkdirs();
            setStatic(Class.forName("com.google.firebase.iid.FirebaseInstanceId"), "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the activity the launcher would start. */
    public Activity launch() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what earlier screens asked for is not this launch's concern
        }
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** A later start: the walkthrough marked as seen, the launcher activity, then the screen it opens (Top). */
    public Activity launchWalkthroughSeen() {
        app.getSharedPreferences("devil_passport", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("is_show_walkthrough_key", false).commit();
        launch();
        return follow();
    }

    public Activity start(Intent intent) {
        if (controller != null && current.isFinishing()) {
            // Android destroys a finished activity once the next one is up; Robolectric leaves that to the host
            controller.pause().stop().destroy();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent).setup();
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        AppTestSupport.waitFor("first frame of " + current.getClass().getSimpleName(), () -> true);
        save();
        return current;
    }

    /** The user leaves the current screen: Android pauses, stops and destroys it. */
    public void leave() {
        controller.pause().stop().destroy();
    }

    /** Starts the app's service that answers this intent (by its manifest filter) as Android does. */
    public android.app.Service startService(Intent intent) {
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        try {
            Class<? extends android.app.Service> type =
                    Class.forName(info.serviceInfo.name).asSubclass(android.app.Service.class);
            return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts each service the app asked for (startService) so far. */
    public void startRequestedServices() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
    }

    /**
     * AppTestSupport.waitFor with the rest of the host's part while the app works: Android's clock moves on with
     * real time (Robolectric's paused clock would hold back every postDelayed), and services the app starts are
     * started. Gives up after 60 s (a first start waits 5 s for its push token, more on a busy machine).
     */
    public void await(String what, java.util.function.BooleanSupplier condition) {
        long last = System.currentTimeMillis();
        long end = last + 60000;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last));
            last = now;
            startRequestedServices();
            if (condition.getAsBoolean()) {
                return;
            }
            if (now > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Waits until the app asks for another activity, starts it and returns it. */
    public Activity follow() {
        Intent[] next = new Intent[1];
        await("an activity started from " + current.getClass().getSimpleName(),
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
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == current) {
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

    /** The activity a dialog was made for (a dialog of an earlier screen is not on this one). */
    private static Activity ownerOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof jp.pritedor.tour.presentation.view.widget.WordImageView) {
            texts.add("[" + view.getContentDescription() + "]"); // the word shown on an image-only button
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
