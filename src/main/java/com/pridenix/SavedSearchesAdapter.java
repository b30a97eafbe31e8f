/*
 * Adapter for the saved-search list. Each row shows an alert's name and starts a search by that
 * alert when tapped. In edit mode a row also offers a delete, which runs in the background and
 * drops the row only after the server confirms.
 */
package com.pridenix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row an alert, by name. A tap searches with the alert; in edit mode each row has a delete
 * button that removes the alert on the server and then from the list.
 */
class SavedSearchesAdapter extends ArrayAdapter<JobAlert>
{
    /**
     * Read by getView for each row, so a change shows only when the rows are redrawn.
     */
    Boolean editMode = false;

    SavedSearchesAdapter(Context context, ArrayList<JobAlert> alerts)
    {
        super(context, R.layout.saved_search_item, R.id.title, alerts);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // The base adapter recycles the view and sets R.id.title to the alert's toString, which is
        // its name.
        view = super.getView(position, view, parent);
        final JobAlert alert = getItem(position);

        // Listeners are set on every call because a recycled view still carries the ones from the
        // row it showed before.
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                new SearchJobsByAlertTask(getContext()).execute(alert.sid);
            }
        });

        View deleteButton = view.findViewById(R.id.deleteButton);
        deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                new ApiTask<Void, Void, Boolean>(getContext(), R.string.dialog_deleting)
                {
                    @Override
                    protected Boolean doInBackground(Void... voids)
                    {
                        try
                        {
                            // Deleting needs a signed-in user, whose sid is sent along with the
                            // alert's sid.
                            return AppSession.getApi(context).deleteJobAlert(AppSession.currentUser.sid, alert);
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
                            remove(alert);
                        else
                            showError();

                        super.onPostExecute(isDeleted);
                    }
                }.execute();
            }
        });

        return view;
    }
}
