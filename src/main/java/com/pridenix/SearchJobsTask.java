/*
 * Runs a criteria-based job search for page 1 in the background. On success it stores the jobs,
 * their count and the criteria in AppSession before opening SearchResultsActivity. An empty page
 * becomes a NOTHING_FOUND error, which onPostExecute replaces with a localized message before
 * showError.
 */
package com.pridenix;

import android.content.Context;
import android.content.Intent;

class SearchJobsTask extends ApiTask<SearchCriteria, Void, SearchJobsResult>
{
	/**
	 * Set in doInBackground so that onPostExecute can publish the criteria to AppSession on the UI
	 * thread.
	 */
	SearchCriteria searchCriteria;

	SearchJobsTask(Context context) 
	{
		super(context, R.string.dialog_searching_jobs);
	}

	@Override
	protected SearchJobsResult doInBackground(SearchCriteria... criteria) 
	{
		SearchJobsResult result = null;
		
		try
		{
			AppSession.currentPage = 1;
			searchCriteria = criteria[0];
			result = AppSession.getApi(context).searchJobs(AppSession.currentPage, criteria[0]);
			
			if (result.jobs.size() == 0)
			{
				throw new SJBException("NOTHING_FOUND");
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
			AppSession.currentSearchCriteria = searchCriteria;
			Intent intent = new Intent(context, SearchResultsActivity.class);
			context.startActivity(intent);
		}
		else
		{
			if (error.equals("NOTHING_FOUND"))
			{
				error = context.getResources().getString(R.string.error_nothing_found);
			}
			
			showError();
		}
		
		super.onPostExecute(result);
	}
}
