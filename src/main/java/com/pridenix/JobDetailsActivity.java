/*
 * Fills the job details screen from AppSession.currentJob. For a signed-in user it also marks jobs
 * already applied to and hides the save button for jobs already saved. Its buttons save the job
 * through SaveJobTask or open the recommendation screen.
 */
package com.pridenix;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows AppSession.currentJob, which the caller must set before starting this activity.
 */
public class JobDetailsActivity extends MenuWrapperActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Goes through MenuWrapperActivity, which places this layout inside the menu frame.
        setContentView(R.layout.job_details);

        showBackButton();

        Job job = AppSession.currentJob;

        ((TextView)findViewById(R.id.title)).setText(job.Title);
        ((TextView)findViewById(R.id.companyName)).setText(job.user.CompanyName);
        ((TextView)findViewById(R.id.location)).setText(job.getLocation());
        ((TextView)findViewById(R.id.posted)).setText(getResources().getString(R.string.search_results_posted) + " " + job.getPosted());
        ((TextView)findViewById(R.id.description)).setText(Html.fromHtml(job.JobDescription));

        // When nobody is signed in both checks are skipped: the applied marker stays as the layout
        // has it, the save button stays shown, and saveJob then answers with a toast.
        if (AppSession.currentUser != null)
        {
            if (AppSession.currentUser.hasAlreadyApplied(job))
                findViewById(R.id.applied).setVisibility(View.VISIBLE);

            if (AppSession.currentUser.hasSavedJob(job))
                findViewById(R.id.saveButton).setVisibility(View.GONE);
        }
    }

    /**
     * Click handler: public with one View parameter, the form a layout's onClick needs.
     */
    public void saveJob(View view)
    {
        if (AppSession.currentUser == null)
            Toast.makeText(this, R.string.error_save_job_not_signed_in, Toast.LENGTH_SHORT).show();
        else
            new SaveJobTask(this).execute();
    }

    public void recommendJob(View view)
    {
        startActivity(new Intent(this, RecommendJobActivity.class));
    }
}
