/*
 * Sends an edited User to the API in the background. On success it replaces AppSession.currentUser
 * with the returned profile and shows a toast. On failure the message and exception are recorded
 * and showError is called.
 */
package com.pridenix;

import android.content.Context;
import android.widget.Toast;

class UpdateProfileTask extends ApiTask<User, Void, User>
{ 
	UpdateProfileTask(Context context) 
	{
		super(context, R.string.dialog_updating_profile);
	}

	@Override
	protected User doInBackground(User... data) 
	{
		User result = null;
		
		try
		{
			result = AppSession.getApi(context).updateProfile(data[0]);
		}
		catch(SJBException e)
		{
			error = e.getMessage();
			exception = e;
			result = null;
		}
		
		return result;
	}
	
	@Override
	protected void onPostExecute(User result) 
	{
		if (result != null)
		{
			// The returned user is given the current user's lists, so applications, saved jobs,
			// alerts and resumes stay as they were in the session.
			result.applications = AppSession.currentUser.applications;
			result.savedJobs = AppSession.currentUser.savedJobs;
			result.jobAlerts = AppSession.currentUser.jobAlerts;
			result.resumes = AppSession.currentUser.resumes;
			AppSession.currentUser = result;

			Toast.makeText(context, R.string.success_update_profile, Toast.LENGTH_SHORT).show();		
		}
		else
		{
			showError();
		}
		
		super.onPostExecute(result);
	}
}
