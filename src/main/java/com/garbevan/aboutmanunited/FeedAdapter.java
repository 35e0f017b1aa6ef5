/*
 * Adapts a list of feed posts to an adapter view, showing each post's message cut to two lines and
 * its image. getView reuses recycled rows through a ViewHolder kept in the view's tag. It then
 * posts a task that runs after layout to shorten long messages. The list passed in is kept as is,
 * not copied, so later changes to it show when the view asks the adapter again.
 */
package com.garbevan.aboutmanunited;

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

public class FeedAdapter extends BaseAdapter{

    private Activity activity;
    private LayoutInflater inflater = null;
    private ArrayList<ManUFeed> data;
    private Context m_context;
    private MyFacebook m_myFaceBook;
    private String m_userId;

    /**
     * This is the number of lines kept before the ellipsis, and the check in getView also requires
     * it to be positive.
     */
    private int maxLine = 2;
    private String expandText = "View More";
    public FeedAdapter(Context context,Activity a, ArrayList<ManUFeed> feeds, MyFacebook myFaceBook) {
        activity = a;
        data = feeds;
        m_context = context;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        m_myFaceBook = myFaceBook;
        // The user id is read once here from the helper, which must be non-null.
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
        // Row ids are positions, so an id doesn't stay with its post when the list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder caches the lookups so
        // findViewById runs once per row view.
        if (convertView == null) {
            // inflate the layout
            convertView = inflater.inflate(R.layout.feed_item,null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.id_txtNamePlayer);
            holder.title.setMaxLines(maxLine);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);

            // store the holder with the view.
            convertView.setTag(holder);
        }
        else {
            // reuse the holder stored with the view.
            holder = (ViewHolder) convertView.getTag();
        }


        ManUFeed feed_data = data.get(position);
        System.out.println("------feed_data position --------- "+position);
        holder.title.setText(String.valueOf(feed_data.get_fdMessage()));
        // once laid out, cut the text after maxLine lines and append an ellipsis
        holder.title.post(new Runnable() {

            @Override
            public void run() {
                // The line count is known only once the TextView is laid out, which is why this
                // runs in a posted task and not right after setText.
                int lineCnt = holder.title.getLineCount();
                System.out.println("------holder.nameView--------- "+holder.title.getText());
                // Fires only when the text runs past maxLine lines, so a two-line message is left
                // whole.
                if (maxLine > 0 && lineCnt > maxLine) {
                    // getLineEnd takes a zero-based line, so maxLine - 1 is the last line kept;
                    // with maxLine 2 and a message that wraps to four lines, it returns the offset
                    // just past line two, and that prefix plus a space is kept.
                    int lineEndIndex = holder.title.getLayout().getLineEnd(maxLine - 1);
                    String textExpand = holder.title.getText().subSequence(0, lineEndIndex)+ " ";
                    // The message is escaped, so its own <, > and & show as written.
                    holder.title.setText(Html.fromHtml(TextUtils.htmlEncode(textExpand) +"<font color='white'>...</font>"));
                }
            }
        });
        System.out.println("------feed_data.get_fdUrlImage()--------- "+feed_data.get_fdUrlImage());
        // An image is requested only when the post has a URL.
        if (feed_data.get_fdUrlImage() != null) {
            Glide.with(m_context).load(feed_data.get_fdUrlImage()).into(holder.imageView);
        }

        return convertView;
    }
    static class ViewHolder {
        TextView title;
        TextView statusText;
        ImageView imageView;
    }
}
