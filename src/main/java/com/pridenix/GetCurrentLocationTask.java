/*
 * Reverse-geocodes coordinates in the background and writes the locality into the location field
 * of the activity that started it, or shows a not-found toast.
 */
package com.pridenix;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;

import java.io.IOException;
import java.util.List;

/**
 * Turns a latitude and longitude into the name of the place and puts it in the search screen's
 * location field.
 */
class GetCurrentLocationTask extends ApiTask<Double, Void, String>
{
    GetCurrentLocationTask(Context context)
    {
        super(context, R.string.dialog_finding_location);
    }

    @Override
    protected String doInBackground(Double... coordinates)
    {
        try
        {
            List<Address> addresses = new Geocoder(context).getFromLocation(coordinates[0], coordinates[1], 1);

            if (addresses != null && addresses.size() > 0 && addresses.get(0).getLocality() != null)
                return addresses.get(0).getLocality();
        }
        catch (IOException ex)
        {
        }

        // Reached when the lookup threw IOException, found no address or found no locality, so all
        // three cases give the same message.
        this.error = context.getResources().getString(R.string.error_location_not_found);
        return null;
    }

    @Override
    protected void onPostExecute(String location)
    {
        // The context must be the Activity whose layout holds the R.id.location EditText.
        if (location != null)
            ((EditText)((Activity)this.context).findViewById(R.id.location)).setText(location);
        else
            showError();

        super.onPostExecute(location);
    }
}
