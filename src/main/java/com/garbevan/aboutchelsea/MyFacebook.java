/*
 * Wraps the Facebook SDK for one activity: it handles login, shares links, posts likes and
 * comments, and loads a page's posts into a pull-to-load list. initMyFacebookPage must run first,
 * because it stores the activity, builds the app token and the shared lists, and registers login
 * and share callbacks on the CallbackManager it returns. getPosts fetches the first page and
 * getNextPosts fetches each later one. Both parse every post into a ManUFeed, filter it by the
 * text before its first colon, append it to listFeed and rebuild the list's adapter. getNextInfor
 * carries the limit, until and paging token from one response to the next request, and getUserId
 * fills the user id that likePost adds to a feed's likers.
 */
package com.garbevan.aboutchelsea;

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
     * Filled by getUserId's asynchronous callback or by m_setUserId. They stay null until that
     * answer arrives, so likePost adds null as the liker if it completes first.
     */
    private String userName, userId;
    /**
     * App-level token built in initMyFacebookPage and used for the page reads in getPosts and
     * getNextPosts. Likes, comments and the user query use the logged-in user's current token
     * instead.
     */
    private AccessToken fb_pagAccessToken;
    private CallbackManager mCallbackManager;
    private Activity fb_activity;
    /**
     * Paging state written by getNextInfor after each load and sent by getNextPosts. When
     * until_posts and posts_paging_token are both null, there is nothing left to ask for. That is
     * also the state before the first getPosts answer, so an early getNextPosts returns without a
     * request.
     */
    private String limit_posts, posts_paging_token, until_posts;
    /**
     * Every post kept by getPosts and getNextPosts, in arrival order. Both methods return this
     * same object, and each rebuilt adapter is given it.
     */
    private ArrayList<ManUFeed> listFeed;
    /**
     * Scratch buffers for the post being parsed. They are filled from its comments and likes,
     * handed to the feed item, then cleared before the next post.
     */
    private ArrayList<ManUComments> fb_listComment;
    private ArrayList<String> fb_listIdLiked;
    private ShareDialog shareDialog;
    /**
     * Permission list placed on the app token built in initMyFacebookPage.
     */
    private final List<String> PERMISSIONS = Arrays.asList("publish_actions");

    public void MyFacebook() {
    }

    /**
     * Must be called before the other methods. It sets fb_activity, which the toasts, the share
     * dialog and the adapters need, and it creates the lists that the loaders append to. The
     * caller must pass activity results to the returned CallbackManager so that the login and
     * share callbacks below fire. Calling it again creates fresh lists, which drops the posts
     * loaded before.
     */
    public CallbackManager initMyFacebookPage(Activity mactivity) {
        System.out.println("IIIIIIIIIIIIIIIIII initManUFaceBookPage ");
        fb_activity = mactivity;
        // The SDK is initialised before the CallbackManager and ShareDialog below are created.
        FacebookSdk.sdkInitialize(fb_activity.getApplicationContext());
        fb_pagAccessToken = new AccessToken("YOUR_APP_ID|YOUR_APP_SECRET","YOUR_APP_ID","YOUR_APP_ID",PERMISSIONS,null,null,null,null);
        listFeed =new ArrayList<ManUFeed>();
        fb_listComment = new ArrayList<ManUComments>();
        fb_listIdLiked =new ArrayList<String>();
        mCallbackManager = CallbackManager.Factory.create();
        // Login success is only logged; cancel and error are shown to the user as a long toast on
        // fb_activity.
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
        // The dialog is registered on the same CallbackManager, so share results also come back
        // through the activity's result handling.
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
        return  mCallbackManager;
    }

    /**
     * Shares the given link with a fixed title and description. When canShow reports that the link
     * dialog is unavailable, nothing is shown.
     */
    public void sharePost(String linkPosts) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("About Manchester United")
                    .setContentDescription(
                            "Use this app for update about news, tactic, analysis, history  and legend of Manchester united")
                    .setContentUrl(Uri.parse(linkPosts))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    /**
     * Same as sharePost, except that it always shares the app's store page instead of a post link.
     */
    public void sharePostApp() {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("About Manchester United")
                    .setContentDescription(
                            "Use this app for update about news, tactic, analysis, history  and legend of Manchester united")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.garbevan.aboutchelsea"))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    /**
     * Posts messageComment to the Graph edge of the post, using the logged-in user's token. The
     * call returns at once, and the outcome reaches only callBack. The text travels as the
     * "message" parameter, so the empty JSON body adds nothing. Any exception while building the
     * request is printed, and no request is sent.
     */
    public void commentPost(final String fd_id, final String messageComment, GraphRequest.Callback callBack) {
        try {

            // The edge is the post id followed by /comments; for example, post "P" gives
            // "P/comments".
            String str_request = fd_id+"/comments";
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            GraphRequest request = GraphRequest.newPostRequest(accessToken, str_request, new JSONObject("{}"), callBack);
            Bundle parameters = new Bundle();
            parameters.putString("message", messageComment);
            request.setParameters(parameters);
            request.executeAsync();
        } catch (Exception e) {
            System.out.println("EEEEEEEE " + e.toString());
        }
    }

    /**
     * Likes the post with a POST to fd_id + "/likes" using the logged-in user's token. When the
     * answer comes back, it switches the button to the liked icon and updates the feed item in
     * memory. The method returns before that happens.
     */
    public void likePost(final String fd_id, final Button btnLike, final ManUFeed currentFeed) {
        try {

            String str_request = fd_id+"/likes";
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            GraphRequest request = GraphRequest.newPostRequest(accessToken, str_request, new JSONObject("{}"), new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    try {
                        String json = response.getRawResponse();
                        // Only a like that succeeded marks the button and the feed.
                        if (json != null && response.getError() == null) {
                            btnLike.setBackgroundResource(R.drawable.ic_liked);
                            int cr_numberLiked = currentFeed.get_fdNumberLikes();
                            // A feed parsed with likes was given a likers list, so userId is
                            // appended to that list. With no likes, a new one-item list is
                            // installed instead. In both cases the count goes up by one; for
                            // example, 3 likes become 4.
                            if (cr_numberLiked > 0)
                            {
                                currentFeed.add_newLiked(userId);
                            }
                            else
                            {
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
     * Asks Graph for the logged-in user with the current token and stores the name and id when the
     * answer arrives. The call returns first, so m_getUserId and m_getUserName give their old
     * values until the callback has run. A missing field or other exception ends in the catch,
     * which only prints it.
     */
    public void getUserId() {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        try {
                            String json = response.getRawResponse();
                            if (json != null) {
                                // read from the parsed body, whatever its field order or escaping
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
     * Stores the id that likePost adds to a feed's likers; getUserId calls this with the id it
     * read.
     */
    public void m_setUserId(String userid){
        this.userId = userid;
        System.out.println("LLLLLLLLLLLLLLLLL set  getUserId " +userId);
    }

    public String m_getUserId() {
        return userId;
    }

    public String m_getUserName() {
        return userName;
    }

    /**
     * Starts the first page load and returns listFeed at once, before any post has been added. The
     * callback later appends the kept posts to that same list and then replaces the list view's
     * adapter.
     */
    public ArrayList<ManUFeed> getPosts(FeedAdapter feedAdapter, PullAndLoadListView m_listView, String urlNews) {
        System.out.println("GGGGGGGGGGGGG getPosts ");
        // The page path comes from Identifier.m_mainNews, not from urlNews. urlNews only chooses
        // which club filter applies further down.
        String faceUrl = Identifier.m_mainNews;
        GraphRequest request = GraphRequest.newGraphPathRequest(
                fb_pagAccessToken
                , faceUrl,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        boolean m_fullLink = false;
                        if (urlNews.contains("posts2"))
                            m_fullLink = true;

                        // If this is null, the next line throws and the outer catch leaves
                        // listFeed and the list view unchanged and tells the user.
                        JSONObject json = response.getJSONObject();
                        try {
                            // A response without a "data" array throws here. Nothing is added, and
                            // the network toast is shown.
                            JSONArray jarray = json
                                    .getJSONArray("data");
                            JSONObject json_paging = json
                                    .optJSONObject("paging");
                            // This reads the paging state for getNextPosts before any item is
                            // parsed. The last page has no "paging.next": its posts are still
                            // read, and paging stops there.
                            getNextInfor(json_paging == null ? null : json_paging.optString("next", null));
                            // Each post is parsed in its own try block, so a post that throws is
                            // skipped and the rest are still read.
                            for (int i = 0; i < jarray.length(); i++) {
                                try {
                                    System.out.println("****** Feed id  " + i);
                                    ManUFeed feedItem = new ManUFeed();
                                    JSONObject jsonFeedItem = jarray
                                            .getJSONObject(i);
                                    // The like count is the length of the likes data array in this
                                    // response, and every liker id is gathered into fb_listIdLiked
                                    // for this post.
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
                                    // Each comment's message and its author's id and name become a
                                    // ManUComments in fb_listComment. The comment count is the
                                    // length of the data array.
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
                                    // id, message and created_time are required. A post missing
                                    // any of them throws and is skipped by the per-item catch.
                                    feedItem.set_fdID(jsonFeedItem.getString("id"));
                                    feedItem.set_fdMessage(jsonFeedItem.getString("message").toString());
                                    // get club name
                                    int index_colon = feedItem.get_fdMessage().indexOf(":");
                                    System.out.println("IIIIIIIIII: " + index_colon);
                                    // a message without ':' names no club and is all body
                                    String txt_club = index_colon < 0 ? "" : "" + feedItem.get_fdMessage().subSequence(0, index_colon);
                                    String txt_body = index_colon < 0 ? feedItem.get_fdMessage() : "" + feedItem.get_fdMessage().subSequence(index_colon + 2, feedItem.get_fdMessage().length());
                                    feedItem.set_fdMessage(txt_body);

                                    // picture and link are optional: text posts have neither
                                    if (!jsonFeedItem.isNull("full_picture")) {
                                        feedItem.set_fdUrlImage(jsonFeedItem
                                                .getString("full_picture"));
                                    }
                                    feedItem.set_fdCreateDate(jsonFeedItem
                                            .getString("created_time"));

                                    if (!jsonFeedItem.isNull("link")) {
                                        feedItem.set_fdUrlLink(jsonFeedItem
                                                .getString("link"));
                                    } else {
                                        // a post without a link opens itself on Facebook
                                        feedItem.set_fdUrlLink("https://www.facebook.com/" + jsonFeedItem.getString("id"));
                                    }
                                    // The buffers are handed over only when non-empty, so a post
                                    // with no comments or likes keeps whatever lists a new
                                    // ManUFeed starts with.
                                    if (!fb_listComment.isEmpty()) {
                                        feedItem.set_fbListComment(fb_listComment);
                                    }
                                    if (!fb_listIdLiked.isEmpty()) {
                                        feedItem.set_fbListIdLiked(fb_listIdLiked);
                                    }
                                    // Filters on the club prefix. With m_fullLink, a post is kept
                                    // when its prefix does not contain m_mainClub. Otherwise it is
                                    // kept only when its prefix contains m_mainClub or
                                    // m_transferNews.
                                    if (m_fullLink) {
                                        if (!txt_club.contains(Identifier.m_mainClub))
                                            listFeed.add(feedItem);
                                    } else if (txt_club.contains(Identifier.m_mainClub) || txt_club.contains(Identifier.m_transferNews))
                                        listFeed.add(feedItem);
                                    System.out.println("GGGGGGGGGG 11111111111 " + feedItem.get_fd_numberComments());
                                    // Clearing the buffers here readies them for the next post.
                                    fb_listComment.clear();
                                    fb_listIdLiked.clear();
                                    System.out.println("GGGGGGGGGG 222222222 " + feedItem.get_fd_numberComments());
                                } catch (Exception e) {
                                    System.out.println("EEEEEEEE " + e.toString());
                                }
                            }
                            // set listview adapter
                            // A new adapter over the whole listFeed is built on each load, so it
                            // shows every page loaded so far.
                            FeedAdapter m_feedAdapter = new FeedAdapter(fb_activity.getApplicationContext(), fb_activity, listFeed,MyFacebook.this);
                            m_listView.setAdapter(m_feedAdapter);
                        } catch (Exception e) {
                            // A failed request has no JSON: the user is told so.
                            Toast.makeText(fb_activity, "Please connect network to show News", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // The fields parameter asks for the keys the callback reads, including the embedded
        // comments and likes.
        Bundle parameters = new Bundle();
        parameters.putString("fields"
                , "id,message,full_picture,created_time,link,comments,likes");
        request.setParameters(parameters);
        request.executeAsync();
        // Returned before the request completes, so callers see the posts only after the callback
        // has run.
        return listFeed;
    }

    /**
     * Loads the page after the last one read, using the limit, until and paging token saved by
     * getNextInfor. It parses that page as getPosts does, except that comments keep only their
     * message. After rebuilding the adapter, it selects cr_position so the list shows the row the
     * user had reached. Like getPosts, it returns listFeed before the load finishes.
     */
    public ArrayList<ManUFeed> getNextPosts(FeedAdapter feedAdapter, PullAndLoadListView m_listView, final int cr_position,String urlNews) {
        System.out.println("GGGGGGGGGGGGG getNextPosts ");
        // the last page has been read: there is nothing to ask for
        if (until_posts == null && posts_paging_token == null) {
            return listFeed;
        }
        // Same page path and app token as getPosts; only the paging parameters differ.
        String faceUrl = Identifier.m_mainNews;
        GraphRequest request = GraphRequest.newGraphPathRequest(
                fb_pagAccessToken
                , faceUrl,
                new GraphRequest.Callback() {
                    int m_updateLastIndex;
                    @Override
                    public void onCompleted(GraphResponse response) {
                        boolean m_fullLink = false;
                        if (urlNews.contains("posts2"))
                            m_fullLink = true;
                        JSONObject json = response.getJSONObject();
                        try {
                            JSONArray jarray = json
                                    .getJSONArray("data");
                            JSONObject json_paging = json
                                    .optJSONObject("paging");
                            // Saves the next page's position now, so the following call continues
                            // after this page. On the last page, both values become null and the
                            // next call returns early.
                            getNextInfor(json_paging == null ? null : json_paging.optString("next", null));
                            for (int i = 0; i < jarray.length(); i++) {
                                try {
                                    ManUFeed feedItem = new ManUFeed();
                                    JSONObject jsonFeedItem = jarray
                                            .getJSONObject(i);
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
                                    if (!jsonFeedItem.isNull("comments")) {
                                        JSONObject fd_comment = jsonFeedItem.getJSONObject("comments");
                                        JSONArray ar_comments = fd_comment.getJSONArray("data");
                                        feedItem.set_fdNumberComments(ar_comments.length());
                                        // Unlike getPosts, only each comment's message is read
                                        // here; the author's id and name are left unset.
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
                                    feedItem.set_fdID(jsonFeedItem.getString("id"));
                                    System.out.println("BBBBBBB  "+jsonFeedItem.getString("message"));
                                    feedItem.set_fdMessage(jsonFeedItem.getString("message").toString());
                                    // get club name
                                    int index_colon = feedItem.get_fdMessage().indexOf(":");
                                    System.out.println("IIIIIIIIII: " + index_colon);
                                    // a message without ':' names no club and is all body
                                    String txt_club = index_colon < 0 ? "" : "" + feedItem.get_fdMessage().subSequence(0, index_colon);
                                    String txt_body = index_colon < 0 ? feedItem.get_fdMessage() : "" + feedItem.get_fdMessage().subSequence(index_colon + 2, feedItem.get_fdMessage().length());
                                    feedItem.set_fdMessage(txt_body);

                                    // picture and link are optional: text posts have neither
                                    if (!jsonFeedItem.isNull("full_picture")) {
                                        feedItem.set_fdUrlImage(jsonFeedItem
                                                .getString("full_picture"));
                                    }
                                    feedItem.set_fdCreateDate(jsonFeedItem
                                            .getString("created_time"));

                                    if (!jsonFeedItem.isNull("link")) {
                                        feedItem.set_fdUrlLink(jsonFeedItem
                                                .getString("link"));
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

                                    // Same club-prefix filter as getPosts, so every page is
                                    // filtered the same way before being appended.
                                    if (m_fullLink) {
                                        if (!txt_club.contains(Identifier.m_mainClub))
                                            listFeed.add(feedItem);
                                    } else if (txt_club.contains(Identifier.m_mainClub) || txt_club.contains(Identifier.m_transferNews))
                                        listFeed.add(feedItem);

                                    System.out.println("GGGGGGGGGG 11111111111 " + feedItem.get_fd_numberComments());
                                    fb_listComment.clear();
                                    fb_listIdLiked.clear();
                                    System.out.println("GGGGGGGGGG 222222222 " + feedItem.get_fd_numberComments());
                                } catch (Exception e) {
                                    System.out.println("EEEEEEEE " + e.toString());
                                }
                            }
                            // set listview adapter
                            FeedAdapter m_feedAdapter = new FeedAdapter(fb_activity.getApplicationContext(), fb_activity, listFeed,MyFacebook.this);
                            m_listView.setAdapter(m_feedAdapter);
                            m_listView.setSelection(cr_position);
                        } catch (Exception e) {
                            Toast.makeText(fb_activity, "Please connect network to show News", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields"
                , "id,message,full_picture,created_time,link,comments,likes");
        // These three values are the previous response's paging position, as saved by
        // getNextInfor.
        parameters.putString("limit", limit_posts);
        parameters.putString("until", until_posts);
        parameters.putString("__paging_token", posts_paging_token);
        request.setParameters(parameters);
        request.executeAsync();
        return listFeed;
    }

    /**
     * Copies the limit, paging token and until values out of a paging URL. Example:
     * "...?limit=25&until=U&__paging_token=T" sets limit_posts "25", until_posts "U" and
     * posts_paging_token "T". Keys missing from the URL keep their previous values. No URL (the
     * last page) clears the position, so getNextPosts asks for nothing.
     */
    public void getNextInfor(String next)
    {
        if (next == null) {
            until_posts = null;
            posts_paging_token = null;
            return;
        }

        // Splitting on '&' leaves the path attached to the first key, for example
        // "...posts?limit=25", which the contains tests still match. The value is whatever follows
        // the last '=' in that piece.
        String parts[] = next.split("&");
        for (int i=0; i<parts.length; i++)
        {
            // Key matching ignores case. Values are URL-decoded, as the request encodes them again.
            if(parts[i].toLowerCase().contains("limit=")){
                // For example, "until=1%3A2" sets until_posts to "1:2".
                limit_posts = Uri.decode(parts[i].substring(parts[i].lastIndexOf("=")+1,parts[i].length()));
            }
            else if(parts[i].toLowerCase().contains("paging_token=")){
                posts_paging_token = Uri.decode(parts[i].substring(parts[i].lastIndexOf("=")+1,parts[i].length()));
            }
            else if(parts[i].toLowerCase().contains("until=")){
                until_posts = Uri.decode(parts[i].substring(parts[i].lastIndexOf("=")+1,parts[i].length()));
            }
        }
    }



}
