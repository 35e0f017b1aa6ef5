/*
 * Backs a list of ManUFeed posts, where each row shows the post message trimmed to maxLine lines
 * and the post image loaded with Glide. getView reuses rows through a ViewHolder stored as the
 * view tag. The trimming runs in a posted Runnable once the TextView has laid out the new text.
 */
package com.garbevan.aboutchelsea;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FeedAdapter extends BaseAdapter {
	private Activity activity;
    private ArrayList<ManUFeed> data;
    private LayoutInflater inflater = null;
    // Số dòng và chuỗi thay thế cho text dài hơn
    private int maxLine = 2;
    private String expandText = "View More";
    
    private Context m_context;
    private MyFacebook m_myFaceBook;
    private String m_userId;
    
    /**
     * Reads the user id from the Facebook helper at once, so myFaceBook must not be null.
     */
    public FeedAdapter(Context context, Activity a, ArrayList<ManUFeed> d, MyFacebook myFaceBook) {
        activity = a;
        data = d;
        m_context = context;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        m_myFaceBook = myFaceBook;
        m_userId = m_myFaceBook.m_getUserId();
        
        
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids don't stay with a post when the list changes.
        return position;
    }
    
    
    /**
     * Holds the views found once per inflated row; it is stored as the row's tag so recycled rows
     * skip findViewById.
     */
    static class ViewHolder {
    	TextView statusText;
    	ImageView imageView;
        TextView title;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        
        // Only a new row is inflated; a recycled convertView already carries its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feed_item, null);
            
            holder = new ViewHolder();
            
            holder.title = (TextView) convertView.findViewById(R.id.id_txtNamePlayer);
            
            // The line limit is set once here and stays on the view through recycling.
            holder.title.setMaxLines(maxLine);
            
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
            
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        
        
        ManUFeed feed_data = data.get(position);
        System.out.println("------feed_data position --------- " + position);
        
        // String.valueOf turns a null message into the text "null" instead of throwing.
        holder.title.setText(String.valueOf(feed_data.get_fdMessage()));
        
        // Posted so that the line count and layout are read after the TextView has measured the
        // text just set; the full text is set again on every call, so a recycled row is trimmed
        // afresh.
        holder.title.post(new Runnable() {
	        @Override
	        public void run() {
	            // Cut the text after maxLine lines and append an ellipsis
	            int lineCnt = holder.title.getLineCount();
	            
	            System.out.println("------holder.nameView--------- " + holder.title.getText());
	            
	            // Runs only when the text has more than maxLine lines. With maxLine 2 it keeps the
	            // text up to the end of line index 1, then appends a space and a white "...".
	            if(maxLine > 0 && lineCnt > maxLine){
	                int lineEndIndex = holder.title.getLayout().getLineEnd(maxLine - 1);
	                String text = holder.title.getText().subSequence(0, lineEndIndex) + " ";
	               
	                // escaped, so the message's own <, > and & show as written
	                holder.title.setText(Html.fromHtml(TextUtils.htmlEncode(text) + "<font color='white'>...</font>"));
	            }
	        }
        });
        
        System.out.println("------feed_data.get_fdUrlImage()--------- " + feed_data.get_fdUrlImage());
        
        // No load is started for a post without an image URL.
        if (feed_data.get_fdUrlImage() != null) {
        	Glide.with(m_context)
	    	.load(feed_data.get_fdUrlImage()).into(holder.imageView);
        }
        
        return convertView;
    }
}
