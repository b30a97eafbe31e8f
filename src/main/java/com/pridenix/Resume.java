/*
 * Data holder for one resume. Its two helpers join the values of the category and employment-type
 * maps into one comma-separated string.
 */
package com.pridenix;

import java.util.Map;

public class Resume
{
    public String id;
    public String Title;
    public Map<String, String> JobCategory;
    public Salary DesiredSalary = new Salary();
    public String DesiredSalaryType;
    public Map<String, String> EmploymentType;
    public String Occupations;
    public String Objective;
    public String TotalYearsExperience;
    public ResumeWorkExperience WorkExperience = new ResumeWorkExperience();
    public ResumeEducation Education = new ResumeEducation();

    /**
     * Appends each value followed by ", " and then cuts the last two characters. For example,
     * {a:"IT", b:"Sales"} gives "IT, Sales" in the map's iteration order, and an empty map gives
     * "". JobCategory must be non-null.
     */
    public String getJobCategories()
    {
        String categories = "";

        for (Map.Entry<String,String> entry : JobCategory.entrySet())
            categories += entry.getValue() + ", ";

        return categories.length() > 0 ? categories.substring(0, categories.length() - 2) : "";
    }

    /**
     * Same join as getJobCategories over EmploymentType, which must be non-null.
     */
    public String getEmploymentType()
    {
        String employmentType = "";

        for (Map.Entry<String,String> entry : EmploymentType.entrySet())
            employmentType += entry.getValue() + ", ";

        return employmentType.length() > 0 ? employmentType.substring(0, employmentType.length() - 2) : "";
    }

    /**
     * ArrayAdapter and similar adapters display this value, so a resume appears in a list by its
     * title.
     */
    @Override
    public String toString()
    {
        return Title;
    }
}
