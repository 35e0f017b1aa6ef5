/*
 * Shows one person's details from the local database. newInstance stores the person id in the
 * arguments, onCreate reads it back and loads the record through SQLiteDB, and onCreateView fills
 * the detail layout from that record, so it relies on onCreate having run first. Rows that don't
 * apply are hidden: the position, appearance, goal and debut rows for submenus 6 and 7, and the
 * leave-date and international rows when those values are null.
 */
package com.garbevan.aboutmanunited;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class DetailPlayerFragment extends Fragment {
    private int id_people;
    private ManuPeople m_currentPeople;
    private SQLiteDB myDB;
    /**
     * The host should create instances through this factory: the system rebuilds the fragment with
     * its argument Bundle, and onCreate reads the same "m_people" key back.
     */
    static DetailPlayerFragment newInstance(int idplayer) {
        DetailPlayerFragment f = new DetailPlayerFragment();
        Bundle args = new Bundle();
        args.putInt("m_people", idplayer);
        f.setArguments(args);
        Log.d("DetailPlayerFragment"," newInstance f "+f);
        return f;
    }

    /**
     * When creating, retrieve this instance's number from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment falls back to id 1.
        id_people = getArguments() != null ? getArguments().getInt("m_people") : 1;
        // getActivity() is available here because onCreate follows attachment to the activity.
        myDB = new SQLiteDB(getActivity().getApplicationContext());
        // Loading here, before onCreateView, means the record is ready when the views are filled.
        getListItem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout of the player detail fragment
        View rootView = inflater.inflate(R.layout.detail_player, null);

        // set description story for player
        TextView tx_peopleStory = (TextView) rootView.findViewById(R.id.m_story);
        // The record loaded in onCreate must exist, because each field below is read from it.
        tx_peopleStory.setText(m_currentPeople.getDescription());

        // set birthday
        TextView tx_birthDay = (TextView) rootView.findViewById(R.id.id_txtbirthday);
        tx_birthDay.setText(m_currentPeople.getBirthdate());

        // set birthday place
        TextView tx_birthPlace = (TextView) rootView.findViewById(R.id.id_txtBirthPlace);
        tx_birthPlace.setText(m_currentPeople.getBirthplace());

        // set position player
        TextView tx_pos = (TextView) rootView.findViewById(R.id.id_txtPosition);
        tx_pos.setText(m_currentPeople.getM_position());

        // don't display position for submenus 6 and 7
        if(m_currentPeople.getId_submenu() == 6 || m_currentPeople.getId_submenu()==7 ) {
            LinearLayout layoutPos = (LinearLayout) rootView.findViewById(R.id.ln_Pos);
            layoutPos.setVisibility(View.GONE);
        }

        // set Appearance number
        TextView tx_appe = (TextView) rootView.findViewById(R.id.id_txtAppe);
        // The count is turned into text with String.valueOf, and for submenus 6 and 7 the row is
        // hidden just like the position row.
        tx_appe.setText((String.valueOf(m_currentPeople.getAppearances())));
        if(m_currentPeople.getId_submenu() == 6 || m_currentPeople.getId_submenu()==7 ) {
            LinearLayout layoutPos = (LinearLayout) rootView.findViewById(R.id.ln_App);
            layoutPos.setVisibility(View.GONE);
        }

        // set goal scored
        TextView tx_score = (TextView) rootView.findViewById(R.id.id_txtScore);
        tx_score.setText(String.valueOf(m_currentPeople.getGoals_Scored()));
        if(m_currentPeople.getId_submenu() == 6 || m_currentPeople.getId_submenu()==7 ) {
            LinearLayout layoutPos = (LinearLayout) rootView.findViewById(R.id.ln_Goal);
            layoutPos.setVisibility(View.GONE);
        }

        // set join date
        TextView tx_joinDate = (TextView) rootView.findViewById(R.id.id_txtJoin);
        // This row has no hide rule, so it shows for every person, including those in submenus 6
        // and 7.
        tx_joinDate.setText(String.valueOf(m_currentPeople.getDate_Joined()));

        // set United debut date
        TextView tx_debutDate = (TextView) rootView.findViewById(R.id.id_txtDebut);
        tx_debutDate.setText(m_currentPeople.getUnited_Debut());
        if(m_currentPeople.getId_submenu() == 6 || m_currentPeople.getId_submenu()==7 ) {
            LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.ln_debut);
            mainLayout.setVisibility(View.GONE);
        }

        // set United leave date
        TextView tx_left = (TextView) rootView.findViewById(R.id.id_txtLeft);
        tx_left.setText(m_currentPeople.getLeft_United());
        // Only a null leave date hides the row; an empty string keeps the row visible with no
        // text.
        if(m_currentPeople.getLeft_United() == null) {
            LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.ln_leftU);
            mainLayout.setVisibility(View.GONE);
        }

        // set national
        TextView tx_international = (TextView) rootView.findViewById(R.id.id_txtNation);
        tx_international.setText(m_currentPeople.getInternational());
        // As with the leave date, only null hides the international row.
        if(m_currentPeople.getInternational() == null) {
            LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.ln_international);
            mainLayout.setVisibility(View.GONE);
        }
        // set name
        TextView tx_name = (TextView) rootView.findViewById(R.id.id_txtName);
        // A positive number prefixes the name, e.g. 10 and "Name" give "10 . Name"; zero or a
        // negative number shows the name alone.
        if(m_currentPeople.getPeople_no() > 0 ){
            tx_name.setText(String.valueOf(m_currentPeople.getPeople_no())+" . "+m_currentPeople.getName());
        }else{
            tx_name.setText(String.valueOf(m_currentPeople.getName()));
        }

        ImageView m_imgPlayer = (ImageView) rootView.findViewById(R.id.id_imgProfile);
        // Glide loads the image into the view without blocking; with no URL, the image the layout
        // already holds stays.
        if (m_currentPeople.getM_urlImage() != null) {
            Glide.with(getActivity().getApplicationContext())
                    .load(m_currentPeople.getM_urlImage())
                    .into(m_imgPlayer);
        }

        return rootView;
    }
    /**
     * Public, so it can be called again to reload the record for id_people; it needs an attached
     * activity for its context.
     */
    public void getListItem() {
        m_currentPeople = myDB.getPeople(getActivity().getApplicationContext(), id_people);
    }


}
