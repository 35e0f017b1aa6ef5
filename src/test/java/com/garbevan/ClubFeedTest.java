/*
 * Checks that the two club apps split one feed between two screens: the main feed keeps posts
 * whose first message line starts with the club name or "Transfer News", and the second-news
 * screen keeps every post whose title does not start with the club name. Each feed test starts the
 * app with Apps.start and waits on row counts, because feed pages arrive asynchronously and are
 * posted back to the main looper. Paging is driven by scrolling to the end, and refresh by pulling
 * the list down. Two tests reach app classes by reflection, building names from a package, so one
 * test body covers each app package.
 */
package com.garbevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.garbevan.aboutmanunited.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

/**
 * Chelsea's and Arsenal's feeds: one page read twice, filtered by the "Club: " prefix. In
 * stubs/data/graph.json every fifth post of 30 names the club and every fifth is transfer news.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ClubFeedTest {
    /**
     * The activity under test, either the second or the third entry of Apps.MAIN_ACTIVITIES.
     */
    private final Class<? extends Activity> m_activityClass;
    /**
     * Club name compared with the start of each title; the "{1}" in the parameter name also labels
     * each run with it.
     */
    private final String m_club;

    public ClubFeedTest(Class<? extends Activity> activityClass, String club) {
        m_activityClass = activityClass;
        m_club = club;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static Collection<Object[]> apps() {
        // Index 0 of MAIN_ACTIVITIES is left out, so these tests run only for the two club apps.
        return Arrays.asList(new Object[][]{{Apps.MAIN_ACTIVITIES[1], "Chelsea"}, {Apps.MAIN_ACTIVITIES[2], "Arsenal"}});
    }

    /**
     * The title is the message up to its first newline; a message with no newline gives itself
     * whole, because split then returns a single element.
     */
    private static String title(ListView list, int row) {
        return Apps.rowText(list, row).getText().toString().split("\n")[0];
    }

    @Test
    public void clubNewsKeepsClubAndTransferPostsWithoutPrefix() {
        Activity activity = Apps.start(m_activityClass).get();
        ListView list = (ListView) activity.findViewById(R.id.listViewFeed);
        // first page: posts 1-25, of which 10 are the club's or transfer news
        Apps.waitForRows(list, 10);
        for (int row = 0; row < 10; row++) {
            // The title is also passed as the assertion message, so a failure shows the row that
            // broke the pattern.
            assertTrue(title(list, row), title(list, row).matches("(" + m_club + "|Transfer News) story \\d+"));
        }
        assertEquals(m_club + " story 1", title(list, 0));
        // story 12 has no picture and no link, story 27 no picture
        assertEquals("Transfer News story 12", title(list, 5));

        // Bringing the footer into view loads the next page, which adds two matching rows, taking
        // the count from 10 to 12.
        Apps.scrollToEnd(list);
        Apps.waitForRows(list, 12);
        assertEquals("Transfer News story 27", title(list, 11));
        // A pull reloads only the first page, so the count falls back to 10 rather than staying at
        // 12: refresh replaces the rows instead of appending to them.
        Apps.pull(list);
        Apps.waitForRows(list, 10);

        // Row 1 holds story 2; the detail screen shows the first message line as its title and the
        // remaining lines as its body.
        View detail = Apps.openPost(activity, list, 1);
        assertEquals("Transfer News story 2", Apps.text(detail, R.id.id_txtTitle));
        assertEquals("News about Transfer News, number 2.", Apps.text(detail, R.id.id_txtNamePlayer));
    }

    @Test
    public void otherClubsNewsKeepsPostsWithoutTheClub() {
        Activity activity = Apps.start(m_activityClass).get();
        // openDrawerEntry returns the screen placed in content_frame, and the second feed's list
        // is looked up inside it.
        ListView list = (ListView) Apps.openDrawerEntry(activity, R.id.nav_secondnews).findViewById(R.id.listViewFeedSecond);
        // Of the first page's 25 posts, the five that name the club are dropped, leaving 20; the
        // second page brings the total to 30 posts, less six, which gives 24.
        Apps.waitForRows(list, 20);
        for (int row = 0; row < 20; row++) {
            assertTrue(title(list, row), !title(list, row).startsWith(m_club));
        }
        Apps.scrollToEnd(list);
        Apps.waitForRows(list, 24);
        Apps.pull(list);
        Apps.waitForRows(list, 20);
        View detail = Apps.openPost(activity, list, 0);
        assertEquals("Transfer News story 2", Apps.text(detail, R.id.id_txtTitle));
        // Going back pops the detail screen; the list is then looked up again from content_frame
        // instead of reusing the old reference.
        activity.onBackPressed();
        Apps.idle();
        list = (ListView) Apps.contentChild(activity).findViewById(R.id.listViewFeedSecond);
        // After the earlier pull, the list shown again must hold the 20 refreshed rows, not the 24
        // it held before the pull.
        assertEquals("the refreshed rows come back", 20, Apps.rows(list));
        detail = Apps.openPost(activity, list, 19);
        assertEquals(title(list, 19), Apps.text(detail, R.id.id_txtTitle));
    }

    @Test
    public void aMessageWithoutNewlineIsAllTitle() throws Exception {
        // The activity is started first because it hosts the fragment and is passed to
        // FeedFragment.newInstance.
        Activity activity = Apps.start(m_activityClass).get();
        String pkg = m_activityClass.getPackage().getName();
        Class<?> feedClass = Class.forName(pkg + ".ManUFeed");
        Object feed = feedClass.getConstructor().newInstance();
        feedClass.getMethod("set_fdMessage", String.class).invoke(feed, "One line only");
        feedClass.getMethod("set_fdCreateDate", String.class).invoke(feed, "2016-07-20T10:00:00+0000");
        Class<?> facebookClass = Class.forName(pkg + ".MyFacebook");
        // newInstance is not public, hence getDeclaredMethod and setAccessible; it takes the feed,
        // a MyFacebook, an int and the activity class.
        Method newInstance = Class.forName(pkg + ".FeedFragment").getDeclaredMethod("newInstance", feedClass, facebookClass, int.class, m_activityClass);
        newInstance.setAccessible(true);
        Fragment fragment = (Fragment) newInstance.invoke(null, feed, facebookClass.getConstructor().newInstance(), 0, activity);
        activity.getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        Apps.idle();
        View detail = Apps.contentChild(activity);
        // With no newline, the whole message becomes the title and the body text is empty.
        assertEquals("One line only", Apps.text(detail, R.id.id_txtTitle));
        assertEquals("", Apps.text(detail, R.id.id_txtNamePlayer));
    }

    @Test
    public void nextLinkGivesPagingValuesAndMissingKeysKeepTheirOldOnes() throws Exception {
        // The loop covers all three packages whatever the parameter, so this test does the same
        // work once for each of the two runs.
        for (String pkg : new String[]{"aboutmanunited", "aboutchelsea", "aboutarsenal"}) {
            Class<?> facebookClass = Class.forName("com.garbevan." + pkg + ".MyFacebook");
            Object facebook = facebookClass.getConstructor().newInstance();
            Method getNextInfor = facebookClass.getMethod("getNextInfor", String.class);
            // getNextInfor reads the limit, until and __paging_token query parameters of a
            // next-page link into MyFacebook's private fields.
            getNextInfor.invoke(facebook, "https://graph.facebook.com/v2.7/p/posts?fields=id%2Cmessage&limit=25&until=1469800800&__paging_token=1001_25&access_token=t");
            assertEquals(pkg, "25", field(facebook, "limit_posts"));
            assertEquals(pkg, "1469800800", field(facebook, "until_posts"));
            assertEquals(pkg, "1001_25", field(facebook, "posts_paging_token"));
            // This link has only a limit: limit_posts becomes 10, and until_posts and
            // posts_paging_token keep the values set by the first call.
            getNextInfor.invoke(facebook, "https://graph.facebook.com/v2.7/p/posts?fields=id&limit=10&access_token=t");
            assertEquals(pkg, "10", field(facebook, "limit_posts"));
            assertEquals(pkg, "1469800800", field(facebook, "until_posts"));
            assertEquals(pkg, "1001_25", field(facebook, "posts_paging_token"));
        }
    }

    /**
     * getDeclaredField searches only the target's own class, so a field inherited from a
     * superclass would not be found.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
