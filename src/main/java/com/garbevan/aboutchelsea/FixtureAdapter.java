/*
 * Binds a list of Fixture objects to ListView rows. Each row shows an optional title, the two team
 * names, either the score or the kick-off time, and two crest images that Glide loads from URLs.
 * getView reuses recycled row views and keeps their child views in a ViewHolder stored as the
 * view's tag, so each inflated row looks up its views by id once. The adapter reads the list
 * passed to its constructor directly, without copying it; FixtureFragment builds it after parsing
 * finishes.
 */
package com.garbevan.aboutchelsea;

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
        private LayoutInflater inflater = null;
        private Context m_context;
        /**
         * The inflater comes from the Activity, while m_context (the application context in
         * FixtureFragment's call) is used only for Glide.
         */
        public FixtureAdapter(Context context, Activity a, ArrayList<Fixture> d) {
            activity = a;
            data = d;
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

        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;
            // A null convertView means no row is available to recycle, so one is inflated and its
            // child views are cached; otherwise the holder stored in the recycled view's tag is
            // reused.
            if (convertView == null)
            {
                vi = inflater.inflate(R.layout.listfixture, null);
                holder = new ViewHolder();
                holder.m_match = (TextView) vi.findViewById(R.id.txt_Match);
                holder.m_home = (TextView) vi.findViewById(R.id.id_nameCountry);
                holder.m_away = (TextView) vi.findViewById(R.id.id_nameCountry2);
                holder.m_detailMatch = (TextView) vi.findViewById(R.id.txt_DetailMatch);
                holder.imageHome = (ImageView) vi.findViewById(R.id.id_imageCountry);
                holder.imageAway = (ImageView) vi.findViewById(R.id.id_imageCountry2);
                vi.setTag(holder);
            }
            else
                holder = (ViewHolder) vi.getTag();

            Fixture fixture_data = data.get(position);
            System.out.println("------fixture_data--------- " + fixture_data.getTitle() );

            // The title is set only when the fixture has one.
            if (fixture_data.getTitle() != null)
            {
                holder.m_match.setText(String.valueOf(fixture_data.getTitle()));
            }
            holder.m_home.setText(String.valueOf(fixture_data.getHome()));
            holder.m_away.setText(String.valueOf(fixture_data.getAway()));
            // finished matches show the score, others the kick-off time
            if (fixture_data.getScore() != null)
                holder.m_detailMatch.setText(String.valueOf(fixture_data.getScore()));
            else
                holder.m_detailMatch.setText(String.valueOf(fixture_data.getTimePlay()));
            // FixtureFragment sets both crest URLs on every fixture it builds, so for its rows
            // neither check fails; Glide loads each image asynchronously into the row's ImageView.
            if (fixture_data.getUrlFlagHome() != null)
            {
                Glide.with(m_context).load(fixture_data.getUrlFlagHome()) .into(holder.imageHome);
            }

            if (fixture_data.getUrlFlagAway() != null)
            {
                Glide.with(m_context).load(fixture_data.getUrlFlagAway()) .into(holder.imageAway);
            }

            return vi;



        }
    /**
     * Plain holder of one row's views, attached with setTag; the fields are package-private so
     * getView assigns them directly.
     */
    static class ViewHolder {
        ImageView imageHome;
        TextView m_match;
        TextView m_home;
        TextView m_away;
        TextView m_detailMatch;
        ImageView imageAway;
    }



}
