/*
 * Recommends AppSession.currentJob in the background, using the four strings from
 * RecommendJobActivity.send as data[0] to data[3]. On success it shows a toast and closes the
 * activity, so the context must be a RecommendJobActivity. An SJBException becomes a false result,
 * and its message is kept in error for showError.
 */
package com.pridenix;

import android.content.Context;
import android.widget.Toast;

class RecommendJobTask extends ApiTask<String, Void, Boolean>
{
    RecommendJobTask(Context context)
    {
        super(context, R.string.dialog_sending);
    }

    @Override
    protected Boolean doInBackground(String... data)
    {
        try
        {
            return AppSession.getApi(context).recommendJob(AppSession.currentJob, data[0], data[1], data[2], data[3]);
        }
        catch (SJBException ex)
        {
            this.error = ex.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isSent)
    {
        if (isSent)
        {
            Toast.makeText(this.context, R.string.success_recommend, Toast.LENGTH_SHORT).show();

            ((RecommendJobActivity)this.context).finish();
        }
        else
            showError();

        super.onPostExecute(isSent);
    }
}
