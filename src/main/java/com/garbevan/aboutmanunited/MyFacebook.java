/*
 * Wraps the Facebook Android SDK for the app's news screen: it registers login and share
 * callbacks, shares links, posts comments and likes as the logged-in user, reads that user's id
 * and name, and loads a page's posts, one page at a time, into ManUFeed items shown through a
 * FeedAdapter. initMyFacebookPage has to run first, since it sets the activity, the app token used
 * for reading posts, the feed lists and the share dialog that the feed and share methods use.
 * getPosts reads the first page and hands its "next" URL to getNextInfor, which stores where the
 * following page starts; getNextPosts sends those stored values and appends to the same listFeed.
 * Every Graph request runs asynchronously, so results arrive only in the callbacks.
 */
package com.garbevan.aboutmanunited;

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
     * Permission list given to the app token that initMyFacebookPage builds.
     */
    private final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    private Activity fb_activity;

    /**
     * One manager holds both the login and the share callbacks; initMyFacebookPage returns it so
     * the activity can pass its activity results on, and without that neither callback fires.
     */
    private CallbackManager mCallbackManager;
    private ShareDialog shareDialog;

    /**
     * Token built from fixed values in initMyFacebookPage and used only for reading posts, so the
     * feed loads without a user login; commenting and liking use the current user token instead.
     */
    private AccessToken fb_pagAccessToken;
    /**
     * Filled by getUserId's callback or by m_setUserId, and null before that; a like made earlier
     * passes null to the post as the liker's id.
     */
    private String userId = null;
    private String userName = null;

    // Feed
    private ArrayList<ManUFeed> listFeed;
    /**
     * Scratch lists shared by both feed parsers: each post's comments and liker ids are gathered
     * here, attached to the post if any were found, and cleared before the next post.
     */
    private ArrayList<ManUComments> fb_listComment;
    private ArrayList<String> fb_listIdLiked;

    /**
     * Where the next page starts, as cut by getNextInfor from the previous response's "next" URL
     * and sent by getNextPosts as limit, until and __paging_token. When until and the token are
     * both null, the last page has been read.
     */
    private String limit_posts;
    private String posts_paging_token;
    private String until_posts;


    public void MyFacebook() {

    }

    /**
     * Sets up everything the feed and share methods need and returns the CallbackManager that
     * carries login and share results; calling it again replaces the token, the lists and the
     * dialog with fresh ones.
     */
    public CallbackManager initMyFacebookPage(Activity activity) {
        System.out.println("IIIIIIIIIIIIIIIIII initManUFaceBookPage ");
        fb_activity = activity;
        // The SDK is initialised with the application context before any token, manager or dialog
        // is created.
        FacebookSdk.sdkInitialize(fb_activity.getApplicationContext());


        // Fixed app token carrying PERMISSIONS, with its last four arguments null; getPosts and
        // getNextPosts pass it to their page requests.
        fb_pagAccessToken = new AccessToken("YOUR_APP_ID|YOUR_APP_SECRET", "YOUR_APP_ID", "YOUR_APP_ID", PERMISSIONS, null, null, null, null);

        listFeed = new ArrayList<>();
        fb_listComment = new ArrayList<>();
        fb_listIdLiked = new ArrayList<>();

        mCallbackManager = CallbackManager.Factory.create();

        // Login success only logs; a cancel or an error is shown to the user as a long toast, the
        // error with the SDK's message.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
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


        // The share callbacks are empty, so a share's outcome, cancel or error causes no reaction
        // here.
        shareDialog = new ShareDialog(fb_activity);
        shareDialog.registerCallback(
                mCallbackManager,
                new FacebookCallback<Sharer.Result>() {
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
     * Opens the share dialog for linkPosts with a fixed title and description. If the dialog can't
     * show link content, nothing happens and no message is shown; shareDialog must already have
     * been created by initMyFacebookPage.
     */
    public void sharePost(String linkPosts) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("About Manchester United")
                    .setContentDescription("Use this app for update about news, tactic, analysis, history  and legend of Manchester united")
                    .setContentUrl(Uri.parse(linkPosts))
                    .build();

            shareDialog.show(linkContent);
        }
    }

    /**
     * Same as sharePost, but it always shares the app's fixed store-page URL.
     */
    public void sharePostApp() {
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("About Manchester United")
                    .setContentDescription("Use this app for update about news, tactic, analysis, history  and legend of Manchester united")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.garbevan.aboutmanunited"))
                    .build();

            shareDialog.show(linkContent);
        }
    }

    /**
     * Posts messageComment as a comment on fd_id through the "<fd_id>/comments" edge. The text
     * goes as the "message" parameter and the JSON body is empty. The response goes straight to
     * callBack; if building or starting the request throws, the error is only printed and callBack
     * never runs.
     */
    public void commentPost(String fd_id, String messageComment, final GraphRequest.Callback callBack) {
        try {
            String str_request = fd_id + "/comments";
            // The current user's token is used here, not the app token, so the comment is made as
            // the logged-in user.
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            GraphRequest request = GraphRequest.newPostRequest(accessToken, str_request,
                    new JSONObject("{}"), callBack);

            Bundle parameters = new Bundle();
            parameters.putString("message", messageComment);
            request.setParameters(parameters);
            request.executeAsync();

        } catch (Exception e) {
            System.out.println("EEEEEEEE " + e.toString());
        }
    }

    /**
     * Likes fd_id through its "<fd_id>/likes" edge as the logged-in user. Once the request
     * succeeds, it updates the button and currentFeed locally instead of reloading the feed.
     * Errors while building the request are only printed, and the button stays as it was.
     */
    public void likePost(String fd_id, final Button btnLike, final ManUFeed currentFeed) {
        try {
            String str_request = fd_id + "/likes";
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            GraphRequest request = GraphRequest.newPostRequest(accessToken, str_request,
                    new JSONObject("{}"), new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            try {
                                String json = response.getRawResponse();
                                // The UI and counters change only when the like succeeded. A
                                // failed request or an error body leaves the button and the feed
                                // untouched.
                                if (json != null && response.getError() == null) {
                                    btnLike.setBackgroundResource(R.drawable.ic_liked);
                                    // Worked case: a post with 3 likes gets userId added and its
                                    // count set to 4. The parsers attach a liked list only when a
                                    // post had likers, so for a post with 0 likes a new
                                    // one-element list holding userId is set and the count becomes
                                    // 1.
                                    int cr_numberLiked = currentFeed.get_fdNumberLikes();
                                    if (cr_numberLiked > 0) {
                                        currentFeed.add_newLiked(userId);
                                    } else {
                                        ArrayList<String> fb_listIdLiked = new ArrayList<>();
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
     * Asks the Graph API for the logged-in user (/me) and, in the callback, stores the name and
     * id; the id also passes through m_setUserId. The call returns at once, so m_getUserId and
     * m_getUserName keep their old values until the response arrives.
     */
    public void getUserId() {
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        final GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    String json = response.getRawResponse();
                    if (json != null) {
                        // Read from the parsed body, so field order and escaped characters don't
                        // matter. An error body has no object; the catch below keeps the old values.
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

    /**
     * Stores and logs an id; getUserId's callback calls it with the id it just read, and callers
     * can also set one directly.
     */
    public void m_setUserId(String userid) {
        userId = userid;
        System.out.println("LLLLLLLLLLLLLLLLL set  getUserId " + userId);
    }

    /**
     * null until getUserId's response or m_setUserId has supplied an id.
     */
    public String m_getUserId() {
        return userId;
    }

    public String m_getUserName() {
        return userName;
    }


    /**
     * Requests the first page of urlNews with the app token. The callback parses each post into a
     * ManUFeed, appends it to listFeed as it stands, and then gives m_listView a new FeedAdapter
     * over the whole list. The returned listFeed is the same object the callback fills later, so
     * right after the call it holds only earlier posts.
     */
    public ArrayList<ManUFeed> getPosts(final FeedAdapter feedAdapter,
                                        final PullAndLoadListView m_listView, final String urlNews) {

        System.out.println("GGGGGGGGGGGGG getPosts ");


        GraphRequest request = GraphRequest.newGraphPathRequest(
                fb_pagAccessToken, urlNews, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {

                        JSONObject json = response.getJSONObject();

                        try {

                            // jsonArray data
                            JSONArray jarray = json.getJSONArray("data");

                            // paging
                            JSONObject json_paging = json.optJSONObject("paging");
                            // The paging state is updated before the posts are parsed. The last
                            // page has no "paging.next": its posts are still read, and paging
                            // stops there.
                            getNextInfor(json_paging == null ? null : json_paging.optString("next", null));


                            // Each post is parsed in its own try. A post missing "id" or
                            // "created_time", or a comment missing "message", "from", "id" or
                            // "name", is logged and dropped, and the rest of the page still loads.
                            for (int i = 0; i < jarray.length(); i++) {
                                try {
                                    System.out.println("****** Feed id  " + i);
                                    // Create feed item
                                    ManUFeed feedItem = new ManUFeed();

                                    JSONObject jsonFeedItem = jarray.getJSONObject(i);

                                    // Id likes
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

                                    } else {
                                        feedItem.set_fdNumberLikes(0);
                                    }

                                    // Comments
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
                                    } else {
                                        feedItem.set_fdNumberComments(0);
                                    }

                                    // getID
                                    feedItem.set_fdID(jsonFeedItem.getString("id"));

                                    // getMessage
                                    feedItem.set_fdMessage(jsonFeedItem.optString("message"));

                                    // getUrlImagePosts; text posts have no picture, photos no message
                                    if (!jsonFeedItem.isNull("full_picture")) {
                                        feedItem.set_fdUrlImage(jsonFeedItem.getString("full_picture"));
                                    }

                                    // getCreatedTime
                                    feedItem.set_fdCreateDate(jsonFeedItem.getString("created_time"));

                                    // getUrlLink
                                    if (!jsonFeedItem.isNull("link")) {
                                        feedItem.set_fdUrlLink(jsonFeedItem.getString("link"));
                                    } else {
                                        // a post without a link opens itself on Facebook
                                        feedItem.set_fdUrlLink("https://www.facebook.com/" + jsonFeedItem.getString("id"));
                                    }

                                    // Feed comments
                                    if (!fb_listComment.isEmpty()) {
                                        feedItem.set_fbListComment(fb_listComment);
                                    }

                                    // Feed Id liked
                                    if (!fb_listIdLiked.isEmpty()) {
                                        feedItem.set_fbListIdLiked(fb_listIdLiked);
                                    }

                                    listFeed.add(feedItem);

                                    System.out.println("GGGGGGGGGG 11111111111 " + feedItem.get_fd_numberComments());

                                    // Emptied after the post is added, so the next post's comments
                                    // and likers start from nothing.
                                    fb_listComment.clear();
                                    fb_listIdLiked.clear();

                                    System.out.println("GGGGGGGGGG 222222222 " + feedItem.get_fd_numberComments());

                                } catch (Exception e) {
                                    System.out.println("EEEEEEEE " + e.toString());
                                }
                            }

                            // Set Adapter
                            FeedAdapter m_feedAdapter = new FeedAdapter(fb_activity.getApplicationContext(), fb_activity, listFeed, MyFacebook.this);
                            // A fresh adapter over all of listFeed replaces the old one after each
                            // page, which is how the new posts appear on screen.
                            m_listView.setAdapter(m_feedAdapter);

                        } catch (Exception e) {
                            // A failed request has no JSON: the user is told instead of left
                            // with an unchanged list.
                            Toast.makeText(fb_activity, "Please connect network to show News", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


        Bundle parameters = new Bundle();
        // Only these fields are requested. Comments and likes come inline as objects holding a
        // "data" array, which is the shape the callback reads.
        parameters.putString("fields", "id,message,full_picture,created_time,link,comments,likes");
        request.setParameters(parameters);
        request.executeAsync();
        // Returned before the request finishes; the callback adds to this same list later.
        return listFeed;
    }

    /**
     * Loads the page after the last one read, using the limit, until and paging token that
     * getNextInfor stored, and appends its posts to listFeed. After the adapter is rebuilt, it
     * selects cr_position, so the list stays where the user was when loading began.
     */
    public ArrayList<ManUFeed> getNextPosts(final FeedAdapter feedAdapter, final PullAndLoadListView m_listView,
                                            final int cr_position, final String urlNews) {
        System.out.println("GGGGGGGGGGGGG getNextPosts ");
        // the last page has been read: there is nothing to ask for
        if (until_posts == null && posts_paging_token == null) {
            return listFeed;
        }

        GraphRequest request = GraphRequest.newGraphPathRequest(
                fb_pagAccessToken, urlNews, new GraphRequest.Callback() {
                    int m_updateLastIndex;

                    @Override
                    public void onCompleted(GraphResponse response) {
                        JSONObject json = response.getJSONObject();
                        try {

                            // jsonArray data
                            JSONArray jarray = json.getJSONArray("data");
                            // paging
                            JSONObject json_paging = json.optJSONObject("paging");
                            // This refreshes the paging state so that the next call continues
                            // after this page. Without "next" this is the last page, and paging
                            // stops.
                            getNextInfor(json_paging == null ? null : json_paging.optString("next", null));


                            // Same per-post parsing as in getPosts, appended after the posts
                            // already held, with each post guarded by its own try.
                            for (int i = 0; i < jarray.length(); i++) {
                                try {
                                    // Create feed item
                                    ManUFeed feedItem = new ManUFeed();

                                    JSONObject jsonFeedItem = jarray.getJSONObject(i);

                                    // getLike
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

                                    } else {
                                        feedItem.set_fdNumberLikes(0);
                                    }

                                    // Only each comment's message is read here; the author's id
                                    // and name are not set on these ManUComments.
                                    if (!jsonFeedItem.isNull("comments")) {
                                        JSONObject fd_comment = jsonFeedItem.getJSONObject("comments");
                                        JSONArray ar_comments = fd_comment.getJSONArray("data");
                                        feedItem.set_fdNumberComments(ar_comments.length());

                                        for (int j = 0; j < ar_comments.length(); j++) {

                                            JSONObject fd_cmOnFeed = ar_comments.getJSONObject(j);
                                            ManUComments fd_comments = new ManUComments();
                                            System.out.println("CCCCCCCCC MMMMMMMMMM " + fd_cmOnFeed.getString("message").toString());
                                            fd_comments.set_cmMessage(fd_cmOnFeed.getString("message").toString());

                                            fb_listComment.add(fd_comments);
                                        }
                                    } else {
                                        feedItem.set_fdNumberComments(0);
                                    }

                                    // getID
                                    feedItem.set_fdID(jsonFeedItem.getString("id"));

                                    // getMessage
                                    System.out.println("BBBBBBB  " + jsonFeedItem.optString("message"));
                                    feedItem.set_fdMessage(jsonFeedItem.optString("message"));

                                    // getUrlImagePosts; text posts have no picture, photos no message
                                    if (!jsonFeedItem.isNull("full_picture")) {
                                        feedItem.set_fdUrlImage(jsonFeedItem.getString("full_picture"));
                                    }

                                    // getCreatedTime
                                    feedItem.set_fdCreateDate(jsonFeedItem.getString("created_time"));

                                    // getUrlLink
                                    if (!jsonFeedItem.isNull("link")) {
                                        feedItem.set_fdUrlLink(jsonFeedItem.getString("link"));
                                    } else {
                                        // a post without a link opens itself on Facebook
                                        feedItem.set_fdUrlLink("https://www.facebook.com/" + jsonFeedItem.getString("id"));
                                    }

                                    // Feed comments
                                    if (!fb_listComment.isEmpty()) {
                                        feedItem.set_fbListComment(fb_listComment);
                                    }

                                    // Feed Id liked
                                    if (!fb_listIdLiked.isEmpty()) {
                                        feedItem.set_fbListIdLiked(fb_listIdLiked);
                                    }

                                    listFeed.add(feedItem);

                                    System.out.println("GGGGGGGGGG 11111111111 " + feedItem.get_fd_numberComments());

                                    fb_listComment.clear();
                                    fb_listIdLiked.clear();

                                    System.out.println("GGGGGGGGGG 222222222 " + feedItem.get_fd_numberComments());
                                } catch (Exception e) {
                                    System.out.println("EEEEEEEE " + e.toString());
                                }
                            }

                            // Set adapter
                            FeedAdapter m_feedAdapter = new FeedAdapter(fb_activity.getApplicationContext(), fb_activity, listFeed, MyFacebook.this);
                            m_listView.setAdapter(m_feedAdapter);
                            // Setting a new adapter shows the list from its top again; selecting
                            // cr_position brings the user back to the item where loading started.
                            m_listView.setSelection(cr_position);

                        } catch (Exception e) {
                            Toast.makeText(fb_activity, "Please connect network to show News", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,message,full_picture,created_time,link,comments,likes");
        // limit, until and __paging_token are the values getNextInfor cut from the previous page's
        // "next" URL, so this request continues where that page ended; a key missing from that URL
        // keeps the value from an earlier page.
        parameters.putString("limit", limit_posts);
        parameters.putString("until", until_posts);
        parameters.putString("__paging_token", posts_paging_token);
        request.setParameters(parameters);
        request.executeAsync();
        return listFeed;
    }

    /**
     * Pulls limit, until and the paging token out of the "next" URL for getNextPosts. The match is
     * done on a lowercased copy, but the value is cut from the original segment after its last
     * "=" and URL-decoded, so "limit=25" gives "25". A key missing from the URL leaves the previous
     * value in place. No URL (the last page) clears the position, so getNextPosts asks for nothing.
     */
    public void getNextInfor(String next) {
        if (next == null) {
            until_posts = null;
            posts_paging_token = null;
            return;
        }
        // Worked example: a next URL ending in "&limit=25&until=12345&__paging_token=abc" is split
        // on "&" into segments. "limit=25" sets limit_posts to "25", "until=12345" sets
        // until_posts to "12345", and "__paging_token=abc" sets the token to "abc". Segments
        // holding none of the three keys, such as "fields=...", are skipped.
        String[] parts = next.split("&");
        for (int i = 0; i < parts.length; i++) {
            // Keys are matched by substring in this order and the first hit wins, so a segment
            // sets at most one field. The first segment still carries the path and "?", which does
            // no harm because the value is cut after the last "=".
            if (parts[i].toLowerCase().contains("limit=")) {
                // Uri.decode turns escapes such as %2C back into plain characters before the value
                // is stored.
                limit_posts = Uri.decode(parts[i].substring(parts[i].lastIndexOf("=") + 1, parts[i].length()));
            } else if (parts[i].toLowerCase().contains("paging_token=")) {
                posts_paging_token = Uri.decode(parts[i].substring(parts[i].lastIndexOf("=") + 1, parts[i].length()));
            } else if (parts[i].toLowerCase().contains("until=")) {
                until_posts = Uri.decode(parts[i].substring(parts[i].lastIndexOf("=") + 1, parts[i].length()));
            }
        }
    }
}
