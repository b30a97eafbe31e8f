/*
 * Base of every screen. setContentView wraps each screen's layout in a shared frame. The options
 * menu is built from a string array, with each item's id equal to its position. A chosen item
 * opens the screen at that index in MENU_SCREENS, or the log-in screen for any item past the first
 * while nobody is signed in.
 */
package com.pridenix;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

/**
 * The frame of every screen: the menu that reaches each screen, a back button and an edit button
 * above the screen's own layout.
 */
public class MenuWrapperActivity extends Activity
{
    // In the order of the menu array; every screen but the first needs a signed-in user
    private static final Class<?>[] MENU_SCREENS = { SearchActivity.class, SavedJobsActivity.class, SavedSearchesActivity.class, MyResumesActivity.class, MyProfileActivity.class };

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(R.layout.menu_wrapper);
        // Inflating into the frame attaches the screen's views under the wrapper, so findViewById
        // finds both wrapper views and screen views.
        getLayoutInflater().inflate(layoutResID, (ViewGroup)findViewById(R.id.frame));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        String[] titles = getResources().getStringArray(R.array.menu);

        // Id and order are both the index, which onOptionsItemSelected uses to pick from
        // MENU_SCREENS, so the array must not have more entries than MENU_SCREENS.
        for (int i = 0; i < titles.length; i++)
            menu.add(Menu.NONE, i, i, titles[i]);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The back button shown by showBackButton arrives as android.R.id.home and closes this
        // screen. Example: item 1 opens LoginActivity while signed out and SavedJobsActivity once
        // signed in.
        if (item.getItemId() == android.R.id.home)
            finish();
        else if (item.getItemId() > 0 && AppSession.currentUser == null)
            startActivity(new Intent(this, LoginActivity.class));
        else
            startActivity(new Intent(this, MENU_SCREENS[item.getItemId()]));

        return true;
    }

    protected void showBackButton()
    {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Hidden until a screen shows it; a click calls the screen's toggleEditMode.
     */
    protected Button getEditButton()
    {
        return (Button)findViewById(R.id.editButton);
    }

    /**
     * Hides the keyboard when the user touches anything in view but a text field.
     */
    protected void setupUI(View view)
    {
        // Text fields get no listener, so touching one keeps the keyboard up.
        if (!(view instanceof EditText))
        {
            view.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // work.
                    return false;
                }
            });
        }

        // Recurses into every child so that the whole tree is covered.
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
                setupUI(((ViewGroup)view).getChildAt(i));
        }
    }
}
