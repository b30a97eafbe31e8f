/*
 * Shows AppSession.currentResume, which MyResumesActivity sets before starting this screen. The
 * header fields are filled directly. Each work-experience and education entry is inflated into its
 * own row and inserted into its container. Industry and degree level are stored as integer keys
 * and are turned into display text through AppSession.listingFieldValues.
 */
package com.pridenix;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ResumeDetailsActivity extends MenuWrapperActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resume_details);

        showBackButton();

        Resume resume = AppSession.currentResume;

        ((TextView)findViewById(R.id.title)).setText(resume.Title);
        ((TextView)findViewById(R.id.category)).setText(getResources().getString(R.string.resume_details_category) + " " + resume.getJobCategories());
        ((TextView)findViewById(R.id.desiredSalary)).setText(getResources().getString(R.string.resume_details_salary) + " " + resume.DesiredSalary.currency + resume.DesiredSalary.value + " " + resume.DesiredSalaryType);
        ((TextView)findViewById(R.id.employmentType)).setText(getResources().getString(R.string.resume_details_employment_type) + " " + resume.getEmploymentType());
        ((TextView)findViewById(R.id.occupations)).setText(Html.fromHtml(resume.Occupations));
        ((TextView)findViewById(R.id.objective)).setText(resume.Objective);
        ((TextView)findViewById(R.id.totalYearsOfExperience)).setText(resume.TotalYearsExperience);

        // Entries are keyed 1 to n, not 0 to n-1. The size of CompanyName sets the count, and
        // every parallel map is read with the same key, so all of them must hold keys 1 to n.
        for (int i=1; i<=resume.WorkExperience.CompanyName.size(); i++)
        {
            LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout params are supplied when the view is added
            // below.
            View workExperience = inflater.inflate(R.layout.resume_details_work_experience, null);

            ((TextView)workExperience.findViewById(R.id.dates)).setText(resume.WorkExperience.StartDate.get(i) + " - " + resume.WorkExperience.EndDate.get(i));
            ((TextView)workExperience.findViewById(R.id.jobTitle)).setText(resume.WorkExperience.JobTitle.get(i));
            ((TextView)workExperience.findViewById(R.id.companyAndIndustry)).setText(resume.WorkExperience.CompanyName.get(i) + " | " + getListingFieldValue(resume.WorkExperience.Industry.get(i)));
            ((TextView)workExperience.findViewById(R.id.description)).setText(resume.WorkExperience.Description.get(i));

            ViewGroup insertPoint = (ViewGroup)findViewById(R.id.workExperience);
            // Inserting at i - 1 places entry 1 at position 0, entry 2 at position 1 and so on,
            // keeping key order ahead of any children the container already has.
            insertPoint.addView(workExperience, i - 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Same scheme as the work-experience loop, with InstitutionName setting the entry count.
        for (int i=1; i<=resume.Education.InstitutionName.size(); i++)
        {
            LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View education = inflater.inflate(R.layout.resume_details_education, null);

            ((TextView)education.findViewById(R.id.dates)).setText(resume.Education.EntranceDate.get(i) + " - " + resume.Education.GraduationDate.get(i));
            ((TextView)education.findViewById(R.id.institutionName)).setText(resume.Education.InstitutionName.get(i));
            ((TextView)education.findViewById(R.id.degreeLevelAndMajor)).setText(getListingFieldValue(resume.Education.DegreeLevel.get(i)) + " | " + resume.Education.Major.get(i));

            ViewGroup insertPoint = (ViewGroup)findViewById(R.id.education);
            insertPoint.addView(education, i - 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Looks up the display text for an integer listing field value, returning null when the map
     * has no entry for the key.
     */
    private String getListingFieldValue(Integer key)
    {
        return AppSession.listingFieldValues.get(key);
    }
}
