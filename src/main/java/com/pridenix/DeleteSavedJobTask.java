/*
 * Removes a saved job by its position in the adapter. The background step reads the job and asks
 * the server to delete it, and the UI step drops it from the list only when the server answers
 * true.
 */
package com.pridenix;

import android.content.Context;

/**
 * Deletes the saved job at the given position of the adapter, on the server and then in the list.
 */
class DeleteSavedJobTask extends ApiTask<Integer, Void, Boolean>
{
    private SearchResultsAdapter adapter;
    /**
     * Kept so that onPostExecute removes the same object that was sent to the server.
     */
    private Job job;

    DeleteSavedJobTask(Context context, SearchResultsAdapter adapter)
    {
        super(context, R.string.dialog_deleting);
        this.adapter = adapter;
    }

    @Override
    protected Boolean doInBackground(Integer... positions)
    {
        try
        {
            this.job = (Job)adapter.getItem(positions[0]);
            return AppSession.getApi(context).deleteSavedJob(this.job, AppSession.currentUser);
        }
        catch (SJBException ex)
        {
            this.error = ex.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isDeleted)
    {
        if (isDeleted)
        {
            // Changing the list does not redraw it; notifyDataSetChanged does.
            adapter.objects.remove(this.job);
            adapter.notifyDataSetChanged();
        }
        else
            showError();

        super.onPostExecute(isDeleted);
    }
}
