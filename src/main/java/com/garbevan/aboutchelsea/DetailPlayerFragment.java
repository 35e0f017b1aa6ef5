/*
 * Shows one person's detail page: newInstance stores the person id in the arguments, onCreate
 * reads it and loads the ManuPeople record from SQLiteDB, and onCreateView fills the detail_player
 * layout from that record. Rows that don't apply are hidden, either by submenu id or by a null
 * field. The load in onCreate must finish before onCreateView, which reads m_currentPeople without
 * a null check.
 */
package com.garbevan.aboutchelsea;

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

public class DetailPlayerFragment extends Fragment{
	
	private int id_people;
	private ManuPeople m_currentPeople;
	private SQLiteDB myDB;
	
	/**
	 * The "m_people" key must match the one read in onCreate.
	 */
	static DetailPlayerFragment newInstance(int idplayer) {
		DetailPlayerFragment f = new DetailPlayerFragment();
		
	    Bundle args = new Bundle();
	    args.putInt("m_people", idplayer);
	    f.setArguments(args);
	    
	    Log.d("DetailPlayerFragment", " newInstance f " + f);
	    return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Falls back to id 1 when the fragment was built without arguments.
		id_people = getArguments() != null ? getArguments().getInt("m_people") : 1;

		myDB = new SQLiteDB(getActivity().getApplicationContext());
		
		// Runs after id_people and myDB are set, since getListItem uses both.
		getListItem();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated with a null parent, so layout params from the container aren't applied to the
		// root view.
		View rootView = inflater.inflate(R.layout.detail_player, null);
		
		TextView tx_peopleStory = (TextView) rootView.findViewById(R.id.m_story);
		tx_peopleStory.setText(m_currentPeople.getDescription());
		
		TextView tx_birthDay = (TextView) rootView.findViewById(R.id.id_txtbirthday);
		tx_birthDay.setText(m_currentPeople.getBirthdate());
		
		TextView tx_birthPlace = (TextView) rootView.findViewById(R.id.id_txtBirthPlace);
		tx_birthPlace.setText(m_currentPeople.getBirthplace());
		
		TextView tx_pos = (TextView) rootView.findViewById(R.id.id_txtPosition);
		tx_pos.setText(m_currentPeople.getM_position());
		// Submenu ids 6 and 7 hide the position row, and the same test below hides the
		// appearances, goals and debut rows; the text is still set before the row is hidden.
		if (m_currentPeople.getId_submenu() == 6 || m_currentPeople.getId_submenu() == 7) {
			LinearLayout layoutPos = (LinearLayout) rootView.findViewById(R.id.ln_Pos);
			layoutPos.setVisibility(View.GONE); 
		}
		
		TextView tx_appe = (TextView) rootView.findViewById(R.id.id_txtAppe);
		tx_appe.setText(String.valueOf(m_currentPeople.getAppearances()));
		if (m_currentPeople.getId_submenu() == 6 || m_currentPeople.getId_submenu() == 7) {
			LinearLayout layoutPos = (LinearLayout) rootView.findViewById(R.id.ln_App);
			layoutPos.setVisibility(View.GONE); 
		}
		
		TextView tx_score = (TextView) rootView.findViewById(R.id.id_txtScore);
		tx_score.setText(String.valueOf(m_currentPeople.getGoals_Scored()));
		if (m_currentPeople.getId_submenu() == 6 || m_currentPeople.getId_submenu() == 7) {
			LinearLayout layoutPos = (LinearLayout) rootView.findViewById(R.id.ln_Goal);
			layoutPos.setVisibility(View.GONE); 
		}
		
		TextView tx_joinDate = (TextView) rootView.findViewById(R.id.id_txtJoin);
		tx_joinDate.setText(String.valueOf(m_currentPeople.getDate_Joined()));
		
		TextView tx_debutDate = (TextView) rootView.findViewById(R.id.id_txtDebut);
		tx_debutDate.setText(m_currentPeople.getUnited_Debut());
		if (m_currentPeople.getId_submenu() == 6 || m_currentPeople.getId_submenu() == 7) {
			LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.ln_debut);
			mainLayout.setVisibility(View.GONE); 
		}
		
		TextView tx_left = (TextView) rootView.findViewById(R.id.id_txtLeft);
		tx_left.setText(m_currentPeople.getLeft_United());
		// A null departure value hides its row, and the international row below follows the same
		// rule.
		if (m_currentPeople.getLeft_United() == null) {
			LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.ln_leftU);
			mainLayout.setVisibility(View.GONE); 
		}
		
		TextView tx_international = (TextView) rootView.findViewById(R.id.id_txtNation);
		tx_international.setText(m_currentPeople.getInternational());
		if (m_currentPeople.getInternational() == null) {
			LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.ln_international);
			mainLayout.setVisibility(View.GONE); 
		}
		
		TextView tx_name = (TextView) rootView.findViewById(R.id.id_txtName);
		// A number above zero is put in front of the name, e.g. number 7 and name "Name" give "7 .
		// Name"; zero or less shows the name alone.
		if (m_currentPeople.getPeople_no() > 0) {
			tx_name.setText(String.valueOf(m_currentPeople.getPeople_no()) + " . " + m_currentPeople.getName());
		} else {
			tx_name.setText(String.valueOf(m_currentPeople.getName()));
		}
		
		ImageView m_imgPlayer = (ImageView) rootView.findViewById(R.id.id_imgProfile);
		// With a null image URL no load starts, and the ImageView keeps whatever the layout gives
		// it.
		if (m_currentPeople.getM_urlImage() != null) {
			Glide.with(getActivity().getApplicationContext())
			.load(m_currentPeople.getM_urlImage()).into(m_imgPlayer);
		}
		
		return rootView;
	}
	
	/**
	 * The record comes back as the call's result, so the database read runs on the calling thread,
	 * here onCreate's.
	 */
	public void getListItem() {
		m_currentPeople = myDB.getPeople(getActivity().getApplicationContext(), id_people);
    }
}
