/*
 * Deserialized search response: jobs come from the JSON "listings" key, alongside listingsNumber.
 */
package com.pridenix;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchJobsResult 
{
	@SerializedName("listings")
	public ArrayList<Job> jobs;
	
	public Integer listingsNumber;
}
