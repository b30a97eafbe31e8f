/*
 * Fills a profile form from AppSession.currentUser and the session country list, then sends the
 * edited values as a new User through UpdateProfileTask. onCreate finds the saved country and
 * state by id and binds the country spinner. Each country selection rebuilds the state spinner
 * from that country's states, and restores the saved state only when the chosen country is the
 * saved one. updateProfile reads the widgets back and turns spinner positions into ids from the
 * same AppSession.countries list, so that list must not change between the two methods.
 */
package com.pridenix;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

public class MyProfileActivity extends MenuWrapperActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile);

        setupUI(findViewById(R.id.parent));

        final Spinner country = (Spinner)findViewById(R.id.country);
        final Spinner state = (Spinner)findViewById(R.id.state);

        // Both lookups fall back to index 0 when the id is not found, so an unknown country shows
        // the first country and an unknown state shows the first state of that country.
        final int countryIndex = getCountryIndexById(AppSession.currentUser.Location.Country);
        final int stateIndex = getStateIndexById(countryIndex, AppSession.currentUser.Location.State);

        ArrayAdapter<Country> countryArrayAdapter = new ArrayAdapter<Country>(this, android.R.layout.simple_spinner_item, AppSession.countries);
        countryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country.setAdapter(countryArrayAdapter);
        country.setPrompt(getResources().getString(R.string.hint_country));
        // The selection is set before the listener below is attached. The spinner still reports
        // this initial selection to the listener once it is laid out, and that call is what first
        // fills the state spinner.
        country.setSelection(countryIndex);

        country.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Every selection swaps in a new adapter built from the chosen country's states,
                // so the state list always belongs to the country on screen.
                ArrayAdapter<State> stateArrayAdapter = new ArrayAdapter<State>(getBaseContext(), android.R.layout.simple_spinner_item, AppSession.countries.get(position).states);
                stateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                state.setAdapter(stateArrayAdapter);
                state.setPrompt(getResources().getString(R.string.hint_state));

                // Example: the saved country is at index 2 and its saved state at index 5.
                // Choosing position 2 selects state 5 again. Choosing position 0 shows country 0's
                // states without restoring any saved state.
                if (position == countryIndex)
                    state.setSelection(stateIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });

        EditText email = (EditText)findViewById(R.id.email);
        EditText username = (EditText)findViewById(R.id.username);
        EditText firstName = (EditText)findViewById(R.id.firstName);
        EditText lastName = (EditText)findViewById(R.id.lastName);
        EditText address = (EditText)findViewById(R.id.address);
        EditText zipCode = (EditText)findViewById(R.id.zipCode);
        EditText phoneNumber = (EditText)findViewById(R.id.phoneNumber);

        // The password field is not prefilled, so updateProfile sends whatever was typed there, or
        // empty text if nothing was.
        email.setText(AppSession.currentUser.email);
        username.setText(AppSession.currentUser.username);
        firstName.setText(AppSession.currentUser.FirstName);
        lastName.setText(AppSession.currentUser.LastName);
        address.setText(AppSession.currentUser.Location.Address);
        zipCode.setText(AppSession.currentUser.Location.ZipCode);
        phoneNumber.setText(AppSession.currentUser.PhoneNumber);
    }

    /**
     * Builds a separate User instead of editing AppSession.currentUser, so the session's user is
     * not touched here.
     */
    public void updateProfile(View view)
    {
        EditText email = (EditText)findViewById(R.id.email);
        EditText username = (EditText)findViewById(R.id.username);
        EditText password = (EditText)findViewById(R.id.password);
        EditText firstName = (EditText)findViewById(R.id.firstName);
        EditText lastName = (EditText)findViewById(R.id.lastName);
        Spinner country = (Spinner)findViewById(R.id.country);
        Spinner state = (Spinner)findViewById(R.id.state);
        EditText address = (EditText)findViewById(R.id.address);
        EditText zipCode = (EditText)findViewById(R.id.zipCode);
        EditText phoneNumber = (EditText)findViewById(R.id.phoneNumber);

        User tempUser = new User();
        // Only sid comes from the session user; every other field is read from the form.
        tempUser.sid = AppSession.currentUser.sid;
        tempUser.email = email.getText().toString();
        tempUser.username = username.getText().toString();
        tempUser.password = password.getText().toString();
        tempUser.FirstName = firstName.getText().toString();
        tempUser.LastName = lastName.getText().toString();
        // Spinner positions are used directly as indices into AppSession.countries and its states
        // lists, so those lists must keep the order they had when onCreate built the adapters. A
        // country without states has no state selected and sends an empty state.
        tempUser.Location.Country = AppSession.countries.get(country.getSelectedItemPosition()).id;
        tempUser.Location.State = state.getSelectedItemPosition() < 0 ? "" : AppSession.countries.get(country.getSelectedItemPosition()).states.get(state.getSelectedItemPosition()).id;
        tempUser.Location.Address = address.getText().toString();
        tempUser.Location.ZipCode = zipCode.getText().toString();
        tempUser.PhoneNumber = phoneNumber.getText().toString();

        // The update runs asynchronously; this method returns as soon as the task is started.
        new UpdateProfileTask(this).execute(tempUser);
    }

    /**
     * Scans the countries in list order and returns the first position whose id equals the given
     * one. With ids [US, CA], "CA" gives 1 and "XX" gives 0.
     */
    private int getCountryIndexById(String id)
    {
        for (int i = 0; i < AppSession.countries.size(); i++)
        {
            String country = AppSession.countries.get(i).id;

            if (id.equals(country))
                return i;
        }

        return 0;
    }

    /**
     * Runs the same scan over the states of the country at countryIndex. A match at the first
     * state and no match at all both return 0.
     */
    private int getStateIndexById(int countryIndex, String id)
    {
        for (int i = 0; i < AppSession.countries.get(countryIndex).states.size(); i++)
        {
            String state = AppSession.countries.get(countryIndex).states.get(i).id;

            if (id.equals(state))
                return i;
        }

        return 0;
    }
}
