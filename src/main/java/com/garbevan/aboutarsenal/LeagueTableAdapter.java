/*
 * Binds each LeagueTable of the given list to a positionteam row showing position, team name,
 * games played, goal difference and points as text. Rows are recycled through a ViewHolder kept as
 * the view's tag. The club named in Identifier.m_mainClubFixture is drawn in red and every other
 * team in black. Binding sits in a try block, so a row whose data throws is logged and returned
 * showing whatever it last held.
 */
package com.garbevan.aboutarsenal;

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
    /**
     * The activity only supplies the layout inflater. The log line reads data.size() at once, so a
     * null list throws here.
     */
    public LeagueTableAdapter(Context context, Activity a, ArrayList<LeagueTable> d) {
        activity = a;
        data = d;
        m_context = context;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        System.out.println("------LeagueTable LeagueTableAdapter --------- " + data.size() );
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
        // Ids are list positions, not team ids.
        return position;
    }

    /**
     * Caches a row's text views so they are looked up once per inflated view, not on every bind.
     */
    static class ViewHolder {
        TextView st;
        ImageView imageView;
        TextView name;
        TextView playedmatch;
        TextView goaldifferent;
        TextView points;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.positionteam, null);
            holder = new ViewHolder();
            holder.st = (TextView) convertView
                    .findViewById(R.id.team_st);

            holder.name = (TextView) convertView
                    .findViewById(R.id.team_name);

            holder.playedmatch = (TextView) convertView
                    .findViewById(R.id.team_played);

            holder.goaldifferent = (TextView) convertView
                    .findViewById(R.id.team_goaldifferent);

            holder.points = (TextView) convertView
                    .findViewById(R.id.team_points);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            LeagueTable m_table = data.get(position);
            System.out.println("------LeagueTable position --------- " + position );
            // Both branches set every color because a recycled view may come from the club's red
            // row. A null team name makes equals throw, and the catch absorbs it before any text
            // is set.
            if(m_table.get_teamName().equals(Identifier.m_mainClubFixture)){
                holder.st.setTextColor(Color.parseColor("#DC2827")) ;
                holder.name.setTextColor(Color.parseColor("#DC2827")) ;
                holder.playedmatch.setTextColor(Color.parseColor("#DC2827")) ;
                holder.goaldifferent.setTextColor(Color.parseColor("#DC2827")) ;
                holder.points.setTextColor(Color.parseColor("#DC2827")) ;
            }
            else {
                holder.st.setTextColor(Color.parseColor("#000000")) ;
                holder.name.setTextColor(Color.parseColor("#000000")) ;
                holder.playedmatch.setTextColor(Color.parseColor("#000000")) ;
                holder.goaldifferent.setTextColor(Color.parseColor("#000000")) ;
                holder.points.setTextColor(Color.parseColor("#000000")) ;
            }
            // Shows the stored position, which the fragment sets to the array index plus one.
            holder.st.setText(String.valueOf(m_table.get_position()));

            holder.name.setText(m_table.get_teamName());

            holder.playedmatch.setText(String.valueOf(m_table.get_playMatch()));

            holder.goaldifferent.setText(String.valueOf(m_table.get_goalDifference()));

            holder.points.setText(String.valueOf(m_table.get_points()));
        } catch (Exception e) {
            System.out.println("------LeagueTable Exception --------- " + e.toString());
        }
        return convertView;
    }
}
