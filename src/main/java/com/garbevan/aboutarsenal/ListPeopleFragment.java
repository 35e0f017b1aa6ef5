package com.garbevan.aboutarsenal;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ListPeopleFragment extends Fragment {

	private List<ManuPeople> m_listPeople;
	private SQLiteDB myDB;
	private ListView m_listView;
	private GridView m_gvPlayer;
	private int m_idSubMenu;
	private static PlayerAdapter m_adapter;
	/**
	 * The id travels in the arguments so it is still there when the framework recreates the
	 * fragment.
	 */
	static ListPeopleFragment newInstance(int idsubmenu) {
		ListPeopleFragment f = new ListPeopleFragment();
		Bundle args = new Bundle();
		args.putInt("idsubmenu", idsubmenu);
		f.setArguments(args);
		Log.d("ListPeopleFragment", " newInstance f " + f);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 
	    
	    // With no arguments the first submenu, 1, is used.
	    m_idSubMenu = getArguments() != null ? getArguments().getInt("idsubmenu") : 1;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.listpeople, container, false);
		
		m_gvPlayer = (GridView)rootView.findViewById(R.id.gridView);
		
		m_gvPlayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				//Replace fragment
				
				Fragment newFragment = DetailPlayerFragment.newInstance(m_listPeople.get(position).getId_people());
				
					
				// Execute a transaction, replacing any existing
				// fragment with this one inside the frame.
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.content_frame, newFragment);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				// Back returns to this grid instead of leaving the screen.
				ft.addToBackStack(null);
				ft.commit();
			}
		});
		
		// Must be created before getListItem, which reads from it.
		myDB = new SQLiteDB(getActivity().getApplicationContext());
		
		// load data ListView
		getListItem();
		return rootView;
	}
	
	// listener event khi click item trong listview
	AdapterView.OnItemClickListener listViewOnClick = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			
			//Replace fragment
			Fragment newFragment = DetailPlayerFragment.newInstance(m_listPeople.get(position).getId_people());
			
			// Execute a transaction, replacing any existing
			// fragment with this one inside the frame.
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, newFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);
			ft.commit();
		}
		
	};
	
	public void getListItem()
	{	
		m_listPeople = myDB.getListPeople(getActivity().getApplicationContext(), m_idSubMenu);
		// The cast requires getListPeople to return an ArrayList; any other List type throws
		// ClassCastException. The adapter is static, so each call replaces it for every instance.
		m_adapter = new PlayerAdapter(getActivity().getApplicationContext(),getActivity(), (ArrayList<ManuPeople>) m_listPeople);
		
		Log.d("ListPeopleFragment", "m_gvPlayer " + m_gvPlayer);
		m_gvPlayer.setAdapter(m_adapter);
	}

}
