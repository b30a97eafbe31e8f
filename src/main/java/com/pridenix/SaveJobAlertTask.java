/*
 * Saves an alert for the current user with name data[0], frequency data[1] and
 * AppSession.currentSearchCriteria. After a successful save it fetches the user's alerts again in
 * the same background call, so the session list is already updated when the activity closes. The
 * context must be a SaveAlertActivity for the finish on success.
 */
package com.pridenix;

import android.content.Context;
import android.widget.Toast;

class SaveJobAlertTask extends ApiTask<String, Void, Boolean>
{
    SaveJobAlertTask(Context context)
    {
        super(context, R.string.dialog_saving_alert);
    }

    @Override
    protected Boolean doInBackground(String... data)
    {
        try
        {
            boolean result = AppSession.getApi(context).saveJobAlert(AppSession.currentUser.sid, data[0], data[1], AppSession.currentSearchCriteria);

            // The list is fetched again only after a successful save. If that fetch throws
            // SJBException, the method returns false even though the save succeeded, and the old
            // alert list stays in the session.
            if (result)
                AppSession.currentUser.jobAlerts = AppSession.getApi(context).getJobAlerts(AppSession.currentUser.sid);

            return result;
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
            Toast.makeText(this.context, R.string.success_save_job_alert, Toast.LENGTH_SHORT).show();

            ((SaveAlertActivity)this.context).finish();
        }
        else
            showError();

        super.onPostExecute(isSaved);
    }
}
