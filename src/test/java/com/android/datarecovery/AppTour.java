/*
 * Drives the app under Robolectric as a user would and prints what each screen shows. idle
 * advances the main looper, and allowPermissions grants whatever was last requested and replays
 * the result to the activity. follow builds the activity that was started last, and describe walks
 * the view tree. launch chains these from the splash until no new screen is started; tour then
 * makes the taps from the system property and follows any screens they open.
 */
package com.android.datarecovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric as a user
 * would, allows the storage permission when the app asks, follows the screens it opens and prints
 * each with the texts and controls it shows. -Dstart.taps=id,id,... taps those views in turn.
 * Its helpers drive the app in the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    /** Runs the main looper, with its delayed messages, for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // idleFor runs the messages due within the window, and the plain idle after it runs
        // anything those messages posted for the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the last permission request of the activity as a tap on Allow. */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // No request means the activity never asked for a permission, so nothing is granted.
        if (request == null) {
            return;
        }
        // The application is granted the permissions first, so checkSelfPermission agrees with the
        // result passed to the activity.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Starts the activity that the given one asked for last, or returns null. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // An intent without a component, such as an implicit one, can't be built as an activity
        // here, so it ends the chain.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed on, so the new activity sees the extras its caller put in it.
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            idle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            // A started class that can't be loaded fails the run at once instead of quietly ending
            // the chain.
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view with the given id name. */
    public static void tap(Activity activity, String idName) {
        View view = activity.findViewById(id(idName));
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        view.performClick();
        idle(100);
    }

    /**
     * Looks the name up in the app's own package; an unknown name gives 0.
     */
    public static int id(String idName) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The visible texts and the clickable controls (by id name) of the activity's views. */
    public static List<String> describe(Activity activity) {
        List<String> out = new ArrayList<>();
        describe(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void describe(View view, List<String> out) {
        // Views that are not visible are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's resource package range (top byte 0x7f) get a name; framework and
        // generated ids are listed without one.
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        // A view with text is listed as text even when it is clickable, so a labelled button
        // appears as its text and not as a control.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add("text " + (name != null ? name + ": " : ": ") + ((TextView) view).getText());
        } else if (view.isClickable() && name != null) {
            out.add("control " + name);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    /** Launches the launcher activity and follows the screens it opens by itself. */
    public static Activity launch() {
        // The first screen is printed before any looper time runs, so the output shows it as it
        // first appears.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        idle(100);
        allowPermissions(activity);
        idle(3000);
        Activity next;
        // Stops at the first screen that starts nothing more, and that screen is returned for tour
        // to tap on.
        while ((next = follow(activity)) != null) {
            activity = next;
            print(activity);
            allowPermissions(activity);
            idle(3000);
        }
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String line : describe(activity)) {
            System.out.println("   " + line);
        }
    }

    @Test
    public void tour() {
        Activity activity = launch();
        String taps = System.getProperty("start.taps", "");
        for (String idName : taps.split(",")) {
            // Blank names, such as one from a trailing comma or an unset property, are skipped.
            if (idName.trim().isEmpty()) {
                continue;
            }
            System.out.println("-- tap " + idName.trim());
            tap(activity, idName.trim());
            Activity next;
            // Screens opened by a tap are followed and printed, but unlike in launch their
            // permission requests are not answered.
            while ((next = follow(activity)) != null) {
                activity = next;
                print(activity);
            }
        }
    }
}
