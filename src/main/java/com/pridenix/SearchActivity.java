/*
 * Gathers job search input from the search layout and hands it to background tasks. search reads
 * the keyword and location fields and the label of the checked radius radio button into a
 * SearchCriteria with listing type "Job", then runs SearchJobsTask, which opens the results screen
 * on success. findLocation asks a GPSTracker for coordinates and passes them to
 * GetCurrentLocationTask only when the tracker reports that it can get a location.
 */
package com.pridenix;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

// Activity to search for a job
public class SearchActivity extends MenuWrapperActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		setupUI(findViewById(R.id.parent));
	}
	
	// Carries out a job search
	public void search(View view)
	{
		EditText keywords = (EditText) findViewById(R.id.keywords);
		EditText location = (EditText) findViewById(R.id.location);
		RadioGroup searchRadiusButtonGroup = (RadioGroup) findViewById(R.id.searchRadius);
		// The radius sent to the search is the checked button's visible text, not its id.
		RadioButton searchRadius = (RadioButton) findViewById(searchRadiusButtonGroup.getCheckedRadioButtonId());
		
		SearchCriteria criteria = new SearchCriteria();
		criteria.listingType = "Job";
		criteria.keywords = keywords.getText().toString();
		criteria.location = location.getText().toString();
		criteria.radius = searchRadius.getText().toString();
		
		new SearchJobsTask(this).execute(criteria);
	}
	
	// Finds location via device GPS
	public void findLocation(View view)
	{
		GPSTracker gpsTracker = new GPSTracker(this);
		 
		if(gpsTracker.canGetLocation())
		{
			double latitude = gpsTracker.getLatitude();
			double longitude = gpsTracker.getLongitude();
			
			// Async task will be executed to get current location
			new GetCurrentLocationTask(this).execute(latitude, longitude);
		}
	}
}
