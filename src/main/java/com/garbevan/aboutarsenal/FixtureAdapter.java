/*
 * Turns each Fixture of the given list into one listfixture row for a ListView. Each row shows a
 * title, both team names, a score or kick-off time, and two flag images loaded through Glide.
 * getView inflates a row only when the ListView has no view to recycle, caches its six child views
 * in a ViewHolder kept as the row's tag, then fills them from the fixture at that position. The
 * activity is used only to get the layout inflater, and the separate context only for Glide.
 */
package com.garbevan.aboutarsenal;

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

    private Activity m_activity;
    /**
     * Holds the caller's list object itself, so getCount and getView read it as it stands at each
     * call.
     */
    private ArrayList<Fixture> m_data;
    private LayoutInflater m_inflater = null;
    private Context m_context;
    public FixtureAdapter(Context context, Activity a, ArrayList<Fixture> d) {
        m_activity = a;
        m_data = d;
        m_context = context;
        m_inflater = (LayoutInflater)m_activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return m_data.size();
    }

    public Object getItem(int position) {
        return m_data.get(position);
    }

    /**
     * Ids are just positions, so they do not stay with a fixture if the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    static class ViewHolder {
        TextView m_match;
        TextView m_home;
        TextView m_away;
        TextView m_detailMatch;
        ImageView imageHome;
        ImageView imageAway;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the ListView is not used to resolve the root's layout
            // parameters.
            convertView = m_inflater.inflate(R.layout.listfixture, null);
            holder = new ViewHolder();
            holder.m_match = (TextView) convertView
                    .findViewById(R.id.txt_Match);

            holder.m_home = (TextView) convertView
                    .findViewById(R.id.id_nameCountry);

            holder.m_away = (TextView) convertView
                    .findViewById(R.id.id_nameCountry2);

            holder.m_detailMatch = (TextView) convertView
                    .findViewById(R.id.txt_DetailMatch);

             holder.imageHome = (ImageView) convertView
                        .findViewById(R.id.id_imageCountry);

            holder.imageAway = (ImageView) convertView
                    .findViewById(R.id.id_imageCountry2);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Fixture fixture_data = m_data.get(position);
        System.out.println("------fixture_data--------- "+fixture_data.getTitle());
        // A null title leaves the text untouched, so a recycled row keeps the title it showed
        // before.
        if(fixture_data.getTitle()!=null) {
            holder.m_match.setText(String.valueOf(fixture_data.getTitle()));
        }

        // String.valueOf turns a null name into the text null.
        holder.m_home.setText(String.valueOf(fixture_data.getHome()));

        holder.m_away.setText(String.valueOf(fixture_data.getAway()));

        // Finished matches carry a score such as "2 : 1"; any other fixture shows its time part,
        // for example " 15:00".
        if(fixture_data.getScore()!=null) {
            holder.m_detailMatch.setText(String.valueOf(fixture_data.getScore()));
        } else {
            holder.m_detailMatch.setText(String.valueOf(fixture_data.getTimePlay()));
        }

        // As with the title, a null URL leaves a recycled row's previous image in place.
        if(fixture_data.getUrlFlagHome()!=null) {
            Glide.with(m_context).load(fixture_data.getUrlFlagHome()).into(holder.imageHome);
        }
        if(fixture_data.getUrlFlagAway()!=null) {
            Glide.with(m_context).load(fixture_data.getUrlFlagAway()).into(holder.imageAway);
        }

        return convertView;
    }
}
