/*
 * Runs the Man United app's MainActivity under Robolectric and checks what its news screens show
 * for the sample posts. The tests cover the first page of rows, loading more at the end of the
 * list, pulling to refresh, a post's detail with its counts, first comment and two banners, an
 * offline start, the back stack after a first back, and the second news feed. Each test starts its
 * own activity through the Apps helpers. The post numbers in the assertions follow the list, where
 * post n sits at position n - 1 (post 2 at position 1, post 27 at 26).
 */
package com.garbevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.garbevan.aboutmanunited.MainActivity;
import com.garbevan.aboutmanunited.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Man Utd's news feeds against the Graph API stand-in (stubs/data/graph.json: 30 posts a page). */
@RunWith(RobolectricTestRunner.class)
public class ManUnitedFeedTest {

    @Test
    public void feedListsPostsLoadsMoreAndRefreshes() {
        Activity activity = Apps.start(MainActivity.class).get();
        ListView list = (ListView) activity.findViewById(R.id.listViewFeed);
        Apps.waitForRows(list, 25);
        // A row's text is the post's first line, then a newline and the rest, so the title can be
        // split off later.
        assertTrue(Apps.rowText(list, 0).getText().toString().startsWith("United news 1\n"));
        assertEquals(2, Apps.rowText(list, 0).getMaxLines());

        Apps.scrollToEnd(list);
        Apps.waitForRows(list, 30);
        // A condition that is never true is used only to let 50 ms pass, so the list settles after
        // the new rows arrive and before positions are read.
        Apps.waitFor(() -> false, 50);
        // split("\n")[0] keeps only the first line of the row text, the post's title.
        assertEquals("United news 30", Apps.rowText(list, 29).getText().toString().split("\n")[0]);
        // post 28 is a photo without a message
        assertEquals("", Apps.rowText(list, 27).getText().toString());
        // After the rows are added the list must stay near where it was, at position 20 or later,
        // rather than jump back to the top.
        assertTrue("stays near the first new row", list.getFirstVisiblePosition() >= 20);

        // past the last post the stand-in answers an empty page without paging: nothing changes
        Apps.scrollToEnd(list);
        // The 1500 ms gives any further load time to happen, so the unchanged count of 30 below
        // shows that none ran.
        Apps.waitFor(() -> false, 1500);
        assertEquals(30, Apps.rows(list));

        Apps.pull(list);
        // After the pull, the wait for 25 rows expects the list to be back at the first page.
        Apps.waitForRows(list, 25);
    }

    @Test
    public void offlineStartShowsTheToastAndKeepsRunning() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app reads as offline, so it shows the toast at startup
        // instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity activity = Apps.start(MainActivity.class).get();
        assertTrue(ShadowToast.showedToast("Please connect network to show News"));
        // The app must still be running on the News screen after the toast.
        assertEquals("News", Apps.title(activity));
    }

    @Test
    public void aRowOpensThePostDetail() {
        Activity activity = Apps.start(MainActivity.class).get();
        ListView list = (ListView) activity.findViewById(R.id.listViewFeed);
        Apps.waitForRows(list, 25);

        // post 2: one comment, two likes; odd position: Champions League banner first
        View detail = Apps.openPost(activity, list, 1);
        assertEquals("United news 2", Apps.text(detail, R.id.id_txtTitle));
        assertEquals("Match report and club news number 2 from Old Trafford.", Apps.text(detail, R.id.id_txtNamePlayer));
        assertEquals("2", Apps.text(detail, R.id.id_numberLike));
        assertEquals("1", Apps.text(detail, R.id.id_numberComment));
        // Text views with the plain ids 1 and 2 hold the first comment's author and message.
        assertTrue(Apps.text(detail, 1).equals("Sam Red"));
        assertEquals("Comment 1 on post 2", Apps.text(detail, 2));
        assertEquals(R.drawable.ads_championsleague, banner(detail, R.id.ads_image));
        assertEquals(R.drawable.ads_euro, banner(detail, R.id.ads_image_2));
        // Apps.idle lets the back step finish before the next row is opened from the same list.
        activity.onBackPressed();
        Apps.idle();

        // post 1: no comments; even position: euro banner first
        detail = Apps.openPost(activity, list, 0);
        // With no comments the counter shows the word Comment instead of 0; with no likes it shows
        // Like, as checked for post 3.
        assertEquals("Comment", Apps.text(detail, R.id.id_numberComment));
        assertEquals(R.drawable.ads_euro, banner(detail, R.id.ads_image));
        assertEquals(R.drawable.ads_championsleague, banner(detail, R.id.ads_image_2));
        activity.onBackPressed();
        Apps.idle();

        // post 3: no likes
        detail = Apps.openPost(activity, list, 2);
        assertEquals("Like", Apps.text(detail, R.id.id_numberLike));
        activity.onBackPressed();
        Apps.idle();

        // post 4 has no newline, picture or link: the whole text is the title, and the comment
        // button opens the post on Facebook
        detail = Apps.openPost(activity, list, 3);
        assertEquals("United news 4 in one line", Apps.text(detail, R.id.id_txtTitle));
        assertEquals("", Apps.text(detail, R.id.id_txtNamePlayer));
        detail.findViewById(R.id.ic_commentPost).performClick();
        // Robolectric records the started activity instead of launching it, so its data string can
        // be read: the post's Facebook URL.
        assertEquals("https://www.facebook.com/1001_4", shadowOf(activity).getNextStartedActivity().getDataString());

        // a row recycled for post 4 doesn't keep the picture it showed
        View row = list.getAdapter().getView(1, null, list);
        ImageView image = (ImageView) row.findViewById(R.id.grid_item_image);
        image.setImageResource(R.drawable.ic_no_img);
        list.getAdapter().getView(4, row, list);
        assertNull(image.getDrawable());
    }

    @Test
    public void screensOpenedWithinTwoSecondsOfAFirstBackCloseWithoutACrash() {
        Activity activity = Apps.start(MainActivity.class).get();
        ListView list = (ListView) activity.findViewById(R.id.listViewFeed);
        Apps.waitForRows(list, 25);
        activity.onBackPressed();
        Apps.openPost(activity, list, 0);
        Apps.openDrawerEntry(activity, R.id.nav_fixtures);
        // The post and the fixtures screen opened after the first back add two back-stack entries;
        // once 2.1 s have passed, just over the two seconds in the test name, the stack must be
        // empty.
        assertEquals(2, activity.getFragmentManager().getBackStackEntryCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }

    private static int banner(View detail, int id) {
        // Robolectric's drawable shadow gives the resource id the banner was created from, so the
        // assertions compare which image was set, not pixels.
        return shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loadedMorePostsShowCommentsWithoutAuthorAsUser() {
        Activity activity = Apps.start(MainActivity.class).get();
        ListView list = (ListView) activity.findViewById(R.id.listViewFeed);
        Apps.waitForRows(list, 25);
        Apps.scrollToEnd(list);
        Apps.waitForRows(list, 30);
        // post 27 (i = 26): two comments, read on the load-more path without their authors
        View detail = Apps.openPost(activity, list, 26);
        assertEquals("2", Apps.text(detail, R.id.id_numberComment));
        // A comment read without an author shows the name User.
        assertEquals("User", Apps.text(detail, 1));
    }

    @Test
    public void secondNewsHasItsOwnFeedAndBackReloadsTheMainOne() {
        Activity activity = Apps.start(MainActivity.class).get();
        ListView main = (ListView) activity.findViewById(R.id.listViewFeed);
        Apps.waitForRows(main, 25);
        // Kept so the test can show later that going back to the main feed builds a new adapter
        // instead of reusing this one.
        Object mainAdapter = main.getAdapter();
        ListView second = (ListView) Apps.openDrawerEntry(activity, R.id.nav_secondnews).findViewById(R.id.listViewFeedSecond);
        Apps.waitForRows(second, 25);
        // Rows on the second news screen start with the club's name and a colon before the story
        // title.
        assertTrue(Apps.rowText(second, 0).getText().toString().startsWith("Chelsea: Chelsea story 1\n"));
        Apps.scrollToEnd(second);
        Apps.waitForRows(second, 30);
        Apps.pull(second);
        Apps.waitForRows(second, 25);

        View detail = Apps.openPost(activity, second, 2);
        assertEquals("Arsenal: Arsenal story 3", Apps.text(detail, R.id.id_txtTitle));
        activity.onBackPressed();
        Apps.idle();
        // The list is looked up again in the content shown after back, so the check sees the view
        // on screen now, not the earlier reference.
        second = (ListView) Apps.contentChild(activity).findViewById(R.id.listViewFeedSecond);
        assertEquals("the refreshed rows come back", 25, Apps.rows(second));
        detail = Apps.openPost(activity, second, 24);
        // The detail's title must equal the first line of row 24, the last refreshed row, so the
        // detail opens the post at that position of the refreshed data.
        assertEquals(Apps.rowText(second, 24).getText().toString().split("\n")[0], Apps.text(detail, R.id.id_txtTitle));
        activity.onBackPressed();
        Apps.idle();

        // A second back leaves the second news screen. The title is News again, the main feed is
        // read anew with a new adapter, and the same ListView is again the first child of
        // content_frame.
        activity.onBackPressed();
        Apps.idle();
        assertEquals("News", Apps.title(activity));
        Apps.waitForRows(main, 25);
        assertTrue("the main feed is read again", main.getAdapter() != mainAdapter);
        assertTrue(((ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0) == main);
    }
}
