package com.garbevan.aboutchelsea;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.costum.android.widget.PullAndLoadListView;
import com.costum.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class ListFeedFragment extends Fragment{
	private FeedAdapter m_feedAdapterSecond;
	private ArrayList<ManUFeed>listFeedSecond; 
	private static MyFacebook m_myFaceBook;
	private static MainActivity m_mainActivity;
	private PullAndLoadListView m_listViewSecond;
	private int m_curPos = 0;
	private boolean m_fromBack = false;
	
	/**
	 * The static fields are shared by every instance, so each call replaces the facebook page and
	 * activity used by all ListFeedFragment objects.
	 */
	static ListFeedFragment newInstance(MyFacebook myFaceBook,MainActivity mainActivity) {
		ListFeedFragment f = new ListFeedFragment();
		m_myFaceBook = new MyFacebook();
		m_myFaceBook.initMyFacebookPage(mainActivity);
		m_mainActivity = mainActivity;
		Log.d("ListFeedFragment", " newInstance f " + f);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 
	    // Runs once per instance; a return from the back stack rebuilds only the view, so the
	    // saved position survives until then.
	    m_curPos = 0;
	    
	    System.out.println("CCCCCCCCCCCCCCCCCCCCC call onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_feeds, null);
		
		m_listViewSecond = (PullAndLoadListView)rootView.findViewById(R.id.listViewFeedSecond);

        System.out.println("IIIIIIIIIIIIIIIIIIIIIIIIIIIII call onCreateView");
        getPosts(); 
        
        m_listViewSecond.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {				
				new PullToRefreshDataTask().execute();
			}
		});
        
        m_listViewSecond.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Do the work to load more items at the end of list
				new LoadMoreDataTask().execute();
			}
		});
        
        m_listViewSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap on the header (position 0) or on the load-more footer holds no post and is
				// ignored.
				if(position > 0 && position <= listFeedSecond.size()){
					// the list's header row takes position 0
					int m_positionFeedSelect = position - 1;
					Fragment newFragment = FeedFragment.newInstance(listFeedSecond.get(m_positionFeedSelect), m_myFaceBook,
													m_positionFeedSelect,m_mainActivity);
					
					// Set before replacing so the next onCreateView reuses the existing list and
					// adapter instead of fetching again.
					m_fromBack = true;
					m_curPos = m_positionFeedSelect;
						
					// Execute a transaction, replacing any existing
					// fragment with this one inside the frame.
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(R.id.content_frame, newFragment);
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft.addToBackStack(null);
					ft.commit();
				}
			}
		});
		return rootView;
	}
	
	// Load data Listview
	 public void getPosts()
     {
		 // A fresh fetch happens only on first display; a return from the back stack keeps the
		 // loaded items.
		 if(!m_fromBack){
			 listFeedSecond = m_myFaceBook.getPosts(m_feedAdapterSecond,m_listViewSecond, Identifier.m_secondNews);
			 m_feedAdapterSecond = new FeedAdapter(m_mainActivity.getApplicationContext(),m_mainActivity,listFeedSecond,m_myFaceBook);
		 }
		
		 
        
         // The list view is new on every onCreateView, so the adapter must be attached each time.
         m_listViewSecond.setAdapter(m_feedAdapterSecond);  
         System.out.println("LLLLLLLLLLLLLLLLLLLLLLLLLL call m_curPos " + m_curPos);
         m_listViewSecond.setSelection(m_curPos);
     }
	
	private class PullToRefreshDataTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread; the list itself is reloaded in onPostExecute on the UI
			// thread.
			m_myFaceBook.initMyFacebookPage(m_mainActivity);
			try
			{
				Thread.sleep(1000);
			}
			 catch (InterruptedException e)
			 {
			 }
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{

			System.out.println("OOOOOOOOOOOOOOOOOO call ");
			listFeedSecond = m_myFaceBook.getPosts(m_feedAdapterSecond, m_listViewSecond,Identifier.m_secondNews);
			m_feedAdapterSecond = new FeedAdapter(m_mainActivity.getApplicationContext(),m_mainActivity,listFeedSecond,m_myFaceBook);

			// Called after the reload so the pull header closes once the new posts are requested.
			m_listViewSecond.onRefreshComplete();

		    super.onPostExecute(result);
		}

		
		@Override
		protected void onCancelled()
		{
			m_listViewSecond.onLoadMoreComplete();
		}
	}
	
	private class LoadMoreDataTask extends AsyncTask<Void, Void, Void>
	{
			@Override
			protected Void doInBackground(Void... params) {
				if (!isCancelled())
				{
					try
					{
						Thread.sleep(1000);
					 }
					 catch (InterruptedException e)
					 {
					 }
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result)
			{
				// The current count goes in as the index, e.g. with 20 loaded items the next
				// request uses 20.
				int currentIndex = listFeedSecond.size();
				
				System.out.println("SSSSSSSSSSSSSSSSSS listFeed.size() " + listFeedSecond.size());
				
				listFeedSecond = m_myFaceBook.getNextPosts(m_feedAdapterSecond,m_listViewSecond,currentIndex,Identifier.m_secondNews);
				// Runs after the request so the footer stays in its loading state until then.
				m_listViewSecond.onLoadMoreComplete();
				
				
				super.onPostExecute(result);
			}
			
			@Override
			protected void onCancelled()
			{
				m_listViewSecond.onLoadMoreComplete();
			}
	}

}
