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

/**
 * Binds each ManuPeople to a playeritem cell of the people grid: photo and name.
 */
public class PlayerAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<ManuPeople> data;
    private LayoutInflater inflater = null;
    private Context m_context;

    public PlayerAdapter(Context context, Activity a, ArrayList<ManuPeople> d) {
        activity = a;
        data = d;
        m_context = context;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    static class ViewHolder {
        ImageView imagePlayer;
        TextView m_name;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.playeritem, null);
            holder = new ViewHolder();
            holder.imagePlayer = (ImageView) convertView.findViewById(R.id.id_imgPlayer);
            holder.m_name = (TextView) convertView.findViewById(R.id.id_txtPlayer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ManuPeople player_data = data.get(position);
        holder.m_name.setText(String.valueOf(player_data.getName()));
        if (player_data.getM_urlImage() != null) {
            Glide.with(m_context).load(player_data.getM_urlImage()).into(holder.imagePlayer);
        }
        return convertView;
    }
}
