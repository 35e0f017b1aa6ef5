/*
 * Wraps the Facebook SDK for one Android activity: it logs the user in, shares links, comments on
 * and likes posts as that user, and loads a page feed into a pull-to-refresh list.
 * initMyFacebookPage must run first, since it stores the activity, builds the page token and
 * creates the lists that the other methods use. getPosts reads the first feed page, and
 * getNextInfor saves the paging position from that page's "next" URL, which getNextPosts then
 * sends to fetch the following page. Both feed loaders filter posts by the text before ':' in each
 * message, append them to the shared listFeed and put a new FeedAdapter on the list view. Every
 * request runs asynchronously, so results appear only in callbacks.
 */
package com.garbevan.aboutarsenal;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.costum.android.widget.PullAndLoadListView;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFacebook {
    /**
     * Token for reading the page feed in getPosts and getNextPosts; commenting, liking and the
     * user lookup use the logged-in user's token instead.
     */
    private AccessToken fb_pagAccessToken;
    private Activity fb_activity;
    /**
     * Permission list passed into the page token built in initMyFacebookPage.
     */
    private final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    private CallbackManager mCallbackManager;
    private ShareDialog shareDialog;

    /**
     * Every post kept by getPosts or getNextPosts is appended here and nothing in this class
     * clears it, so later pages add to the earlier ones and the list view shows them all.
     */
    private ArrayList<ManUFeed> listFeed;
    /**
     * Scratch list for the comments of the post being parsed; it is filled per post and emptied
     * after each post is handled.
     */
    private ArrayList<ManUComments> fb_listComment;
    /**
     * Scratch list for the ids of users who liked the post being parsed, filled and emptied the
     * same way as fb_listComment.
     */
    private ArrayList<String> fb_listIdLiked;
    /**
     * Set only by getUserId's callback or m_setUserId, so both stay null until the "me" request
     * has answered.
     */
    private String userName;
    private String userId;

    /**
     * Paging position saved by getNextInfor from the last "next" URL and sent by getNextPosts;
     * until_posts and posts_paging_token both null means the last page has been read.
     */
    private String limit_posts;
    private String posts_paging_token;
    private String until_posts;

    public void MyFacebook() {

    }

    /**
     * Must be called before any other method, because it sets the activity, SDK, page token and
     * lists they rely on. The returned CallbackManager has to receive the activity's login and
     * share results, or the callbacks registered here never fire.
     */
    public CallbackManager initMyFacebookPage(Activity activity) {
        System.out.println("IIIIIIIIIIIIIIIIII initManUFaceBookPage ");
        fb_activity = activity;
        // The SDK is initialised with the application context before any SDK object below is
        // created.
        FacebookSdk.sdkInitialize(fb_activity.getApplicationContext());
        fb_pagAccessToken = new AccessToken("YOUR_APP_ID|YOUR_APP_SECRET",
                "YOUR_APP_ID", "YOUR_APP_ID", PERMISSIONS,
                null, null, null, null);
        listFeed = new ArrayList<ManUFeed>();
        fb_listComment = new ArrayList<ManUComments>();
        fb_listIdLiked = new ArrayList<String>();

        // One CallbackManager serves both the login callback and the share dialog callback.
        this.mCallbackManager = CallbackManager.Factory.create();
        // A successful login is only logged, while cancel and error show a long toast. The user id
        // is not fetched here, so getUserId must be called separately before liking.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("Success", "Login");
            }

            @Override
            public void onCancel() {
                Toast.makeText(fb_activity, "Login Cancel", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(fb_activity, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // The dialog is bound to the stored activity; its result callbacks do nothing, so a
        // finished, cancelled or failed share is not reported.
        shareDialog = new ShareDialog(fb_activity);
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        return mCallbackManager;
    }

    /**
     * Opens the share dialog for the given link with a fixed title and description; when the
     * dialog cannot show link content, nothing happens and no error is raised.
     */
    public void sharePost(String linkPosts) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("About Manchester United")
                    .setContentDescription("Use this app for update about news, tactic," +
                            " analysis, history  and legend of Manchester united")
                    .setContentUrl(Uri.parse(linkPosts))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    /**
     * Same as sharePost, but it always shares the app's store page link.
     */
    public void sharePostApp() {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("About Manchester United")
                    .setContentDescription("Use this app for update about news, tactic," +
                            " analysis, history  and legend of Manchester united")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.newsapp"))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    /**
     * Posts messageComment as a comment on the object with id fd_id as the logged-in user; the
     * caller's callBack receives the response when the request finishes.
     */
    public void commentPost(String fd_id, String messageComment, GraphRequest.Callback callBack) {
        // The JSONObject constructor declares a checked JSONException, which is why the request is
        // built inside try; any failure here is only printed.
        try {
            String str_request = fd_id + "/comments";

            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            GraphRequest request = GraphRequest.newPostRequest(accessToken, str_request, new JSONObject("{}"), callBack);
            Bundle parameters = new Bundle();
            // The comment text travels as the "message" parameter; the empty graph object adds no
            // fields.
            parameters.putString("message", messageComment);
            request.setParameters(parameters);
            // Returns at once; the result arrives later in callBack.
            request.executeAsync();
        } catch (Exception e) {
            System.out.println("EEEEEEEE " + e.toString());
        }
    }

    /**
     * Likes the post as the current user. The button and the cached like data change only in the
     * response callback, and only when the like succeeded.
     */
    public void likePost(String fd_id, final Button btnLike, final ManUFeed currentFeed) {
        try {
            // A POST to "{fd_id}/likes" likes that object for the user whose token is current.
            String str_request = fd_id + "/likes";

            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            GraphRequest request = GraphRequest.newPostRequest(accessToken, str_request, new JSONObject("{}"), new GraphRequest.Callback() {

                @Override
                public void onCompleted(GraphResponse response) {
                    try {
                        String json = response.getRawResponse();
                        // A missing body or any Graph error leaves the button and currentFeed
                        // untouched.
                        if (json != null && response.getError() == null) {
                            btnLike.setBackgroundResource(R.drawable.ic_liked);
                            int cr_numberLiked = currentFeed.get_fdNumberLikes();
                            // A feed with likes already has an id list to append to, while one
                            // with zero likes gets a new list. Example: 0 likes gives the list
                            // [userId] and a count of 1; 3 likes appends userId and sets 4. userId
                            // is whatever getUserId last stored, so it is null if that request has
                            // not answered yet.
                            if (cr_numberLiked > 0) {
                                currentFeed.add_newLiked(userId);
                            } else {
                                ArrayList<String> fb_listIdLiked = new ArrayList<String>();
                                fb_listIdLiked.add(userId);
                                currentFeed.set_fbListIdLiked(fb_listIdLiked);
                            }
                            currentFeed.set_fdNumberLikes(cr_numberLiked + 1);
                        }

                        System.out.println("LLLLLLLLLLLLLLLLL " + json);
                        System.out.println("LLLLLLLLLLLLLLLLL response " + response);

                    } catch (Exception e) {
                        System.out.println("EEEEEEEE LLLLLLLLLLLL " + e.toString());
                    }
                }
            });

            request.executeAsync();

        } catch (Exception e) {
            System.out.println("EEEEEEEE " + e.toString());
        }
    }

    /**
     * Asks the Graph "me" endpoint for the logged-in user and, when the response arrives, stores
     * the name and id that m_getUserName and m_getUserId return; the method itself returns before
     * that happens.
     */
    public void getUserId() {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback()

        {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    String json = response.getRawResponse();
                    // A null raw response skips the update; a body without name or id throws in
                    // getString and is only printed, leaving the previous values.
                    if (json != null) {
                        // read name and id from the parsed body, whatever its field order or escaping
                        userName = object.getString("name");
                        userId = object.getString("id");
                        m_setUserId(userId);
                    }
                    System.out.println("LLLLLLLLLLLLLLLLL " + json);
                    System.out.println("LLLLLLLLLLLLLLLLL " + userId);
                    System.out.println("LLLLLLLLLLLLLLLLL userName " + userName);
                } catch (Exception e) {
                    System.out.println("EEEEEEEE LLLLLLLLLLLL " + e.toString());
                }

            }

        });

        request.executeAsync();

    }

    public void m_setUserId(String userid) {
        userId = userid;
        System.out.println("LLLLLLLLLLLLLLLLL set  getUserId " + userId);
    }

    /**
     * Returns null until getUserId's response has set it.
     */
    public String m_getUserId() {
        return userId;
    }

    public String m_getUserName() {
        return userName;
    }

    /**
     * Starts the request for the first feed page and returns listFeed at once, before the callback
     * has added anything. In the callback, posts are parsed, filtered according to urlNews and
     * appended, then a new FeedAdapter over listFeed replaces the adapter m_listView had.
     */
    public ArrayList<ManUFeed> getPosts(final FeedAdapter feedAdapter,
                                        final PullAndLoadListView m_listView,
                                        final String urlNews) {
        System.out.println("GGGGGGGGGGGGG getPosts ");
        // The Graph path always comes from Identifier.m_mainNews; urlNews only chooses the filter
        // below.
        String urlLink = Identifier.m_mainNews;

        GraphRequest request = GraphRequest.newGraphPathRequest(
                fb_pagAccessToken,
                urlLink, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // A urlNews containing "posts2" switches to the filter that keeps posts
                        // not about the main club.
                        boolean m_fullLink = false;
                        if(urlNews.contains("posts2")){
                            m_fullLink = true;
                        }

                        JSONObject json = response.getJSONObject();
                        try {
                            JSONArray jarray = json.getJSONArray("data");
                            JSONObject json_paging = json.optJSONObject("paging");
                            // Saves limit, until and the paging token so getNextPosts can ask for
                            // the following page. The last page has no paging.next: its posts are
                            // still read, and paging stops there.
                            getNextInfor(json_paging == null ? null : json_paging.optString("next", null));

                            // Each post has its own try, so a post that fails to parse is printed
                            // and skipped while the rest are still read.
                            for (int i = 0; i < jarray.length(); i++) {

                                try {
                                    System.out.println("****** Feed id  " + i);
                                    ManUFeed feedItem = new ManUFeed();

                                    JSONObject jsonFeedItem = jarray.getJSONObject(i);

                                    // likes.data holds the likers returned with this post; its
                                    // length becomes the like count and each liker's id goes to
                                    // fb_listIdLiked.
                                    if (!jsonFeedItem.isNull("likes")) {
                                        JSONObject fd_like = jsonFeedItem.getJSONObject("likes");
                                        JSONArray ar_likes = fd_like.getJSONArray("data");

                                        System.out.println("CCCCCCCCC number likes " + ar_likes.length());

                                        feedItem.set_fdNumberLikes(ar_likes.length());

                                        for (int k = 0; k < ar_likes.length(); k++) {
                                            JSONObject fd_idLiked = ar_likes.getJSONObject(k);

                                            System.out.println("CCCCCCCCC ID User likes " + fd_idLiked.getString("id"));

                                            fb_listIdLiked.add(fd_idLiked.getString("id"));
                                        }
                                    }
                                    else {
                                        feedItem.set_fdNumberLikes(0);
                                    }

                                    // The comment count is the length of comments.data, and each
                                    // comment keeps its message and the commenter's id and name. A
                                    // comment without "message" or "from" throws, and the whole
                                    // post is dropped.
                                    if (!jsonFeedItem.isNull("comments")) {
                                        JSONObject fd_comment = jsonFeedItem.getJSONObject("comments");
                                        JSONArray ar_comments = fd_comment.getJSONArray("data");

                                        feedItem.set_fdNumberComments(ar_comments.length());

                                        for (int j = 0; j < ar_comments.length(); j++) {
                                            JSONObject fd_cmOnFeed = ar_comments.getJSONObject(j);

                                            ManUComments fd_comments = new ManUComments();

                                            System.out.println("CCCCCCCCC MMMMMMMMMM " + fd_cmOnFeed.getString("message").toString());

                                            fd_comments.set_cmMessage(fd_cmOnFeed.getString("message").toString());

                                            JSONObject user_cmOnFeed = fd_cmOnFeed.getJSONObject("from");
                                            fd_comments.set_cmIdUserComment(user_cmOnFeed.getString("id"));
                                            fd_comments.set_cmNameUserComment(user_cmOnFeed.getString("name"));


                                            fb_listComment.add(fd_comments);
                                        }
                                    }
                                    else {
                                        feedItem.set_fdNumberComments(0);
                                    }

                                    // id and message are required: getString throws when either is
                                    // missing, and the post is dropped.
                                    feedItem.set_fdID(jsonFeedItem.getString("id"));
                                    feedItem.set_fdMessage(jsonFeedItem.getString("message").toString());

                                    // The part before ':' names the club, the rest is the post body
                                    int index_colon = feedItem.get_fdMessage().indexOf(":");
                                    System.out.println("IIIIIIIIII: " + index_colon);
                                    // A message without ':' names no club and is all body.
                                    String txt_club = index_colon < 0 ? "" : "" + feedItem.get_fdMessage().subSequence(0, index_colon);
                                    // Example: "Arsenal: Big win" gives club "Arsenal" and body
                                    // "Big win", since index_colon + 2 skips the colon and the
                                    // space after it. A message whose ':' is its last character
                                    // makes subSequence throw, and the post is dropped.
                                    String txt_body = index_colon < 0 ? feedItem.get_fdMessage() : "" + feedItem.get_fdMessage().subSequence(index_colon + 2, feedItem.get_fdMessage().length());

                                    feedItem.set_fdMessage(txt_body);

                                    // Picture and link are optional (text posts have neither).
                                    // getString throws on a missing field, so a post without
                                    // created_time is dropped by the per-item catch.
                                    if (!jsonFeedItem.isNull("full_picture")) {
                                        feedItem.set_fdUrlImage(jsonFeedItem.getString("full_picture"));
                                    }

                                    feedItem.set_fdCreateDate(jsonFeedItem.getString("created_time"));

                                    if (!jsonFeedItem.isNull("link")) {
                                        feedItem.set_fdUrlLink(jsonFeedItem.getString("link"));
                                    } else {
                                        // a post without a link opens itself on Facebook
                                        feedItem.set_fdUrlLink("https://www.facebook.com/" + jsonFeedItem.getString("id"));
                                    }

                                    // The scratch lists are attached only when they hold
                                    // something, so a post with no comments or likes keeps the
                                    // defaults of its ManUFeed.
                                    if (!fb_listComment.isEmpty()) {

                                        feedItem.set_fbListComment(fb_listComment);
                                    }

                                    if (!fb_listIdLiked.isEmpty()) {

                                        feedItem.set_fbListIdLiked(fb_listIdLiked);
                                    }

                                    // In "posts2" mode, posts whose club part does not contain
                                    // Identifier.m_mainClub are kept; otherwise only posts whose
                                    // club part contains m_mainClub or m_transferNews are kept.
                                    if(m_fullLink){
                                        if(!txt_club.contains(Identifier.m_mainClub)){
                                            listFeed.add(feedItem);
                                        }
                                    }
                                    else {
                                        if (txt_club.contains(Identifier.m_mainClub)
                                                || txt_club.contains(Identifier.m_transferNews)) {

                                            listFeed.add(feedItem);
                                        }
                                    }

                                    System.out.println("GGGGGGGGGG 11111111111 " + feedItem.get_fd_numberComments());

                                    // Emptied before the next post, so its comments and likers are
                                    // not mixed with this one's.
                                    fb_listComment.clear();
                                    fb_listIdLiked.clear();

                                    System.out.println("GGGGGGGGGG 222222222 " + feedItem.get_fd_numberComments());

                                } catch (Exception e) {
                                    System.out.println("EEEEEEEE " + e.toString());
                                }

                            }

                            // The adapter is rebuilt from the whole of listFeed each time a page
                            // arrives.
                            FeedAdapter m_feedAdapter = new FeedAdapter(
                                    fb_activity.getApplicationContext(), fb_activity, listFeed, MyFacebook.this);
                            m_listView.setAdapter(m_feedAdapter);
                        } catch (Exception ex) {
                            // A failed request has no JSON: the user is told so.
                            Toast.makeText(fb_activity, "Please connect network to show News", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
        Bundle parameters = new Bundle();
        // Asks for exactly the fields the loop reads; comments and likes come back nested, each
        // with a "data" array.
        parameters.putString("fields", "id,message,full_picture,created_time,link,comments,likes");

        request.setParameters(parameters);
        request.executeAsync();

        // This is listFeed as it stands now; the new page's posts are added later by the callback.
        return listFeed;
    }

    /**
     * Loads the page after the one last read, using the limit, until and paging token that
     * getNextInfor saved. It handles the answer the same way as getPosts and then scrolls back to
     * cr_position. It returns listFeed at once, before the callback runs.
     */
    public ArrayList<ManUFeed> getNextPosts(final FeedAdapter feedAdapter,
                                             final PullAndLoadListView m_listView,final int cr_position,
                                             final String urlNews) {
        System.out.println("GGGGGGGGGGGGG getNextPosts ");
        // the last page has been read: there is nothing to ask for
        if (until_posts == null && posts_paging_token == null) {
            return listFeed;
        }
        // Same path as getPosts; only the paging parameters below tell the Graph API which page to
        // return.
        String urlLink = Identifier.m_mainNews;

        GraphRequest request = GraphRequest.newGraphPathRequest(
                fb_pagAccessToken,
                urlLink, new GraphRequest.Callback() {
                    int m_updateLastIndex;
                    @Override
                    public void onCompleted(GraphResponse response) {
                        boolean m_fullLink = false;
                        if(urlNews.contains("posts2")){
                            m_fullLink = true;
                        }

                        JSONObject json = response.getJSONObject();
                        try {
                            JSONArray jarray = json.getJSONArray("data");
                            JSONObject json_paging = json.optJSONObject("paging");
                            // Saves the position for the next call; a page without paging.next
                            // ends paging.
                            getNextInfor(json_paging == null ? null : json_paging.optString("next", null));

                            for (int i = 0; i < jarray.length(); i++) {

                                try {
                                    ManUFeed feedItem = new ManUFeed();

                                    JSONObject jsonFeedItem = jarray.getJSONObject(i);



                                    if (!jsonFeedItem.isNull("likes")) {
                                        JSONObject fd_like = jsonFeedItem.getJSONObject("likes");
                                        JSONArray ar_likes = fd_like.getJSONArray("data");

                                        System.out.println("CCCCCCCCC number likes " + ar_likes.length());

                                        feedItem.set_fdNumberLikes(ar_likes.length());

                                        for (int k = 0; k < ar_likes.length(); k++) {
                                            JSONObject fd_idLiked = ar_likes.getJSONObject(k);

                                            System.out.println("CCCCCCCCC ID User likes " + fd_idLiked.getString("id"));

                                            fb_listIdLiked.add(fd_idLiked.getString("id"));
                                        }
                                    }
                                    else {
                                        feedItem.set_fdNumberLikes(0);
                                    }

                                    if (!jsonFeedItem.isNull("comments")) {
                                        JSONObject fd_comment = jsonFeedItem.getJSONObject("comments");
                                        JSONArray ar_comments = fd_comment.getJSONArray("data");

                                        feedItem.set_fdNumberComments(ar_comments.length());

                                        for (int j = 0; j < ar_comments.length(); j++) {
                                            JSONObject fd_cmOnFeed = ar_comments.getJSONObject(j);

                                            ManUComments fd_comments = new ManUComments();

                                            System.out.println("CCCCCCCCC MMMMMMMMMM " + fd_cmOnFeed.getString("message").toString());

                                            // Unlike getPosts, only the message of each comment is
                                            // kept here; the commenter's id and name are not read.
                                            fd_comments.set_cmMessage(fd_cmOnFeed.getString("message").toString());

                                            fb_listComment.add(fd_comments);
                                        }
                                    }
                                    else {
                                        feedItem.set_fdNumberComments(0);
                                    }

                                    feedItem.set_fdID(jsonFeedItem.getString("id"));
                                    System.out.println("BBBBBBB  " + jsonFeedItem.getString("message"));
                                    feedItem.set_fdMessage(jsonFeedItem.getString("message").toString());

                                    // The part before ':' names the club, the rest is the post body
                                    int index_colon = feedItem.get_fdMessage().indexOf(":");
                                    System.out.println("IIIIIIIIII: " + index_colon);
                                    String txt_club = index_colon < 0 ? "" : "" + feedItem.get_fdMessage().subSequence(0, index_colon);
                                    String txt_body = index_colon < 0 ? feedItem.get_fdMessage() : "" + feedItem.get_fdMessage().subSequence(index_colon + 2, feedItem.get_fdMessage().length());

                                    feedItem.set_fdMessage(txt_body);

                                    if (!jsonFeedItem.isNull("full_picture")) {
                                        feedItem.set_fdUrlImage(jsonFeedItem.getString("full_picture"));
                                    }

                                    feedItem.set_fdCreateDate(jsonFeedItem.getString("created_time"));

                                    if (!jsonFeedItem.isNull("link")) {
                                        feedItem.set_fdUrlLink(jsonFeedItem.getString("link"));
                                    } else {
                                        // a post without a link opens itself on Facebook
                                        feedItem.set_fdUrlLink("https://www.facebook.com/" + jsonFeedItem.getString("id"));
                                    }

                                    if (!fb_listComment.isEmpty()) {

                                        feedItem.set_fbListComment(fb_listComment);
                                    }

                                    if (!fb_listIdLiked.isEmpty()) {

                                        feedItem.set_fbListIdLiked(fb_listIdLiked);
                                    }

                                    if(m_fullLink){
                                        if(!txt_club.contains(Identifier.m_mainClub)){
                                            listFeed.add(feedItem);
                                        }
                                    }
                                    else {
                                        if (txt_club.contains(Identifier.m_mainClub)
                                                || txt_club.contains(Identifier.m_transferNews)) {

                                            listFeed.add(feedItem);
                                        }
                                    }

                                    System.out.println("GGGGGGGGGG 11111111111 " + feedItem.get_fd_numberComments());

                                    fb_listComment.clear();
                                    fb_listIdLiked.clear();

                                    System.out.println("GGGGGGGGGG 222222222 " + feedItem.get_fd_numberComments());

                                } catch (Exception e) {
                                    System.out.println("EEEEEEEE " + e.toString());
                                }

                            }

                            FeedAdapter m_feedAdapter = new FeedAdapter(
                                    fb_activity.getApplicationContext(), fb_activity, listFeed, MyFacebook.this);
                            m_listView.setAdapter(m_feedAdapter);
                            // The new adapter starts at the top, so the list is moved back to
                            // cr_position, where the user was before loading.
                            m_listView.setSelection(cr_position);

                        } catch (Exception ex) {
                            Toast.makeText(fb_activity, "Please connect network to show News", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,message,full_picture,created_time,link,comments,likes");
        // The three values are those getNextInfor read from the previous page's "next" URL, sent
        // back so the Graph API continues from that point.
        parameters.putString("limit", limit_posts);
        parameters.putString("until", until_posts);
        parameters.putString("__paging_token",posts_paging_token);
        request.setParameters(parameters);
        request.executeAsync();

        return listFeed;
    }



    // Reads the paging parameters out of the "next" page URL
    public void getNextInfor(String next) {
        // For "...&limit=25&until=1500&__paging_token=abc" this sets limit_posts to "25",
        // until_posts to "1500" and posts_paging_token to "abc". A key missing from the URL keeps
        // its previous value. No URL (the last page) clears the position, so getNextPosts asks for
        // nothing.
        if (next == null) {
            until_posts = null;
            posts_paging_token = null;
            return;
        }
        // Splitting only on '&' leaves the path and '?' in the first part, e.g.
        // ".../posts?limit=25", which still yields 25 because the value is taken after the last
        // '='.
        String[] parts = next.split("&");
        for (int i = 0; i < parts.length; i++) {
            // Matching ignores case, but the value keeps its original case. Each value is the text
            // after the last '=' in its part, URL-decoded since the request encodes it again.
            if (parts[i].toLowerCase().contains("limit=")) {
                limit_posts = Uri.decode(parts[i].substring(parts[i].lastIndexOf("=") + 1, parts[i].length()));
            } else if (parts[i].toLowerCase().contains("paging_token=")) {
                // This is tested before "until=", so a part containing both texts is stored as the
                // paging token.
                posts_paging_token = Uri.decode(parts[i].substring(parts[i].lastIndexOf("=") + 1, parts[i].length()));
            } else if (parts[i].toLowerCase().contains("until=")) {
                until_posts = Uri.decode(parts[i].substring(parts[i].lastIndexOf("=") + 1, parts[i].length()));
            }
        }

    }
}
