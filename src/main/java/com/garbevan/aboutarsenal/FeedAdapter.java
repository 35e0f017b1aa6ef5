/*
 * Supplies one row per ManUFeed in the list given to the constructor. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag and sets the message text. After layout it trims
 * that text to maxLine lines with a trailing ellipsis, and the feed image loads through Glide when
 * the item has a URL. Row ids are just the list positions.
 */
package com.garbevan.aboutarsenal;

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
    private Context m_context;
    private MyFacebook m_myFaceBook;

    private String m_userId;
    private int maxLine = 2;
    private String expandText = "View More";


    /**
     * The list is kept by reference, so later changes to it are what getCount and getView read.
     * myFaceBook must not be null, because the user id is read from it at once.
     */
    public FeedAdapter(Context context,Activity a, ArrayList<ManUFeed> d,MyFacebook myFaceBook) {
        activity = a;
        data = d;
        this.m_context = context;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.m_myFaceBook = myFaceBook;
        m_userId = m_myFaceBook.m_getUserId();

    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }





    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated, its views are
        // looked up once and the holder is stored in the tag; otherwise the tag returns that same
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feed_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.id_txtNamePlayer);
            holder.title.setMaxLines(maxLine);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }

        final ManUFeed feed_data = data.get(position);

        System.out.println("------feed_data position --------- " + position);
        holder.title.setText(String.valueOf(feed_data.get_fdMessage()));

        // The line count is only known after the TextView has been laid out, so the check is
        // posted to run after layout instead of right after setText.
        holder.title.post(new Runnable() {
            @Override
            public void run() {
                int lineCnt = holder.title.getLineCount();
                System.out.println("------holder.nameView--------- " + holder.title.getText());
                // Text with more than maxLine lines is cut at the end of line maxLine - 1 (index 1
                // when maxLine is 2), and a white "..." is appended.
                if ((maxLine > 0) && (lineCnt > maxLine)) {


                    // getLineEnd gives the character offset just past the last line kept; with
                    // maxLine 2 and first lines of 40 and 35 characters it is 75.
                    int lineEndIndex = holder.title.getLayout().getLineEnd(maxLine - 1);
                    String textExpand = holder.title.getText().subSequence(0, lineEndIndex) + " ";

                    // escaped, so the message's own <, > and & show as written
                    holder.title.setText(Html.fromHtml(TextUtils.htmlEncode(textExpand) +"<font color='white'>...</font>"));
                }

            }
        });
        System.out.println("------feed_data.get_fdUrlImage()--------- " + feed_data.get_fdUrlImage());
        if(feed_data.get_fdUrlImage()!=null)
        {

            Glide.with(m_context ).load(feed_data.get_fdUrlImage()).into(holder.imageView );
        }
        return convertView;
    }


    static class ViewHolder {
        TextView statusText;
        TextView title;
        ImageView imageView;
    }
}
