/*
 * Lists the user's job alerts, with an Edit/Done button that switches the adapter's edit mode. The
 * mode is stored only in the button's text, which is compared with the localized strings.
 */
package com.pridenix;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class SavedSearchesActivity extends MenuWrapperActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_searches);

        getEditButton().setVisibility(View.VISIBLE);
        getEditButton().setText(R.string.button_edit);

        SavedSearchesAdapter adapter = new SavedSearchesAdapter(this, AppSession.currentUser.jobAlerts);

        final ListView listview = (ListView)findViewById(R.id.savedSearchesList);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(true);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Coming back with "Done" showing switches edit mode off, so the screen always resumes in
        // normal mode.
        if (getEditButton().getText().toString().equals(getResources().getString(R.string.button_done)))
            toggleEditMode(getEditButton());
    }

    /**
     * The button text is both the label and the state. When it reads "Edit", this sets "Done" and
     * turns editMode on; any other text resets it to "Edit" and turns editMode off.
     * notifyDataSetChanged redraws the rows so they show the new mode.
     */
    public void toggleEditMode(View view)
    {
        Button button = (Button)view;
        ListView listview = (ListView)findViewById(R.id.savedSearchesList);
        SavedSearchesAdapter adapter = (SavedSearchesAdapter)listview.getAdapter();

        if (button.getText().equals(getResources().getString(R.string.button_edit)))
        {
            button.setText(R.string.button_done);
            adapter.editMode = true;
        }
        else
        {
            button.setText(R.string.button_edit);
            adapter.editMode = false;
        }

        adapter.notifyDataSetChanged();
    }
}
