/*
 * Work-experience entries stored as parallel maps keyed by entry number. CompanyName starts as an
 * empty map, so a resume without work history shows zero entries.
 */
package com.pridenix;

import java.util.Collections;
import java.util.Map;

public class ResumeWorkExperience
{
    public Map<Integer, String> CompanyName = Collections.emptyMap();
    public Map<Integer, Integer> Industry;
    public Map<Integer, String> JobTitle;
    public Map<Integer, String> Description;
    public Map<Integer, String> StartDate;
    public Map<Integer, String> EndDate;
}
