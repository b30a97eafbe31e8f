/*
 * Shows the jobs that a search task has already stored in AppSession: a count line, a list fed by
 * SearchResultsAdapter, and a scroll listener that loads more. The isAlert extra, set by the alert
 * search task, hides the Save Alert button and is passed on to the listener. Saving an alert
 * requires AppSession.currentUser to be set; otherwise a toast is shown.
 */
package com.pridenix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class SearchResultsActivity extends MenuWrapperActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_results);
		showBackButton();
		
		Boolean isAlert = getIntent().getBooleanExtra("isAlert", false);
		if (isAlert)
		{
			Button saveAlertButton = (Button) findViewById(R.id.saveAlertButton);
			saveAlertButton.setVisibility(View.GONE);
		}

		TextView resultsCount = (TextView) findViewById(R.id.resultsCount);
		
		String jobString;
		// The singular wording is used only for exactly one job; zero and larger counts use the
		// plural string, e.g. 0 gives "0 " followed by the plural text.
		if (AppSession.currentJobsNumber == 1)
		{
			jobString = getResources().getString(R.string.search_results_job_found);
		}
		else
		{
			jobString = getResources().getString(R.string.search_results_jobs_found);
		}
		
		resultsCount.setText(AppSession.currentJobsNumber.toString() + " " + jobString);

		// The adapter is created as not deletable, so no delete buttons appear on this screen.
		SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(this, AppSession.jobs, false);
		ListView listview = (ListView) findViewById(R.id.listingsList);
		listview.setAdapter(searchResultsAdapter);
		
		// Lets views inside the list items receive focus
		listview.setItemsCanFocus(true);
		
		// Used to load more jobs when the user reaches the bottom of the list view
		listview.setOnScrollListener(new LoadMoreJobsListener(isAlert));
	}
	
	// Called when Save Alert button is clicked
	public void goToSaveAlertPage(View view)
	{
		if (AppSession.currentUser == null)
		{
			Toast.makeText(this, R.string.error_save_job_alert_not_signed_in, Toast.LENGTH_SHORT).show();
		}
		else
		{
			Intent intent = new Intent(this, SaveAlertActivity.class);
			startActivity(intent);
		}
	}
}
