/*
 * Shows one feed post in full: a title and body split from the message, like and comment counts,
 * the image, comments added as rows built in code, and two ad banners. newInstance puts the post
 * and its list position in the arguments, and onCreate reads them back, so onCreateView relies on
 * onCreate having run first. The buttons open the post link in a browser, or share it through the
 * Facebook helper when an access token exists and otherwise start a login on the stored activity.
 * Because the helper and the activity are statics, every instance uses the ones from the latest
 * newInstance call.
 */
package com.garbevan.aboutmanunited;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;

public class FeedFragment extends Fragment {
    /**
     * The post and its position come from this fragment's arguments, so each detail keeps its own
     * post, also when the system recreates it. The activity and the Facebook helper can't go in a
     * Bundle: these statics hold what the most recent newInstance call stored.
     */
    private int m_position;
    private static MainActivity m_mainActivity;
    private ManUFeed m_feed;
    private static GraphRequest.Callback m_callBack;
    private static MyFacebook m_myFaceBook;
    private LinearLayout layoutRoot;
    /**
     * Set to true by the like button.
     */
    private Boolean is_changeFeed = false;
    /**
     * Both ad banners open this link.
     */
    private final String url_link = "https://play.google.com/store/apps/details?id=com.garbevan.uefaeurofootball";

    /**
     * Puts the feed and position in the fragment's arguments, and the Facebook helper and activity
     * in the static fields.
     */
    static FeedFragment newInstance(ManUFeed feed,MyFacebook myFaceBook, int position, MainActivity mainActivity) {
        FeedFragment f = new FeedFragment();
        Bundle args = new Bundle();
        args.putSerializable("feed", feed);
        args.putInt("position", position);
        f.setArguments(args);

        m_myFaceBook = myFaceBook;
        m_mainActivity =  mainActivity;
        Log.d("FeedFragment"," newInstance f "+f);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so instances have to come from newInstance.
        m_feed = (ManUFeed) getArguments().getSerializable("feed");
        m_position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout of the feed detail fragment
        View rootView = inflater.inflate(R.layout.detail_feed_item, null);

        // Comment rows built in addCommentUser are appended to this layout, after whatever it
        // already holds.
        layoutRoot = (LinearLayout) rootView.findViewById(R.id.rootLayout);
        ImageView img_ads = (ImageView) rootView.findViewById(R.id.ads_image);

        ImageView img_ads2 = (ImageView) rootView.findViewById(R.id.ads_image_2);

        TextView tx_feedMessage = (TextView) rootView.findViewById(R.id.id_txtNamePlayer);

        TextView tx_feedTitle = (TextView) rootView.findViewById(R.id.id_txtTitle);

        TextView tx_likeFeed = (TextView) rootView.findViewById(R.id.id_numberLike);

        TextView tx_commentFeed = (TextView) rootView.findViewById(R.id.id_numberComment);
        
        // Even positions show ads_euro on top and odd positions swap the two, e.g. position 3 puts
        // ads_championsleague first, so neighbouring posts alternate.
        if( m_position %2 == 0 ) {
            img_ads.setImageResource(R.drawable.ads_euro);
            img_ads2.setImageResource(R.drawable.ads_championsleague);
        }else{
            img_ads.setImageResource(R.drawable.ads_championsleague);
            img_ads2.setImageResource(R.drawable.ads_euro);
        }
        img_ads.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both banners open the same link in a browser through ACTION_VIEW.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_link));
                startActivity(browserIntent);
            }
        });
        img_ads2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_link));
                startActivity(browserIntent);
            }
        });

        Button btn_comment = (Button) rootView.findViewById(R.id.ic_commentPost);
        btn_comment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("Click comment posts");
                // This opens the post's own link in a browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_feed.get_fdUrlLink()));
                startActivity(browserIntent);
            }
        });

        Button btn_share = (Button) rootView.findViewById(R.id.ic_SharePost);
        btn_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("Click share posts");

                // With a current access token, the post link is shared right away; without one, a
                // login asking for publish permission starts on the activity stored by
                // newInstance.
                if (AccessToken.getCurrentAccessToken() != null){
                    m_myFaceBook.sharePost(m_feed.get_fdUrlLink());

                }else{
                    LoginManager.getInstance().logInWithPublishPermissions(
                            m_mainActivity,
                            Arrays.asList("publish_actions"));
                }
            }
        });

        Button btn_like = (Button) rootView.findViewById(R.id.ic_likePost);
        btn_like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("Click like posts");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_feed.get_fdUrlLink()));
                startActivity(browserIntent);
                // The flag is set after the browser is launched; the like count shown here doesn't
                // change.
                is_changeFeed = true;
            }
        });
        // The first newline splits the message into a title and a body, and the message must be
        // non-null.
        int index_newline = m_feed.get_fdMessage().indexOf("\n");
        System.out.println("IIIIIIIIII: "+index_newline);
        String txt_title;
        String txt_body;
        if (index_newline < 0) {
            // single-line message: whole text is the title
            txt_title = ""+m_feed.get_fdMessage();
            txt_body = "";
        } else {
            txt_title = ""+m_feed.get_fdMessage().subSequence(0, index_newline); // include the starting index, exclude the end index
            // The body starts past the newline and the blank line that usually follows it, so
            // "Goal\n\nText" and "Goal\nText" both give the title "Goal" and the body "Text", and
            // "Goal\n" gives an empty body.
            txt_body = ""+m_feed.get_fdMessage().substring(index_newline+1).replaceFirst("^\n", "");
        }
        tx_feedMessage.setText(txt_body);
        tx_feedTitle.setText(txt_title);
        String m_timeFeed = m_feed.get_fdCreateDate();
        // Keeps the text before the first '+', so a value shaped like "yyyy-MM-ddTHH:mm:ss+0000"
        // loses its offset; the date must contain a '+'.
        m_timeFeed = m_timeFeed.substring(0, m_timeFeed.indexOf("+"));
        m_timeFeed.replace("T"," ");
        // A positive count shows the number in yellow with the liked icon; zero shows the word
        // Like in grey.
        if( m_feed.get_fdNumberLikes() > 0){
            System.out.println("SSSSSSSSSS set number like "+String.valueOf(m_feed.get_fdNumberLikes()));

            tx_likeFeed.setText(String.valueOf(m_feed.get_fdNumberLikes()));
            btn_like.setBackgroundResource(R.drawable.ic_liked);
            tx_likeFeed.setTextColor(Color.parseColor("#F1C40F"));
        }else{
            tx_likeFeed.setText("Like");
            tx_likeFeed.setTextColor(Color.parseColor("#777777"));
        }

        if( m_feed.get_fd_numberComments() > 0){
            // This is a copy of the post's comment list. The loop reads one entry per counted
            // comment, so the list must hold at least that many.
            ArrayList<ManUComments> fb_listComment = new ArrayList<ManUComments>(m_feed.get_arrayListComment());

            tx_commentFeed.setText(String.valueOf(m_feed.get_fd_numberComments()));
            // for loop add view Comment user
            for(int i=0;i< m_feed.get_fd_numberComments();i++){

                LinearLayout ln_commentLayout = new LinearLayout(getActivity().getApplicationContext());
                RelativeLayout rl_txtcommentLayout = new RelativeLayout(getActivity().getApplicationContext());

                // A comment with no user name is labelled "User".
                if( fb_listComment.get(i).get_cmNameUserComment() != null && fb_listComment.get(i) != null && fb_listComment != null ) {
                    addCommentUser(layoutRoot, ln_commentLayout, rl_txtcommentLayout, fb_listComment.get(i).get_cmMessage(), fb_listComment.get(i).get_cmNameUserComment().toString());
                }else{
                    addCommentUser(layoutRoot, ln_commentLayout, rl_txtcommentLayout, fb_listComment.get(i).get_cmMessage(), "User");
                }
            }// end for

        }else{
            tx_commentFeed.setText("Comment");
        }

        ImageView m_imgFeed = (ImageView) rootView.findViewById(R.id.grid_item_image);
        if (m_feed.get_fdUrlImage() != null) {
            Glide.with(getActivity().getApplicationContext()).load(m_feed.get_fdUrlImage()).into(m_imgFeed);
        }

        return rootView;
    }
    /**
     * Appends one comment to layoutRoot. It adds a horizontal row holding a placeholder avatar and
     * a RelativeLayout with the name above the message, followed by a one-pixel grey divider.
     */
    public void addCommentUser(LinearLayout layoutRoot, LinearLayout ln_commentLayout, RelativeLayout rl_txtcommentLayout, String messageComment, String nameUserComment){
        LinearLayout ln_commentLayout1 = new LinearLayout(getActivity().getApplicationContext());
        RelativeLayout rl_txtcommentLayout1 = new RelativeLayout(getActivity().getApplicationContext());

        ln_commentLayout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ln_commentLayout1.setOrientation(LinearLayout.HORIZONTAL);
        ln_commentLayout1.setPadding(20, 10, 10, 10);
        ImageView img_avatar = new ImageView(getActivity().getApplicationContext());
        img_avatar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        img_avatar.setImageResource(R.drawable.ic_no_img);

        rl_txtcommentLayout1.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rl_txtcommentLayout1.setPadding(10, 0, 0, 0);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView textName = new TextView(getActivity().getApplicationContext());
        textName.setText(nameUserComment);
        // Ids 1 and 2 only need to differ within this RelativeLayout, where the BELOW rule
        // resolves them, so every comment row can reuse them.
        textName.setId(1);
        textName.setTextSize(13);
        textName.setTextColor(Color.parseColor("#FF3333"));
        textName.setGravity(Gravity.LEFT);

        textName.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView textComment = new TextView(getActivity().getApplicationContext());
        textComment.setText(messageComment);
        textComment.setId(2);
        params2.addRule(RelativeLayout.BELOW, textName.getId());
        textComment.setTextSize(13);
        textComment.setTextColor(Color.parseColor("#343434"));
        textComment.setGravity(Gravity.LEFT);
        textComment.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        rl_txtcommentLayout1.addView(textName, params1);
        // addView with params2 gives textComment the BELOW rule, replacing the params set on it
        // above.
        rl_txtcommentLayout1.addView(textComment, params2);
        ln_commentLayout1.addView(img_avatar);
        ln_commentLayout1.addView(rl_txtcommentLayout1);
        // The row goes in before its divider, so each comment is followed by its own line.
        layoutRoot.addView(ln_commentLayout1);


        View v_line = new View(getActivity().getApplicationContext());

        // The divider spans the full width and is 1 pixel high.
        v_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
        v_line.setBackgroundColor(Color.parseColor("#E3E3E3"));
        v_line.setPadding(10, 10, 0, 0);
        layoutRoot.addView(v_line);

    }
}
