/*
 * Registers an account from email, username and password, given in that order as data[0] to
 * data[2]. On success it chains straight into LoginTask with the same username and password, so
 * the new user is signed in without typing them again. The credentials are stored in fields in
 * doInBackground so that onPostExecute can read them afterwards.
 */
package com.pridenix;

import android.content.Context;

class RegistrationTask extends ApiTask<String, Void, Boolean>
{
    private String email;
    private String username;
    private String password;

    RegistrationTask(Context context)
    {
        super(context, R.string.dialog_registering);
    }

    @Override
    protected Boolean doInBackground(String... data)
    {
        try
        {
            this.email = data[0];
            this.username = data[1];
            this.password = data[2];

            return AppSession.getApi(context).register(this.email, this.username, this.password);
        }
        catch (SJBException ex)
        {
            // Both the exception and its message are kept for the base class to use.
            this.exception = ex;
            this.error = ex.getMessage();

            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isRegistered)
    {
        if (isRegistered)
            new LoginTask(this.context).execute(this.username, this.password);
        else
            showError();

        super.onPostExecute(isRegistered);
    }
}
