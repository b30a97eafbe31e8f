/*
 * Holds a user's profile fields, logo, location and related lists, and answers whether the user
 * has applied to or saved a given job.
 */
package com.pridenix;

import java.util.ArrayList;

public class User 
{	
	public String FirstName;
	public String LastName;
	public String PhoneNumber;
	public String email;
	public String password;
	public String sid;
	public String username;
	// Set on the employer who posted a job
	public String CompanyName;
	public Logo Logo = new Logo();
	
	public SJBLocation Location = new SJBLocation();
	
	public ArrayList<Resume> resumes = new ArrayList<Resume>();
	public ArrayList<String> applications = new ArrayList<String>();
	public ArrayList<Job> savedJobs = new ArrayList<Job>();
	public ArrayList<JobAlert> jobAlerts = new ArrayList<JobAlert>();
		
	public Boolean hasAlreadyApplied(Job job)
	{
		// Relies on equals between job.id and the stored application strings.
		return applications.contains(job.id);
	}
	
	public Boolean hasSavedJob(Job job)
	{
		// Scans the saved jobs comparing ids with equals, so a different Job object with the same
		// id still counts as saved.
		for(Job savedJob : savedJobs)
		{
			if (savedJob.id.equals(job.id))
			{
			    return true;
			}
		}
		
		return false;
	}
	
	public static class Logo
	{
		public String thumb_file_url;
	}
}
