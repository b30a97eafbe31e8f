/*
 * Binds a list of Job objects to search result rows in a ListView. getView reuses or inflates a
 * row and picks a rounded background by position. It wires a click that stores the job in
 * AppSession.currentJob and opens JobDetailsActivity, then fills in the title, company, posted
 * text, location and logo. A delete button appears only when the adapter is deletable and editMode
 * is on, and it hands the row position to DeleteSavedJobTask.
 */
package com.pridenix;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class SearchResultsAdapter extends BaseAdapter
{
	Context context;
	LayoutInflater layoutInflater;
	/**
	 * Kept by reference from the caller; getCount and getItem read it directly.
	 */
	ArrayList<Job> objects;
	Boolean deletable;
	/**
	 * Starts false, and nothing in this class turns it on, so delete buttons stay hidden until it
	 * is set from outside.
	 */
	Boolean editMode;
	
	SearchResultsAdapter(Context _context, ArrayList<Job> jobs, Boolean _deletable) 
	{
		context = _context;
		objects = jobs;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		deletable = _deletable;
		editMode = false;
	}
	
	@Override
	public int getCount() 
	{
		return objects.size();
	}

	@Override
	public Object getItem(int i) 
	{
		return objects.get(i);
	}

	@Override
	public long getItemId(int i) 
	{
		// The position doubles as the id, so an id follows the row slot rather than the job.
		return i;
	}

	@Override
	public View getView(int position, View view, final ViewGroup parent) 
	{
		// A recycled row keeps its old background, listeners and visibility, which is why each of
		// them is set again below.
		if (view == null) 
		{
            view = layoutInflater.inflate(R.layout.search_result_item, parent, false);
        }
		
		// Set the background of the list item to fit with the other items
		// One item gets a fully rounded shape; otherwise the ends round their own corners, e.g.
		// with 3 items: first, middle, last.
		if (getCount() == 1)
		{
			view.setBackgroundResource(R.drawable.rounded_listview_single);
		}
		else if (position == 0)
		{
			view.setBackgroundResource(R.drawable.rounded_listview_first);
		}
		else if (position == getCount() - 1)
		{
			view.setBackgroundResource(R.drawable.rounded_listview_last);
		}
		else
		{
			view.setBackgroundResource(R.drawable.rounded_listview_middle);
		}
			
		// Go to job details page when any part of the item view is clicked
		view.setOnClickListener(new View.OnClickListener()
		{
		    public void onClick(View v) 
		    {
		        AppSession.currentJob = (Job) getItem(position);	
				
				Intent intent = new Intent(context, JobDetailsActivity.class);
				context.startActivity(intent);
		    }
		});
		
		// Put data into view and return view
		Job job = getJob(position);
		TextView jobTitle = (TextView) view.findViewById(R.id.title);
		jobTitle.setText(job.Title);
		TextView companyName = (TextView) view.findViewById(R.id.companyName);
		companyName.setText(job.user.CompanyName);
		
		TextView posted = (TextView) view.findViewById(R.id.posted);
		posted.setText(context.getResources().getString(R.string.search_results_posted) + " " + job.getPosted());
		TextView location = (TextView) view.findViewById(R.id.location);
		location.setText(job.getLocation());
		
		SmartImageView logo = (SmartImageView) view.findViewById(R.id.logo);
		// Hides the logo view for jobs with no thumbnail URL, so a recycled row does not keep
		// showing an earlier logo.
		if (job.user.Logo.thumb_file_url != null)
		{
			logo.setImageUrl(job.user.Logo.thumb_file_url);
			logo.setVisibility(View.VISIBLE);
		}
		else
		{
			logo.setVisibility(View.GONE);
		}
		
		ImageButton deleteButton = (ImageButton) view.findViewById(R.id.deleteButton);
		if (deletable && editMode)
		{
			deleteButton.setVisibility(View.VISIBLE);
			// The position travels in the tag and is read back on click, e.g. tapping the third
			// row sends 2 to DeleteSavedJobTask together with this adapter.
			deleteButton.setTag(position);
			
			final SearchResultsAdapter adapter = this;
			deleteButton.setOnClickListener(new View.OnClickListener()
			{
			    public void onClick(View v) 
			    {
			        new DeleteSavedJobTask(context, adapter).execute((Integer) v.getTag());
			    }
			});
		}
		else
		{
			deleteButton.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	private Job getJob(int position) 
	{
		return (Job) getItem(position); 
	}
}
