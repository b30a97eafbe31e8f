package com.pridenix;

// Criteria for a job search
public class SearchCriteria 
{
	/**
	 * All four hold raw text; radius is the checked button's label.
	 */
	public String keywords;
	public String location;
	public String listingType;
	public String radius;
}
