/*
 * Runs a server call off the UI thread behind a progress dialog. A subclass sets error when its
 * call fails. In its own onPostExecute it either uses the result or calls showError, and then
 * calls this onPostExecute to dismiss the dialog.
 */
package com.pridenix;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * An API call off the UI thread, with a progress dialog showing the given message while it runs.
 * A task that fails keeps the message in error and calls showError from onPostExecute.
 */
abstract class ApiTask<P, Pr, R> extends AsyncTask<P, Pr, R>
{
    protected Context context;
    /**
     * Written on the background thread and read in onPostExecute on the UI thread; AsyncTask hands
     * it across between the two.
     */
    protected String error;
    protected SJBException exception;
    private ProgressDialog dialog;

    ApiTask(Context context, int messageId)
    {
        this.context = context;
        this.dialog = new ProgressDialog(context);
        this.dialog.setMessage(context.getString(messageId));
    }

    @Override
    protected void onPreExecute()
    {
        dialog.show();
    }

    protected void showError()
    {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPostExecute(R result)
    {
        dialog.dismiss();
    }
}
