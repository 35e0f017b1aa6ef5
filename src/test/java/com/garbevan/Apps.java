package com.garbevan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: start an app's MainActivity as the launcher does, and wait for its async work. */
public final class Apps {
    public static final Class<?>[] MAIN_ACTIVITIES = {
            com.garbevan.aboutmanunited.MainActivity.class,
            com.garbevan.aboutchelsea.MainActivity.class,
            com.garbevan.aboutarsenal.MainActivity.class};

    private Apps() {
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> activityClass) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; async work posts back to it. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    public static Toolbar toolbar(Activity activity) {
        return (Toolbar) activity.findViewById(com.garbevan.aboutmanunited.R.id.toolbar);
    }

    public static String title(Activity activity) {
        return String.valueOf(toolbar(activity).getTitle());
    }

    /** Clicks the toolbar's navigation button (the arrow or the drawer icon). */
    public static void clickToolbarArrow(Activity activity) {
        Toolbar toolbar = toolbar(activity);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no navigation button in the toolbar");
    }

    public static View contentChild(Activity activity) {
        ViewGroup frame = (ViewGroup) activity.findViewById(com.garbevan.aboutmanunited.R.id.content_frame);
        return frame.getChildAt(frame.getChildCount() - 1);
    }
}
