/*
 * Binds a list of Fixture objects to rows of a ListView inflated from the listfixture layout. The
 * list passed in is kept by reference, so count, item lookup and row binding all read that same
 * list, and a row's id is its position. getView reuses recycled rows through a ViewHolder stored
 * as the view tag, then fills the title, the team names, a score-or-kick-off line and two flag
 * images that Glide loads asynchronously.
 */
package com.garbevan.aboutmanunited;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FixtureAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<Fixture> data;
    private LayoutInflater inflater=null;
    private Context m_context;
    /**
     * The activity is used only to obtain the layout inflater; the separate context is the one
     * handed to Glide for image loads.
     */
    public FixtureAdapter(Context context, Activity a, ArrayList<Fixture> d) {
        activity = a;
        data=d;
        m_context = context;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

    /**
     * Caches one row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder{
        ImageView imageHome;
        TextView m_match;
        TextView m_home;
        TextView m_away;
        TextView m_detailMatch;
        ImageView imageAway;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its children and stores the holder as its tag; a
        // recycled row already carries the holder from that first pass.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listfixture, null);

            holder = new ViewHolder();
            holder.m_match= (TextView) convertView.findViewById(R.id.txt_Match);
            holder.m_home= (TextView) convertView.findViewById(R.id.id_nameCountry);
            holder.m_away= (TextView) convertView.findViewById(R.id.id_nameCountry2);
            holder.m_detailMatch= (TextView) convertView.findViewById(R.id.txt_DetailMatch);
            holder.imageHome=(ImageView)convertView.findViewById(R.id.id_imageCountry);
            holder.imageAway=(ImageView)convertView.findViewById(R.id.id_imageCountry2);
            convertView.setTag(holder);
        }
        else{
            holder =  (ViewHolder) convertView.getTag();
        }

        Fixture fixture_data = data.get(position);
        System.out.println("------fixture_data--------- " + fixture_data.getTitle());

        if(fixture_data.getTitle()!= null) {
            holder.m_match.setText(String.valueOf(fixture_data.getTitle()));
        }
        holder.m_home.setText(String.valueOf(fixture_data.getHome()));
        holder.m_away.setText(String.valueOf(fixture_data.getAway()));
        // Finished matches carry a score, so it takes priority; for any other status the kick-off
        // time goes in the same text view.
        if(fixture_data.getScore()!= null){
            holder.m_detailMatch.setText(String.valueOf(fixture_data.getScore()));
        }
        else{
            holder.m_detailMatch.setText(String.valueOf (fixture_data.getTimePlay()));
        }

        // Glide loads the URL off the main thread and sets the ImageView when the image is ready;
        // a null URL leaves whatever image the recycled row already showed.
        if(fixture_data.getUrlFlagHome()!= null){
            Glide.with(m_context).load(fixture_data.getUrlFlagHome()).into(holder.imageHome);
        }

        if(fixture_data.getUrlFlagAway() != null){
            Glide.with(m_context).load(fixture_data.getUrlFlagAway()).into(holder.imageAway);
        }
        return convertView;
    }
}
