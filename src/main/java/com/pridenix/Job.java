/*
 * A job listing as decoded from the server; Gson fills fields by name, so the capitalised names
 * are the JSON keys.
 */
package com.pridenix;

public class Job
{
    public String id;
    public String Title;
    public String JobDescription;
    public String Posted;
    public SJBLocation Location = new SJBLocation();
    // The employer who posted the job
    public User user = new User();

    public String getPosted()
    {
        return Posted;
    }

    /**
     * City and state, e.g. "Lagos, Lagos State".
     */
    public String getLocation()
    {
        return Location.City + ", " + Location.State;
    }
}
