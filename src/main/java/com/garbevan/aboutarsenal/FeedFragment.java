/*
 * Shows one feed post in full, with two ad banners, action buttons and the post's comments.
 * newInstance puts the post and its position in the arguments and leaves the Facebook helper and
 * the main activity in static fields; onCreate reads the arguments back, and onCreateView builds
 * the page from them. The message is split into a title and a body, and the like and comment
 * counts switch the labels and styling. addCommentUser appends each comment to the root layout as
 * a row built in code. Comment, like and ad taps open links in a browser, while share goes through
 * the Facebook helper or a login request.
 */
package com.garbevan.aboutarsenal;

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
    private ManUFeed m_feed;
    private static MyFacebook m_myFaceBook;
    private static GraphRequest.Callback m_callBack;
    private Boolean is_changeFeed =  false;
    private final String url_link = "https://play.google.com/store/apps/details?id=com.example.footballapp";
    private LinearLayout layoutRoot;
    private int m_position;
    private static MainActivity m_mainActivity;

    /**
     * The feed and position are kept in the Bundle, so every instance shows its own post, also when
     * the system recreates it. The Facebook helper and activity can't be: they are kept in static
     * fields, which hold the values from the latest call.
     */
    static FeedFragment newInstance(ManUFeed feed, MyFacebook myFaceBook, int pos, MainActivity mainActivity) {
        FeedFragment f = new FeedFragment();

        Bundle args = new Bundle();
        args.putSerializable("feed", feed);
        args.putInt("position", pos);
        f.setArguments(args);

        m_myFaceBook = myFaceBook;
        m_mainActivity = mainActivity;
        Log.d("FeedFragment", " newInstance f " + f);
        return f;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The post must be Serializable to go in the Bundle; getArguments is not null-checked, so
        // the fragment expects to be made through newInstance.
        m_feed = (ManUFeed) getArguments().getSerializable("feed");
        m_position = getArguments().getInt("position");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.detail_feed_item, null);

        // Kept in a field because the comment rows are appended to it; each onCreateView replaces
        // it with the new layout's root.
        layoutRoot = (LinearLayout)rootView.findViewById(R.id.rootLayout);

        ImageView img_ads = (ImageView)rootView.findViewById(R.id.ads_image);
        ImageView img_ads2 = (ImageView)rootView.findViewById(R.id.ads_image_2);


        TextView tx_feedMessage = (TextView)rootView.findViewById(R.id.id_txtNamePlayer);
        TextView tx_feedTitle = (TextView)rootView.findViewById(R.id.id_txtTitle);
        TextView tx_likeFeed = (TextView)rootView.findViewById(R.id.id_numberLike);
        TextView tx_commentFeed = (TextView)rootView.findViewById(R.id.id_numberComment);



        // Even positions show the Euro ad first and the Champions League ad second, and odd
        // positions swap them, so neighbouring posts alternate; position 3, for example, gets the
        // Champions League ad on top.
        if(m_position%2 ==0)
        {
            img_ads.setImageResource(R.drawable.ads_euro);
            img_ads2.setImageResource(R.drawable.ads_championsleague);
        }
        else
        {
            img_ads.setImageResource(R.drawable.ads_championsleague);
            img_ads2.setImageResource(R.drawable.ads_euro);
        }

        // Both banners open the same store page, whichever image they show.
        img_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open link url
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_link));
                startActivity(browserIntent);
            }
        });

        img_ads2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open link url
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_link));
                startActivity(browserIntent);
            }
        });
        // btn_comment: open the post link
        Button btn_comment = (Button)rootView.findViewById(R.id.ic_commentPost);
        btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Click comment posts");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_feed.get_fdUrlLink()));
                startActivity(browserIntent);
            }
        });

        // btn_share post facebook
        Button btn_share = (Button)rootView.findViewById(R.id.ic_SharePost);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Click share posts");
                // With a current access token the post link is shared at once; without one, a
                // login asking for publish permission starts on the main activity, and this tap
                // shares nothing.
                if (AccessToken.getCurrentAccessToken() != null) {
                    m_myFaceBook.sharePost(m_feed.get_fdUrlLink());
                } else {
                    LoginManager.getInstance().logInWithPublishPermissions(
                            m_mainActivity,
                            Arrays.asList("publish_actions"));
                }

            }
        });

        // btn_like: open the post link
        Button btn_like = (Button)rootView.findViewById(R.id.ic_likePost);
        btn_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Click like posts");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_feed.get_fdUrlLink()));
                startActivity(browserIntent);
                is_changeFeed = true;
            }
        });




        // The text before the first newline becomes the title, and the body starts after it and the
        // blank line that usually follows. With no newline the whole text is the title.
        int index_newline = m_feed.get_fdMessage().indexOf("\n");
        System.out.println("IIIIIIIIII: " + index_newline);
        String txt_title = "" + (index_newline < 0 ? m_feed.get_fdMessage() : m_feed.get_fdMessage().subSequence(0, index_newline));
        // For the message "Goal!\n\nReport" the newline is at index 5, so the title is "Goal!",
        // the text after it is "\nReport", and dropping one leading newline leaves the body
        // "Report".
        String txt_body = index_newline < 0 ? "" : m_feed.get_fdMessage().substring(index_newline + 1).replaceFirst("^\n", "");
        tx_feedMessage.setText(txt_body);
        tx_feedTitle.setText(txt_title);

        String m_timeFeed = m_feed.get_fdCreateDate();
        m_timeFeed = m_timeFeed.substring(0,m_timeFeed.indexOf("+"));
        m_timeFeed.replace("T"," ");

        // A positive like count is shown in yellow with the liked icon; zero or less shows the
        // word "Like" in grey.
        if(m_feed.get_fdNumberLikes()>0)
        {
            System.out.println("SSSSSSSSSS set number like " + String.valueOf(m_feed.get_fdNumberLikes()));
            tx_likeFeed.setText(String.valueOf(m_feed.get_fdNumberLikes()));
            btn_like.setBackgroundResource(R.drawable.ic_liked);
            tx_likeFeed.setTextColor(Color.parseColor("#F1C40F"));
        }else{
            tx_likeFeed.setText("Like");
            tx_likeFeed.setTextColor(Color.parseColor("#777777"));
        }

        if(m_feed.get_fd_numberComments()>0)
        {
            // The comments are copied into a new list, and the loop reads every index below the
            // comment count from it, so the list must hold at least that many entries.
            ArrayList<ManUComments> fb_listComment = new ArrayList<ManUComments>(m_feed.get_arrayListComment());
            tx_commentFeed.setText(String.valueOf(m_feed.get_fd_numberComments()));


            for(int i = 0;i<m_feed.get_fd_numberComments();i++)
            {
                LinearLayout ln_commentLayout = new LinearLayout(getActivity().getApplicationContext());
                RelativeLayout rl_txtcommentLayout = new RelativeLayout(getActivity().getApplicationContext());

                // A comment with no author name is shown under the name "User".
                if(fb_listComment.get(i).get_cmNameUserComment()!=null && fb_listComment.get(i)!=null && fb_listComment!=null)
                    addCommentUser(layoutRoot,ln_commentLayout,rl_txtcommentLayout,fb_listComment.get(i).get_cmMessage(),fb_listComment.get(i).get_cmNameUserComment().toString());
                else
                    addCommentUser(layoutRoot,ln_commentLayout,rl_txtcommentLayout,fb_listComment.get(i).get_cmMessage(),"User");
            }

        }else {
            tx_commentFeed.setText("Comment");
        }
        ImageView m_imgFeed = (ImageView)rootView.findViewById(R.id.grid_item_image);
        if(m_feed.get_fdUrlImage()!=null)
        {
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this fragment's.
            Glide.with(getActivity().getApplicationContext()).load(m_feed.get_fdUrlImage()).into(m_imgFeed);
        }
        return rootView;
    }


    /**
     * Appends one comment to layoutRoot as a horizontal row, with a placeholder avatar followed by
     * the author name and the message below it, and then a 1-pixel grey divider.
     */
    public void addCommentUser(LinearLayout layoutRoot, LinearLayout ln_commentLayout, RelativeLayout rl_txtcommentLayout,
                                String messageComment,String nameUserComment)
    {
        // set linear layout
        LinearLayout ln_commentLayout1 = new LinearLayout(getActivity().getApplicationContext());
        RelativeLayout rl_txtcommentLayout1 = new RelativeLayout(getActivity().getApplicationContext());

        // set layout comment
        ln_commentLayout1.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ln_commentLayout1.setOrientation(LinearLayout.HORIZONTAL);
        // setPadding takes raw pixels, 20 on the left and 10 on the other sides, with no scaling
        // for screen density.
        ln_commentLayout1.setPadding(20,10,10,10);

        ImageView img_avatar = new ImageView(getActivity().getApplicationContext());
        img_avatar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        img_avatar.setImageResource(R.drawable.ic_no_img);

        rl_txtcommentLayout1.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rl_txtcommentLayout1.setPadding(10,0,0,0);

        // set name user comment
        RelativeLayout.LayoutParams oLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams oLayoutParam1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textName = new TextView(getActivity().getApplicationContext());
        textName.setText(nameUserComment);
        // Ids 1 and 2 only need to be unique inside this RelativeLayout, which is why every
        // comment row can reuse them; the BELOW rule finds the name through id 1.
        textName.setId(1);
        textName.setTextSize(13);
        textName.setTextColor(Color.parseColor("#FF3333"));
        textName.setGravity(Gravity.LEFT);
        textName.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // set comment user
        TextView textComment = new TextView(getActivity().getApplicationContext());
        textComment.setText(messageComment);
        textComment.setId(2);

        oLayoutParam1.addRule(RelativeLayout.BELOW,textName.getId());
        textComment.setTextSize(13);
        textComment.setTextColor(Color.parseColor("#343434"));
        textComment.setGravity(Gravity.LEFT);
        textComment.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // add view to relative layout
        rl_txtcommentLayout1.addView(textName, oLayoutParam);
        rl_txtcommentLayout1.addView(textComment,oLayoutParam1);

        // add view to linear layout
        ln_commentLayout1.addView(img_avatar);
        ln_commentLayout1.addView(rl_txtcommentLayout1);

        // add to root layout
        layoutRoot.addView(ln_commentLayout1);

        // add view line splitter to devide comment
        View v_line = new View(getActivity().getApplicationContext());
        // The divider spans the full width and is 1 pixel high.
        v_line.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        v_line.setBackgroundColor(Color.parseColor("#E3E3E3"));
        v_line.setPadding(10,10,0,0);
        layoutRoot.addView(v_line);

    }
}
