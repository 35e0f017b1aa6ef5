package com.garbevan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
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

    /** The three apps, as parameters of a parameterized test. */
    public static Collection<Object[]> eachApp() {
        return Arrays.asList(new Object[][]{{MAIN_ACTIVITIES[0]}, {MAIN_ACTIVITIES[1]}, {MAIN_ACTIVITIES[2]}});
    }

    /** Chooses a drawer entry, as a tap on it does, and returns the screen put in content_frame. */
    public static View openDrawerEntry(Activity activity, int itemId) {
        NavigationView nav = (NavigationView) activity.findViewById(com.garbevan.aboutmanunited.R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) activity).onNavigationItemSelected(nav.getMenu().findItem(itemId));
        idle();
        return contentChild(activity);
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> activityClass) {
        stubs.Stubs.startAll();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // no Google Play services on this host: the Facebook SDK's advertising-id binding fails as there
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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

    /** Rows of a feed list without its header and footer. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Waits until the feed list holds the given number of rows. */
    public static void waitForRows(ListView list, int rows) {
        if (!waitFor(() -> rows(list) == rows, 10000)) {
            throw new AssertionError("expected " + rows + " rows, found " + rows(list));
        }
    }

    /** The message shown in a feed row (row 0 is the first post, below the header). */
    public static TextView rowText(ListView list, int row) {
        View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return (TextView) view.findViewById(com.garbevan.aboutmanunited.R.id.id_txtNamePlayer);
    }

    /** Scrolls the list back to its top, then pulls it down as a finger does. */
    public static void pull(ListView list) {
        for (int i = 0; i < 100 && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0); i++) {
            list.scrollListBy(-list.getHeight() / 2);
        }
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** Scrolls to the list's last post; the footer below it comes into view. */
    public static void scrollToEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1 - list.getFooterViewsCount());
        waitFor(() -> false, 50);
    }

    /** Taps a post's row and returns the detail screen put over the feed. */
    public static View openPost(Activity activity, ListView list, int row) {
        list.performItemClick(null, row + list.getHeaderViewsCount(), row);
        idle();
        return contentChild(activity);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
