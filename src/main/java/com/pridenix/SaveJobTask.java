/*
 * Saves AppSession.currentJob for the current user from a JobDetailsActivity. When the server
 * confirms the save, it adds the job to the session's savedJobs list on the UI thread, hides the
 * save button and shows a toast. An SJBException becomes a false result and an error message.
 */
package com.pridenix;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class SaveJobTask extends ApiTask<Void, Void, Boolean>
{
    SaveJobTask(Context context)
    {
        super(context, R.string.dialog_saving);
    }

    @Override
    protected Boolean doInBackground(Void... voids)
    {
        try
        {
            return AppSession.getApi(context).saveJob(AppSession.currentJob, AppSession.currentUser);
        }
        catch (SJBException ex)
        {
            this.error = ex.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isSaved)
    {
        if (isSaved)
        {
            // Adding to the session list only after the save succeeds keeps savedJobs in step with
            // the server.
            AppSession.currentUser.savedJobs.add(AppSession.currentJob);
            ((JobDetailsActivity)this.context).findViewById(R.id.saveButton).setVisibility(View.GONE);
            Toast.makeText(this.context, R.string.success_save_job, Toast.LENGTH_SHORT).show();
        }
        else
            showError();

        super.onPostExecute(isSaved);
    }
}
