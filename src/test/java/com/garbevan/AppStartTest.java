package com.garbevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.costum.android.widget.PullAndLoadListView;
import com.facebook.FacebookSdk;
import com.garbevan.aboutmanunited.R;
import com.google.android.gms.ads.AdView;

import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each app's start, drawer entries, toolbar arrow, double BACK and banner. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AppStartTest {
    private final Class<? extends Activity> m_activityClass;

    public AppStartTest(Class<? extends Activity> activityClass) {
        m_activityClass = activityClass;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> apps() {
        return Apps.eachApp();
    }

    @Test
    public void startsOnTheNewsFeedWithABanner() {
        Activity activity = Apps.start(m_activityClass).get();
        assertEquals("News", Apps.title(activity));
        assertTrue(activity.findViewById(R.id.listViewFeed) instanceof PullAndLoadListView);
        AdView adView = (AdView) activity.findViewById(R.id.adView);
        assertTrue("banner requested", adView.isLoading());
    }

    @Test
    public void eachDrawerEntryOpensItsScreenAndTheArrowComesBack() {
        Activity activity = Apps.start(m_activityClass).get();
        String[][] entries = {{"nav_fixtures", "Fixtures", "lv_listViewFixture"}, {"nav_table", "Table League", "lv_tableleague"},
                {"nav_firstteam", "First Team", "gridView"}, {"nav_legends", "Legends", "gridView"},
                {"nav_share", "More Clubs", "lv_listClub"}};
        for (String[] entry : entries) {
            int itemId = activity.getResources().getIdentifier(entry[0], "id", activity.getPackageName());
            int viewId = activity.getResources().getIdentifier(entry[2], "id", activity.getPackageName());
            View screen = Apps.openDrawerEntry(activity, itemId);
            assertEquals(entry[1], Apps.title(activity));
            assertNotNull(entry[0], screen.findViewById(viewId));
            Apps.clickToolbarArrow(activity);
            assertEquals(entry[0], "News", Apps.title(activity));
            assertTrue(entry[0], Apps.contentChild(activity) instanceof ListView);
        }
    }

    @Test
    public void backOnMoreClubsReturnsToTheFeed() {
        Activity activity = Apps.start(m_activityClass).get();
        Apps.openDrawerEntry(activity, R.id.nav_share);
        activity.onBackPressed();
        Apps.idle();
        assertEquals("News", Apps.title(activity));
        assertTrue(Apps.contentChild(activity) instanceof ListView);
    }

    @Test
    public void aNewsFeedThatCannotBeReadSaysSo() {
        // graph.unreachable.example doesn't resolve: the feed request fails as it does offline
        FacebookSdk.setFacebookDomain("unreachable.example");
        try {
            Apps.start(m_activityClass);
            assertTrue(Apps.waitFor(() -> ShadowToast.showedToast("Please connect network to show News"), 10000));
        } finally {
            FacebookSdk.setFacebookDomain("facebook.com");
        }
    }

    @Test
    public void secondNewsOpensAndBackReturnsToNews() {
        Activity activity = Apps.start(m_activityClass).get();
        View screen = Apps.openDrawerEntry(activity, R.id.nav_secondnews);
        assertEquals("Premier League News", Apps.title(activity));
        assertNotNull(screen.findViewById(R.id.listViewFeedSecond));
        activity.onBackPressed();
        Apps.idle();
        assertEquals("News", Apps.title(activity));
    }

    @Test
    public void drawerClosesOnBackThenDoubleBackExits() {
        Activity activity = Apps.start(m_activityClass).get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        int toasts = ShadowToast.shownToastCount();
        activity.onBackPressed();
        // The close animates, and animations need draw passes that Robolectric doesn't make
        assertEquals(toasts, ShadowToast.shownToastCount());
        drawer.closeDrawer(Gravity.START, false);

        // not the task's root, so the platform finishes it on BACK
        shadowOf(activity).setIsTaskRoot(false);
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
