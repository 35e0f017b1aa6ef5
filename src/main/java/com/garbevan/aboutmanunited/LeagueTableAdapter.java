/*
 * Binds LeagueTable rows to a ListView using the positionteam layout, reading the list passed in
 * by reference for count, items and row contents. getView reuses rows through a ViewHolder tag,
 * colours every text field of one named team red and those of all other teams black, then writes
 * rank, name, games played, goal difference and points. Any error while binding is printed, and
 * the row is returned as it stands.
 */
package com.garbevan.aboutmanunited;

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
    private LayoutInflater inflater=null;
    private Context m_context;
    /**
     * The activity supplies the inflater; d must be non-null because its size is logged here.
     */
    public LeagueTableAdapter(Context context, Activity a, ArrayList<LeagueTable> d) {
        activity = a;
        data=d;
        m_context = context;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        System.out.println("------LeagueTable LeagueTableAdapter --------- " + d.size());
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
     * Holds the text views looked up once for each inflated row.
     */
    static class ViewHolder{
        ImageView imageView;
        TextView st;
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
            holder.st= (TextView) convertView.findViewById(R.id.team_st);
            holder.name= (TextView) convertView.findViewById(R.id.team_name);
            holder.playedmatch= (TextView) convertView.findViewById(R.id.team_played);
            holder.goaldifferent = (TextView) convertView.findViewById(R.id.team_goaldifferent);
            holder.points= (TextView) convertView.findViewById(R.id.team_points);
            convertView.setTag(holder);
        }
        else{
            holder =  (ViewHolder) convertView.getTag();
        }

        try{
            LeagueTable m_table = data.get(position);
            System.out.println("------LeagueTable position --------- " + position);

            // The black branch matters because rows are recycled: a row that once showed the
            // highlighted team would otherwise keep red text. A null team name throws here and
            // lands in the catch.
            if(m_table.get_teamName().equals("Manchester United FC")) {
                holder.st.setTextColor(Color.parseColor("#FF0000"));
                holder.name.setTextColor(Color.parseColor("#FF0000"));
                holder.playedmatch.setTextColor(Color.parseColor("#FF0000"));
                holder.goaldifferent.setTextColor(Color.parseColor("#FF0000"));
                holder.points.setTextColor(Color.parseColor("#FF0000"));
            }
            else{
                holder.st.setTextColor(Color.parseColor("#000000"));
                holder.name.setTextColor(Color.parseColor("#000000"));
                holder.playedmatch.setTextColor(Color.parseColor("#000000"));
                holder.goaldifferent.setTextColor(Color.parseColor("#000000"));
                holder.points.setTextColor(Color.parseColor("#000000"));
            }
            // Numbers are wrapped in String.valueOf because TextView.setText(int) would treat an
            // int as a string resource id.
            holder.st.setText(String.valueOf(m_table.get_position()));
            holder.name.setText(m_table.get_teamName());
            holder.playedmatch.setText(String.valueOf(m_table.get_playMatch()));
            holder.goaldifferent.setText(String.valueOf(m_table.get_goalDifference()));
            holder.points.setText(String.valueOf(m_table.get_points()));
        }
        catch (Exception e){
            System.out.println("------LeagueTable Exception --------- " + e.toString());
        }
        return convertView;
    }
}
