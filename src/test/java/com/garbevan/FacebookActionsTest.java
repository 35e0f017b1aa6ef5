/*
 * Exercises each app's MyFacebook calls and the post detail's buttons against the Graph data in
 * stubs/data/graph.json: sharing when signed out and when signed in, liking, commenting, reading
 * /me, the detail back stack, taps on header and footer rows, and the store banners. Before each
 * test the app is started, the current token is cleared, and the main feed is awaited until it
 * shows the app's first-page row count. App members are reached by name through reflection, using
 * call for methods and a declared-field read for the activity's MyFacebook. The tests that write
 * data, like and comment, then pull to refresh and check that the reloaded feed carries the
 * change.
 */
package com.garbevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.garbevan.aboutmanunited.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * MyFacebook's calls and the post detail's buttons through the real Facebook SDK and the Graph
 * stand-in. Sign-in isn't rebuilt: a test sets the current token that a successful login would set
 * (USER_TOKEN, the user of stubs/data/graph.json).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FacebookActionsTest {
    private final Class<? extends Activity> m_activityClass;
    /**
     * Rows on the first page of the main feed: 25 for the first app, which keeps every post, and
     * 10 for each club app, which filters them.
     */
    private final int m_rows;
    private Activity m_activity;
    private ListView m_list;

    public FacebookActionsTest(Class<? extends Activity> activityClass, int rows) {
        m_activityClass = activityClass;
        m_rows = rows;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> apps() {
        return Arrays.asList(new Object[][]{{Apps.MAIN_ACTIVITIES[0], 25}, {Apps.MAIN_ACTIVITIES[1], 10}, {Apps.MAIN_ACTIVITIES[2], 10}});
    }

    @Before
    public void startApp() {
        m_activity = Apps.start(m_activityClass).get();
        // The token is cleared after start so that each test begins signed out; tests that need a
        // user call signIn themselves.
        AccessToken.setCurrentAccessToken(null);
        m_list = (ListView) m_activity.findViewById(R.id.listViewFeed);
        Apps.waitForRows(m_list, m_rows);
    }

    private static void signIn() {
        // The user id "10001" is the one the like test later expects to find among a post's
        // likers, and publish_actions is the permission that sharing requests.
        AccessToken.setCurrentAccessToken(new AccessToken("USER_TOKEN", FacebookSdk.getApplicationId(), "10001",
                Arrays.asList("publish_actions"), null, null, null, null));
    }

    private Object myFacebook() throws Exception {
        // getDeclaredField requires m_myFaceBook to be declared on the activity class itself.
        Field field = m_activityClass.getDeclaredField("m_myFaceBook");
        field.setAccessible(true);
        return field.get(m_activity);
    }

    /** The app's MyFacebook once its getUserId has read /me. */
    private Object signedInFacebook() throws Exception {
        Object facebook = myFacebook();
        // getUserId reads /me asynchronously; m_getUserId, called here as a method, stays null
        // until that answer has been processed on the main looper.
        call(facebook, "getUserId");
        assertTrue(Apps.waitFor(() -> {
            try {
                return call(facebook, "m_getUserId") != null;
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so reflection failures are
                // rethrown as AssertionError.
                throw new AssertionError(e);
            }
        }, 10000));
        return facebook;
    }

    private static Object call(Object target, String name, Object... args) throws Exception {
        // The first public method, inherited ones included, that matches both the name and the
        // argument count is invoked; overloads with the same count are not told apart, and
        // getMethods gives no fixed order.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The first post from the third row on whose count (of "get_fdNumberLikes" or comments) meets the test. */
    private int rowWhere(String counter, boolean none) throws Exception {
        // The search starts at row 2, so rows 0 and 1, which other tests open, are never chosen.
        for (int row = 2; row < Apps.rows(m_list); row++) {
            // The adapter position is row + 1, which assumes exactly one header view; for example,
            // row 2 reads adapter item 3.
            int count = (Integer) call(m_list.getAdapter().getItem(row + 1), counter);
            // With none set to true a post with a count of 0 is wanted; with none set to false,
            // any post with a nonzero count.
            if ((count == 0) == none) {
                return row;
            }
        }
        throw new AssertionError("no such post");
    }

    @Test
    public void shareWithoutLoginStartsFacebookLoginWhoseResultReachesTheCallbackManager() throws Exception {
        View detail = Apps.openPost(m_activity, m_list, 0);
        detail.findViewById(R.id.ic_SharePost).performClick();
        // When signed out, share starts the SDK's login activity for a result instead of opening a
        // share dialog.
        ShadowActivity.IntentForResult login = shadowOf(m_activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", login.intent.getComponent().getClassName());
        // The login request travels inside a bundle extra; its permission set is read through a
        // non-public getter.
        Object request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").get("request");
        Method permissions = request.getClass().getDeclaredMethod("getPermissions");
        permissions.setAccessible(true);
        assertTrue(((java.util.Set<?>) permissions.invoke(request)).contains("publish_actions"));

        // the user backs out of the login
        shadowOf(m_activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast("Login Cancel"));
    }

    @Test
    public void signedInShareHandsThePostLinkAndTheAppLinkToShareDialog() throws Exception {
        signIn();
        View detail = Apps.openPost(m_activity, m_list, 1);
        // Display row 1 is adapter item 2, because of the single header.
        String link = (String) call(m_list.getAdapter().getItem(2), "get_fdUrlLink");
        detail.findViewById(R.id.ic_SharePost).performClick();
        assertEquals(link, sharedLink(shadowOf(m_activity).getNextStartedActivityForResult().intent));

        // sharePostApp opens the same share dialog, this time with the app's Google Play store
        // page as the link.
        call(myFacebook(), "sharePostApp");
        String appLink = sharedLink(shadowOf(m_activity).getNextStartedActivityForResult().intent);
        assertTrue(appLink, appLink.startsWith("https://play.google.com/store/apps/details?id="));
    }

    private static String sharedLink(Intent dialog) {
        assertEquals("com.facebook.FacebookActivity", dialog.getComponent().getClassName());
        // The shared link sits in the METHOD_ARGS bundle, under its "params" bundle, at the "link"
        // key.
        Bundle args = dialog.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        return args.getBundle("params").getString("link");
    }

    private void refresh() {
        Object adapter = m_list.getAdapter();
        Apps.pull(m_list);
        // Waiting for a different adapter matters, because the old adapter already has m_rows rows
        // and would satisfy the count check before the reload.
        assertTrue(Apps.waitFor(() -> m_list.getAdapter() != adapter && Apps.rows(m_list) == m_rows, 10000));
    }

    @Test
    public void likeIsRecordedAndCountsFromZeroAndFromMore() throws Exception {
        signIn();
        Object facebook = signedInFacebook();
        // One post with no likes and one with likes, so that counting up from zero and from a
        // higher number are both covered.
        int[] rows = {rowWhere("get_fdNumberLikes", true), rowWhere("get_fdNumberLikes", false)};
        for (int row : rows) {
            Object feed = m_list.getAdapter().getItem(row + 1);
            int before = (Integer) call(feed, "get_fdNumberLikes");
            // A Button not attached to any screen, used only to receive the liked background.
            Button button = new Button(m_activity);
            call(facebook, "likePost", call(feed, "get_fdID"), button, feed);
            // The like request completes asynchronously; the feed object's count rises by one once
            // the answer is handled.
            assertTrue(Apps.waitFor(() -> {
                try {
                    return (Integer) call(feed, "get_fdNumberLikes") == before + 1;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }, 10000));
            // The button's background must have been created from the ic_liked drawable.
            assertEquals(R.drawable.ic_liked, shadowOf(button.getBackground()).getCreatedFromResId());
            // The liker id list grows by exactly one and includes the signed-in user.
            List<?> likers = (List<?>) call(feed, "get_arrayListIdLiked");
            assertEquals(before + 1, likers.size());
            assertTrue(likers.contains("10001"));

            // the stand-in kept it: the post reads back with one more like
            refresh();
            assertEquals(before + 1, call(m_list.getAdapter().getItem(row + 1), "get_fdNumberLikes"));
        }
    }

    @Test
    public void commentIsStoredAndReadsBack() throws Exception {
        signIn();
        // A post with no comments, so that the new comment is the first one: its id ends in "_c1"
        // and the count reads "1".
        int row = rowWhere("get_fd_numberComments", true);
        String postId = (String) call(m_list.getAdapter().getItem(row + 1), "get_fdID");
        AtomicReference<GraphResponse> answer = new AtomicReference<>();
        // The callback stores the asynchronous response in the AtomicReference, and the wait below
        // polls that reference.
        call(myFacebook(), "commentPost", postId, "Great win!", (GraphRequest.Callback) answer::set);
        assertTrue(Apps.waitFor(() -> answer.get() != null, 10000));
        assertEquals(postId + "_c1", answer.get().getJSONObject().getString("id"));

        refresh();
        View detail = Apps.openPost(m_activity, m_list, row);
        // The detail's comment views are looked up by the literal ids 1 and 2, which hold the
        // commenter's name and the comment text.
        assertEquals("1", Apps.text(detail, R.id.id_numberComment));
        assertEquals("Alex Fan", Apps.text(detail, 1));
        assertEquals("Great win!", Apps.text(detail, 2));
    }

    @Test
    public void meGivesTheSignedInUsersNameAndId() throws Exception {
        signIn();
        Object facebook = signedInFacebook();
        // Both values come from the same /me answer that signedInFacebook waited for.
        assertEquals("10001", call(facebook, "m_getUserId"));
        assertEquals("Alex Fan", call(facebook, "m_getUserName"));
    }

    @Test
    public void aPostsDetailStillShowsItsPostAfterAnotherDetailOpened() {
        String title = Apps.text(Apps.openPost(m_activity, m_list, 0), R.id.id_txtTitle);
        // A second detail is opened from the second-news feed, and its title must differ from the
        // first one.
        ListView second = (ListView) Apps.openDrawerEntry(m_activity, R.id.nav_secondnews).findViewById(R.id.listViewFeedSecond);
        assertTrue(Apps.waitFor(() -> Apps.rows(second) > 1, 10000));
        assertTrue(!title.equals(Apps.text(Apps.openPost(m_activity, second, 1), R.id.id_txtTitle)));
        // The two back presses pop the second detail and then the second-news screen, which leaves
        // the first detail on top again.
        m_activity.onBackPressed();
        Apps.idle();
        m_activity.onBackPressed();
        Apps.idle();
        // The first detail must still show its own post, not the post opened after it.
        assertEquals(title, Apps.text(Apps.contentChild(m_activity), R.id.id_txtTitle));
    }

    @Test
    public void tapsOnAFeedsHeaderOrFooterOpenNothing() {
        View feed = Apps.contentChild(m_activity);
        // Position 0 is the header and the last position is the footer; neither tap may place a
        // detail screen.
        m_list.performItemClick(null, 0, 0);
        m_list.performItemClick(null, m_list.getAdapter().getCount() - 1, 0);
        Apps.idle();
        // An identity check: the very same feed view must still be the top child of content_frame.
        assertTrue(Apps.contentChild(m_activity) == feed);

        View secondNews = Apps.openDrawerEntry(m_activity, R.id.nav_secondnews);
        ListView second = (ListView) secondNews.findViewById(R.id.listViewFeedSecond);
        assertTrue(Apps.waitFor(() -> Apps.rows(second) > 0, 10000));
        second.performItemClick(null, 0, 0);
        second.performItemClick(null, second.getAdapter().getCount() - 1, 0);
        Apps.idle();
        assertTrue(Apps.contentChild(m_activity) == secondNews);
    }

    @Test
    public void commentAndLikeOpenThePostAndBannersTheStore() throws Exception {
        // Not signed in, since startApp cleared the token.
        View detail = Apps.openPost(m_activity, m_list, 0);
        String link = (String) call(m_list.getAdapter().getItem(1), "get_fdUrlLink");
        for (int button : new int[]{R.id.ic_commentPost, R.id.ic_likePost}) {
            detail.findViewById(button).performClick();
            // Both the comment button and the like button start an activity whose data is the
            // post's own link.
            assertEquals(link, shadowOf(m_activity).getNextStartedActivity().getDataString());
        }
        for (int banner : new int[]{R.id.ads_image, R.id.ads_image_2}) {
            detail.findViewById(banner).performClick();
            Intent intent = shadowOf(m_activity).getNextStartedActivity();
            assertNotNull(intent);
            // Each banner opens the Google Play store page through an ACTION_VIEW intent.
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        }
    }
}
