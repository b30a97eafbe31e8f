/*
 * Pages search results in as the user scrolls. Each onScroll at the list's end starts one
 * background request for the next page, then appends the result to AppSession.jobs and redraws the
 * list. It reads and advances AppSession.currentPage, so that field must hold the last loaded
 * page.
 */
package com.pridenix;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Loads the next page of results once the list is scrolled to its end, and appends it to
 * AppSession.jobs, until AppSession.currentJobsNumber jobs are shown. Alert results page through
 * the alert, other results through the current search criteria.
 */
class LoadMoreJobsListener implements AbsListView.OnScrollListener
{
    private Boolean isAlert;
    /**
     * True while a page request runs; onScroll fires many times during one scroll, and without
     * this each call would start another request.
     */
    private boolean loading = false;

    LoadMoreJobsListener(Boolean isAlert)
    {
        this.isAlert = isAlert;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Goes on only when the last row is visible and not all jobs are loaded. Example: first
        // visible 15, 5 visible, total 20; 15 + 5 is not below 20, and with 45 jobs in all 20 is
        // below 45, so the next page loads.
        if (loading || firstVisibleItem + visibleItemCount < totalItemCount || totalItemCount >= AppSession.currentJobsNumber)
            return;

        loading = true;

        new ApiTask<Void, Void, SearchJobsResult>(view.getContext(), R.string.dialog_loading)
        {
            @Override
            protected SearchJobsResult doInBackground(Void... voids)
            {
                try
                {
                    if (isAlert)
                        return AppSession.getApi(context).searchJobsByAlert(AppSession.currentPage + 1, AppSession.currentAlertSid);
                    else
                        return AppSession.getApi(context).searchJobs(AppSession.currentPage + 1, AppSession.currentSearchCriteria);
                }
                catch (SJBException ex)
                {
                    this.error = ex.getMessage();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(SearchJobsResult result)
            {
                if (result != null)
                {
                    // The page advances only on success, so a failed page is requested again on
                    // the next scroll.
                    AppSession.currentPage++;
                    AppSession.jobs.addAll(result.jobs);
                    ((BaseAdapter)view.getAdapter()).notifyDataSetChanged();
                }
                else
                    showError();

                // Cleared on both outcomes so that scrolling can retry after an error.
                loading = false;
                super.onPostExecute(result);
            }
        }.execute();
    }
}
