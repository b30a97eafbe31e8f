/*
 * Signs in, then in the same background run loads the country list and listing field values. On
 * success it stores the user in AppSession and finishes the activity it was built with.
 */
package com.pridenix;

import android.app.Activity;
import android.content.Context;

/**
 * Logs in and loads what the signed-in screens read, then closes the log-in screen.
 */
class LoginTask extends ApiTask<String, Void, User>
{
    LoginTask(Context context)
    {
        super(context, R.string.dialog_logging_in);
    }

    @Override
    protected User doInBackground(String... data)
    {
        try
        {
            SJBApi api = AppSession.getApi(context);
            User user = api.login(data[0], data[1]);
            AppSession.countries = api.getCountries();
            AppSession.listingFieldValues = api.getListingFieldValues();

            return user;
        }
        catch (SJBException ex)
        {
            // If any of the three calls fails the result is null, so the user is not signed in
            // even when the login call itself succeeded.
            this.error = ex.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user)
    {
        if (user != null)
        {
            AppSession.currentUser = user;
            ((Activity)this.context).finish();
        }
        else
            showError();

        super.onPostExecute(user);
    }
}
