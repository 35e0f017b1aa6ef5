/*
 * Binds LeagueTable rows to a ListView, one row per team showing rank, name, played games, goal
 * difference and points. getView inflates a row only when the ListView has none to recycle, caches
 * the row's TextViews in a ViewHolder kept as the view's tag, then colours and fills them, drawing
 * the main club's row in a highlight colour. The adapter works on the list passed to its
 * constructor, which LeagueTableFragment supplies once parsing has finished.
 */
package com.garbevan.aboutchelsea;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LeagueTableAdapter extends BaseAdapter {

        private Activity activity;
        private ArrayList<LeagueTable> data;
        private LayoutInflater inflater = null;
        private Context m_context;
        public LeagueTableAdapter(Context context, Activity a, ArrayList<LeagueTable> d) {
            activity = a;
            data = d;
            m_context = context;

            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            System.out.println("------LeagueTable "+ "LeagueTableAdapter " + " --------- "+ data.size());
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
            if (convertView == null)
            {
                vi = inflater.inflate(R.layout.positionteam, null);
                holder = new ViewHolder();
                holder.st = (TextView) vi.findViewById(R.id.team_st);
                holder.name = (TextView) vi.findViewById(R.id.team_name);
                holder.playedmatch = (TextView) vi.findViewById(R.id.team_played);
                holder.goaldifferent = (TextView) vi.findViewById(R.id.team_goaldifferent);
                holder.points = (TextView) vi.findViewById(R.id.team_points);
                vi.setTag(holder);
            }
            else
                holder = (ViewHolder) vi.getTag();
            try{

                    LeagueTable m_table = (LeagueTable) data.get(position);
                    System.out.println("------LeagueTable "+ "position " + " --------- "+ position);
                    // highlight the main club's row
                    if (m_table.get_teamName().equals(Identifier.m_mainClubFixture))
                    {
                        holder.st.setTextColor(Color.parseColor("#0A4595"));
                        holder.name.setTextColor(Color.parseColor("#0A4595"));
                        holder.playedmatch.setTextColor(Color.parseColor("#0A4595"));
                        holder.goaldifferent.setTextColor(Color.parseColor("#0A4595"));
                        holder.points.setTextColor(Color.parseColor("#0A4595"));
                    }
                    else
                    {
                        holder.st.setTextColor(Color.parseColor("#000000"));
                        holder.name.setTextColor(Color.parseColor("#000000"));
                        holder.playedmatch.setTextColor(Color.parseColor("#000000"));
                        holder.goaldifferent.setTextColor(Color.parseColor("#000000"));
                        holder.points.setTextColor(Color.parseColor("#000000"));
                    }
                    // Numbers go through String.valueOf because setText(int) would treat them as
                    // string resource ids.
                    holder.st.setText(String.valueOf(m_table.get_position()));
                    holder.name.setText(m_table.get_teamName());
                    holder.playedmatch.setText(String.valueOf(m_table.get_playMatch()));
                    holder.goaldifferent.setText(String.valueOf(m_table.get_goalDifference()));
                    holder.points.setText(String.valueOf(m_table.get_points()));
            }
            catch (Exception ex)
            {
                // Binding errors are only logged; the row view is still returned, showing whatever
                // it held before.
                System.out.println("------LeagueTable "+ "Exception " + " --------- "+ ex.toString());
            }

            return vi;



        }
    /**
     * Caches one row's views in its tag; getView never looks up imageView, so it stays null.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView  st;
        TextView name;
        TextView playedmatch;
        TextView goaldifferent;
        TextView points;
    }



}
