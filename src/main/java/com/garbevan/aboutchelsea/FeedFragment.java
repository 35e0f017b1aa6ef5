/*
 * Shows one feed post full-screen: the title and body split from its message, like and comment
 * counts, one row per comment built in code, the post image and two ad images. newInstance puts
 * the post and position into the arguments and stores the Facebook helper and activity in static
 * fields, which onCreate and the click handlers then use. Comment and like open the post link in a
 * browser. Share posts through the helper when a Facebook access token exists, and otherwise
 * starts a publish login.
 */
package com.garbevan.aboutchelsea;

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

public class FeedFragment extends Fragment{

	private int m_position;
	private static MainActivity m_mainActivity;
	private Boolean is_changeFeed = false;

	/**
	 * Restored from the "feed" argument in onCreate, then read by onCreateView and the click
	 * handlers.
	 */
	private ManUFeed m_feed; 
	private static MyFacebook m_myFaceBook;
	private static GraphRequest.Callback m_callBack;
	private LinearLayout layoutRoot;
	
	/**
	 * Store page that both ad images open.
	 */
	private final String url_link = "https://play.google.com/store/apps/details?id=com.garbevan.uefaeurofootball";
	
	/**
	 * The feed and position go into the bundle, so each FeedFragment keeps its own post, also when
	 * the system recreates it. The Facebook helper and activity can't: they go into static fields,
	 * which hold the values from the latest newInstance call.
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
		// Assumes the arguments were set by newInstance; a fragment made another way has none, and
		// getArguments() returns null here.
		m_feed = (ManUFeed) getArguments().getSerializable("feed");
		m_position = getArguments().getInt("position");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.detail_feed_item, null);
		// Kept so that addCommentUser can append the comment rows to it.
		layoutRoot = (LinearLayout) rootView.findViewById(R.id.rootLayout);
		
		// get ads image
		ImageView img_ads = (ImageView) rootView.findViewById(R.id.ads_image);
		ImageView img_ads2 = (ImageView) rootView.findViewById(R.id.ads_image_2);
		
		TextView tx_feedMessage = (TextView) rootView.findViewById(R.id.id_txtNamePlayer);
		TextView tx_feedTitle = (TextView) rootView.findViewById(R.id.id_txtTitle);
		TextView tx_likeFeed = (TextView) rootView.findViewById(R.id.id_numberLike);
		
		// Set number of comment
		
		TextView tx_commentFeed = (TextView) rootView.findViewById(R.id.id_numberComment);
		
		// Even positions put the Euro ad first and odd ones swap the two, so neighbouring pages
		// alternate; e.g. position 3 shows the Champions League ad on top.
		if (m_position%2 == 0) {
			img_ads.setImageResource(R.drawable.ads_euro);
			img_ads2.setImageResource(R.drawable.ads_championsleague);
		} else {
			img_ads.setImageResource(R.drawable.ads_championsleague);
			img_ads2.setImageResource(R.drawable.ads_euro);
		}
		// Both ads open the same store page, whichever image they show.
		img_ads.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_link));
				startActivity(browserIntent);
			}
		});
		
		
		img_ads2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_link));
				startActivity(browserIntent);
			}
		});
		
		// Click comment item menu
		Button btn_comment = (Button) rootView.findViewById(R.id.ic_commentPost);
		// Opens the post link, the same target as the like button, rather than posting a comment
		// in the app.
		btn_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("Click comment posts");
				
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_feed.get_fdUrlLink()));
				startActivity(browserIntent);
			}
		});
		
		Button btn_share = (Button) rootView.findViewById(R.id.ic_SharePost);
		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("Click share posts");
				
				// With no current access token, only a login asking for publish_actions starts,
				// using the static activity from the latest newInstance call.
				if(AccessToken.getCurrentAccessToken() != null) {
					m_myFaceBook.sharePost(m_feed.get_fdUrlLink());
				} else {
					LoginManager.getInstance().logInWithPublishPermissions(m_mainActivity, Arrays.asList("publish_actions"));
				}
			}
		});
		
		Button btn_like = (Button) rootView.findViewById(R.id.ic_likePost);
		btn_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("Click like posts");
				
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_feed.get_fdUrlLink()));
				startActivity(browserIntent);
				
				is_changeFeed = true;
			}
		});
		
		// Get title post
		int index_newline = m_feed.get_fdMessage().indexOf("\n");
		System.out.println("IIIIIIIIII: " + index_newline);
		// Text before the first newline is the title, and the body starts after it and the blank line
		// that usually follows, e.g. "Title\n\nBody" and "Title\nBody" give "Title" and "Body". With
		// no newline the whole text is the title.
		String  txt_title = "" + (index_newline < 0 ? m_feed.get_fdMessage() : m_feed.get_fdMessage().subSequence(0, index_newline));
		String  txt_body = index_newline < 0 ? "" : m_feed.get_fdMessage().substring(index_newline + 1).replaceFirst("^\n", "");

	    tx_feedMessage.setText(txt_body);
	    tx_feedTitle.setText(txt_title);
	    
	    // Time post
	    String m_timeFeed = m_feed.get_fdCreateDate();
	    // Keeps the creation time before the first '+', dropping the zone offset; a value with no
	    // '+' makes indexOf return -1 and substring throw.
	    m_timeFeed = m_timeFeed.substring(0, m_timeFeed.indexOf("+"));
	    m_timeFeed.replace("T", " ");
	    
	    // Set number of like feed click
	    if (m_feed.get_fdNumberLikes() > 0) {
	    	System.out.println("SSSSSSSSSS set number like " + String.valueOf(m_feed.get_fdNumberLikes()));
	    	tx_likeFeed.setText(String.valueOf(m_feed.get_fdNumberLikes()));
	    	btn_like.setBackgroundResource(R.drawable.ic_liked);
	    	tx_likeFeed.setTextColor(Color.parseColor("#F1C40F")); 
	    } else {
	    	tx_likeFeed.setText("Like");
	    	tx_likeFeed.setTextColor(Color.parseColor("#777777"));
	    }
	    
	    // With no comments the counter shows the word Comment and no rows are added.
	    if (m_feed.get_fd_numberComments() > 0) {
	    	// Copied into a new list, so the loop reads a snapshot of the post's comments.
	    	ArrayList<ManUComments> fb_listComment = new ArrayList<ManUComments>(m_feed.get_arrayListComment());
	    	
	    	// Them layout dong comment
	    	
	    	tx_commentFeed.setText(String.valueOf(m_feed.get_fd_numberComments()));
	    	
	    	// The bound is the comment count, so the list must hold at least that many entries, or
	    	// get(i) throws IndexOutOfBoundsException.
	    	for (int i = 0; i < m_feed.get_fd_numberComments(); i++) {
				LinearLayout ln_commentLayout = new LinearLayout(getActivity().getApplicationContext());
				RelativeLayout rl_txtcommentLayout = new RelativeLayout(getActivity().getApplicationContext());
				
				// A comment with a null author name is shown under "User".
				if (fb_listComment.get(i).get_cmNameUserComment() != null && fb_listComment.get(i) != null && fb_listComment != null) {
					addCommentUser(layoutRoot, ln_commentLayout, rl_txtcommentLayout, fb_listComment.get(i).get_cmMessage() , fb_listComment.get(i).get_cmNameUserComment().toString());
				} else {
					addCommentUser(layoutRoot, ln_commentLayout, rl_txtcommentLayout, fb_listComment.get(i).get_cmMessage() , "User");
				}
				
			}
	    } else {
	    	tx_commentFeed.setText("Comment");
	    }
	    
	    
	    ImageView m_imgFeed = (ImageView) rootView.findViewById(R.id.grid_item_image);
		// The post image is loaded only when it has a URL.
		if (m_feed.get_fdUrlImage() != null) {
			Glide.with(getActivity().getApplicationContext())
		    .load(m_feed.get_fdUrlImage()).into(m_imgFeed);
		} 
	    
		return rootView;
	}
	
	/**
	 * Appends one comment to layoutRoot as a horizontal row, with the avatar and then the name
	 * above the message, followed by a one-pixel divider, so each call adds two children in that
	 * order.
	 */
	public void addCommentUser(LinearLayout layoutRoot, LinearLayout ln_commentLayout, RelativeLayout rl_txtcommentLayout, 
			String messageComment, String nameUserComment) {
		
		LinearLayout ln_commentLayout1 = new LinearLayout(getActivity().getApplicationContext());
		RelativeLayout rl_txtcommentLayout1 = new RelativeLayout(getActivity().getApplicationContext());
		
		ln_commentLayout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// Huong cua item la ngang(horizontal)
		ln_commentLayout1.setOrientation(LinearLayout.HORIZONTAL);
		ln_commentLayout1.setPadding(20, 10, 10, 10);
		
		// Add icon
		ImageView img_avatar = new ImageView(getActivity().getApplicationContext());
		img_avatar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		img_avatar.setImageResource(R.drawable.ic_no_img);
		
		// thiet lap padding left: name, text
		rl_txtcommentLayout1.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		rl_txtcommentLayout1.setPadding(10, 0, 0, 0);
		
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// get name
		TextView textName = new TextView(getActivity().getApplicationContext());
		textName.setText(nameUserComment);
		// Ids 1 and 2 repeat across rows, which works because the BELOW rule is resolved only
		// among the children of each row's own RelativeLayout.
		textName.setId(1);
		textName.setTextSize(13);
		textName.setTextColor(Color.parseColor("#FF3333"));
		textName.setGravity(Gravity.LEFT);
		textName.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		//get comment text
		TextView textComment = new TextView(getActivity().getApplicationContext());
		textComment.setText(messageComment);
		textComment.setId(2);
		// The rule goes on params2, and the addView calls below apply params1 and params2,
		// replacing the LayoutParams set on each TextView.
		params2.addRule(RelativeLayout.BELOW, textName.getId()); 
		textComment.setTextSize(13);
		textComment.setTextColor(Color.parseColor("#343434"));
		textComment.setGravity(Gravity.LEFT);
		textComment.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		rl_txtcommentLayout1.addView(textName, params1); 
		rl_txtcommentLayout1.addView(textComment, params2); 
		ln_commentLayout1.addView(img_avatar);
		ln_commentLayout1.addView(rl_txtcommentLayout1);
		
		// The row is added before its divider, so each comment ends with a line.
		layoutRoot.addView(ln_commentLayout1);
		
		// Add line between comment
		View v_line = new View(getActivity().getApplicationContext());
		v_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , 1));
		v_line.setBackgroundColor(Color.parseColor("#E3E3E3"));
		v_line.setPadding(10, 10, 0, 0);
		
		// add line into layout comment
		layoutRoot.addView(v_line);

	}
}
