/*
 * Screen that saves the current search as a job alert. onCreate fills a frequency spinner with
 * three localized labels. saveAlert turns the selected position into a fixed key and, if the alert
 * name is not empty, starts SaveJobAlertTask with the name and the frequency. That task saves
 * AppSession.currentSearchCriteria.
 */
package com.pridenix;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class SaveAlertActivity extends MenuWrapperActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_alert);

        setupUI(findViewById(R.id.parent));

        showBackButton();

        // The labels are localized strings. saveAlert sends the value at the chosen position, so
        // "Weekly" goes out as "weekly" in every language.
        String[] frequencyValues = { getResources().getString(R.string.frequency_daily), getResources().getString(R.string.frequency_weekly), getResources().getString(R.string.frequency_monthly) };

        Spinner alertFrequency = (Spinner)findViewById(R.id.alertFrequency);
        ArrayAdapter<String> alertFrequencyArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, frequencyValues);
        alertFrequencyArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        alertFrequency.setAdapter(alertFrequencyArrayAdapter);
        alertFrequency.setPrompt(getResources().getString(R.string.hint_frequency));
    }

    public void saveAlert(View view)
    {
        Spinner alertFrequency = (Spinner)findViewById(R.id.alertFrequency);

        // The position indexes this array, which is in the same order as the labels, so the two
        // orders must match. For example, position 2 gives "monthly".
        String frequency = new String[] { "daily", "weekly", "monthly" }[alertFrequency.getSelectedItemPosition()];
        String alertName = ((EditText)findViewById(R.id.alertName)).getText().toString();

        // Only emptiness is checked, so a name made of spaces is accepted.
        if (alertName.length() == 0)
            Toast.makeText(this, R.string.field_error_empty_value_alert_name, Toast.LENGTH_SHORT).show();
        else
            new SaveJobAlertTask(this).execute(alertName, frequency);
    }
}
