package com.garbevan.aboutchelsea;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists the other club apps from tbl_apps; a tap opens the app's link.
 */
public class ListClubFragment extends Fragment {
    private List<Club> m_listClub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_club, container, false);
        ListView lv_club = (ListView) rootView.findViewById(R.id.lv_listClub);

        m_listClub = new SQLiteDB(getActivity().getApplicationContext()).getListApp(getActivity().getApplicationContext());
        lv_club.setAdapter(new ArrayAdapter<Club>(getActivity(), R.layout.club_item, R.id.id_txtClub, m_listClub) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Club club = getItem(position);
                ((TextView) row.findViewById(R.id.id_txtClub)).setText(club.getNameClub());
                if (club.get_urlImage() != null) {
                    Glide.with(getContext()).load(club.get_urlImage()).into((ImageView) row.findViewById(R.id.id_imgClub));
                }
                return row;
            }
        });

        lv_club.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_listClub.get(position).getUrlApp()));
                startActivity(browserIntent);
            }
        });
        return rootView;
    }
}
