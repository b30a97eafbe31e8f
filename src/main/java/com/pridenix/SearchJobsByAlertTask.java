/*
 * Fetches the first page of jobs for a saved alert in the background, then stores them in
 * AppSession and opens SearchResultsActivity with the isAlert flag set. An empty first page
 * becomes a NO_LISTINGS_FOR_ALERT error, and onPostExecute swaps that marker for a localized
 * message before showError.
 */
package com.pridenix;

import android.content.Context;
import android.content.Intent;

class SearchJobsByAlertTask extends ApiTask<String, Void, SearchJobsResult>
{
	SearchJobsByAlertTask(Context context) 
	{
		super(context, R.string.dialog_loading);
	}

	@Override
	protected SearchJobsResult doInBackground(String... data) 
	{
		SearchJobsResult result = null;
		
		try
		{
			// Paging restarts at page 1, and the alert sid is kept in AppSession next to it.
			AppSession.currentPage = 1;
			AppSession.currentAlertSid = data[0];
			result = AppSession.getApi(context).searchJobsByAlert(AppSession.currentPage, data[0]);
			
			if (result.jobs.size() == 0)
			{
				throw new SJBException("NO_LISTINGS_FOR_ALERT");
			}
		}
		catch(SJBException e)
		{
			error = e.getMessage();
			result = null;
		}
		
		return result;
	}
	
	@Override
	protected void onPostExecute(SearchJobsResult result) 
	{
		if (result != null)
		{
			AppSession.jobs = result.jobs;	
			AppSession.currentJobsNumber = result.listingsNumber;
			Intent intent = new Intent(context, SearchResultsActivity.class);
			intent.putExtra("isAlert", true);
			context.startActivity(intent);
		}
		else
		{
			if (error.equals("NO_LISTINGS_FOR_ALERT"))
			{
				error = context.getResources().getString(R.string.error_no_listings_for_alert);
			}
			
			showError();
		}
		
		super.onPostExecute(result);
	}
}
