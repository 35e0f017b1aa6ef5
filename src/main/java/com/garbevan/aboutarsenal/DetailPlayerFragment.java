/*
 * Shows the profile of one person read from the local SQLite database. newInstance stores the
 * person id in the arguments Bundle, and onCreate reads it back, opens SQLiteDB and loads the
 * person through getListItem. onCreateView then fills the detail layout from that loaded record.
 * The order matters: onCreateView reads m_currentPeople with no null check, so onCreate must
 * already have loaded it. Rows that do not apply are hidden, either by submenu or when their value
 * is null.
 */
package com.garbevan.aboutarsenal;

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
     * The id is stored under the "m_people" key, which onCreate reads; a Bundle argument is kept
     * when the system recreates the fragment.
     */
    static DetailPlayerFragment newInstance(int idplayer ) {
        DetailPlayerFragment f = new DetailPlayerFragment();
        Bundle args = new Bundle();
        args.putInt("m_people",idplayer);
        f.setArguments(args);
        Log.d("DetailPlayerFragment", " newInstance f " + f);
        return f;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to id 1 when no arguments were set.
        id_people =getArguments() != null ? getArguments().getInt("m_people") : 1;
        myDB = new SQLiteDB(getActivity().getApplicationContext());
        // Runs after myDB is created, since getListItem queries it, and before onCreateView, which
        // reads the result.
        getListItem();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent, so the layout's root layout params are not resolved against
        // the container.
        View rootView = inflater.inflate(R.layout.detail_player, null);
        TextView tx_peopleStory = (TextView) rootView.findViewById(R.id.m_story);
        tx_peopleStory.setText(m_currentPeople.getDescription());

        TextView tx_birthDay = (TextView)rootView.findViewById(R.id.id_txtbirthday);
        tx_birthDay.setText(m_currentPeople.getBirthdate());

        TextView tx_birthPlace = (TextView)rootView.findViewById(R.id.id_txtBirthPlace);
        tx_birthPlace.setText(m_currentPeople.getBirthplace());

        TextView tx_pos = (TextView)rootView.findViewById(R.id.id_txtPosition);
        tx_pos.setText(m_currentPeople.getM_position());
        // People in submenu 6 or 7 have their position, appearances, goals and debut rows hidden
        // by this check and the three matching checks below.
        if((m_currentPeople.getId_submenu()==6 || m_currentPeople.getId_submenu()==7))
        {

            LinearLayout layoutPos = (LinearLayout)rootView.findViewById(R.id.ln_Pos);
            layoutPos.setVisibility(View.GONE);
        }

        TextView tx_appe = (TextView)rootView.findViewById(R.id.id_txtAppe);
        tx_appe.setText(String.valueOf(m_currentPeople.getAppearances()));
        if((m_currentPeople.getId_submenu()==6 || m_currentPeople.getId_submenu()==7))
        {
            LinearLayout layoutPos = (LinearLayout)rootView.findViewById(R.id.ln_App);
            layoutPos.setVisibility(View.GONE);
        }

        TextView tx_score = (TextView)rootView.findViewById(R.id.id_txtScore);
        tx_score.setText(String.valueOf(m_currentPeople.getGoals_Scored()));
        if((m_currentPeople.getId_submenu()==6 || m_currentPeople.getId_submenu()==7))
        {
            LinearLayout layoutPos = (LinearLayout)rootView.findViewById(R.id.ln_Goal);
            layoutPos.setVisibility(View.GONE);
        }

        TextView tx_joinDate = (TextView)rootView.findViewById(R.id.id_txtJoin);
        tx_joinDate.setText(String.valueOf(m_currentPeople.getDate_Joined()));

        TextView tx_debutDate = (TextView)rootView.findViewById(R.id.id_txtDebut);
        tx_debutDate.setText(m_currentPeople.getUnited_Debut());

        if((m_currentPeople.getId_submenu()==6 || m_currentPeople.getId_submenu()==7))
        {
           LinearLayout mainLayout = (LinearLayout)rootView.findViewById(R.id.ln_debut);
            mainLayout.setVisibility(View.GONE);
        }


        TextView tx_left = (TextView)rootView.findViewById(R.id.id_txtLeft);
        tx_left.setText(m_currentPeople.getLeft_United());

        // The text is set first and the row is then hidden when the value is null, so a person
        // with no left-club value shows no empty row; the international row below works the same
        // way.
        if(m_currentPeople.getLeft_United() == null)
        {
            LinearLayout mainLayout = (LinearLayout)rootView.findViewById(R.id.ln_leftU);
            mainLayout.setVisibility(View.GONE);
        }

        TextView tx_international = (TextView)rootView.findViewById(R.id.id_txtNation);
        tx_international.setText(m_currentPeople.getInternational());

        if(m_currentPeople.getInternational() == null)
        {
            LinearLayout mainLayout = (LinearLayout)rootView.findViewById(R.id.ln_international);
            mainLayout.setVisibility(View.GONE);
        }


        TextView tx_name = (TextView)rootView.findViewById(R.id.id_txtName);
        // A positive number is put in front of the name, so number 7 and name "Name" show as "7 .
        // Name"; zero or less shows the name alone.
        if(m_currentPeople.getPeople_no()>0)
            tx_name.setText(String.valueOf(m_currentPeople.getPeople_no()) + " . " + m_currentPeople.getName());
        else
            tx_name.setText(String.valueOf(m_currentPeople.getName()));

        ImageView m_imgPlayer = (ImageView)rootView.findViewById(R.id.id_imgProfile);
        // Without an image URL, the ImageView keeps whatever the layout gives it.
        if(m_currentPeople.getM_urlImage()!=null) {
            Glide.with(getActivity().getApplicationContext()).load(m_currentPeople.getM_urlImage()).into(m_imgPlayer);

        }

        return rootView;
    }


    /**
     * Uses the attached activity's context, so it can only run while the fragment is attached and
     * after myDB is set.
     */
    public void getListItem()
    {
        m_currentPeople = myDB.getPeople(getActivity().getApplicationContext(),id_people);
    }
}
