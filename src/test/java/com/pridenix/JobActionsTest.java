/*
 * Drives the app's job actions end to end under Robolectric, through the AppTestBase helpers. Each
 * test types into fields, presses buttons and moves between screens with next, then checks both
 * the toast shown and the state held by AppSession or by the API that AppSession.getApi returns.
 * Saving a job and saving a search as an alert are tried first signed out, to see the refusal, and
 * then again after logIn. Recommending walks through the form's required fields one at a time. The
 * hard-coded counts of saved jobs, alerts and listings depend on the data the API starts with.
 */
package com.pridenix;

import static com.pridenix.SearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JobActionsTest extends AppTestBase
{
    /**
     * Runs a keyword search and returns the screen asked for. Passing SearchResultsActivity
     * returns the results screen itself; any other class returns the screen opened by tapping the
     * first result row, and that class is handed to next as the screen to expect.
     */
    private static <T extends Activity> T searchAndOpen(SearchActivity search, String keywords, Class<T> screen) throws Exception
    {
        type(search, R.id.keywords, keywords);
        click(search, R.string.button_search);
        SearchResultsActivity results = next(search, SearchResultsActivity.class);

        // The classes are compared by identity, and screen.cast returns the results as T without
        // an unchecked cast.
        if (screen == SearchResultsActivity.class)
            return screen.cast(results);

        ((ListView)results.findViewById(R.id.listingsList)).getChildAt(0).performClick();
        return next(results, screen);
    }

    @Test
    public void savingAJobNeedsAUserAndPutsItInTheSavedJobs() throws Exception
    {
        JobDetailsActivity details = searchAndOpen(launch(), "java", JobDetailsActivity.class);
        click(details, R.string.button_save);
        // The refusal is read straight from the latest toast, whereas the successful save below
        // waits for its toast with awaitToast.
        assertEquals(details.getString(R.string.error_save_job_not_signed_in), ShadowToast.getTextOfLatestToast());

        logIn(details);
        click(details, R.string.button_save);
        assertEquals(details.getString(R.string.success_save_job), awaitToast());
        // A successful save hides the save button, so the same job can't be saved twice from this
        // screen.
        assertEquals(View.GONE, details.findViewById(R.id.saveButton).getVisibility());

        // Menu item 1 is the saved jobs. The new job is expected in the second row, so the user
        // already had one saved job, and the count of 2 below agrees with that.
        SavedJobsActivity savedJobs = menu(details, 1, SavedJobsActivity.class);
        assertEquals("Java Developer", text(((ListView)savedJobs.findViewById(R.id.listingsList)).getChildAt(1).findViewById(R.id.title)));
        // Logs in again through the API, so the saved jobs are read as the server holds them
        // rather than as the screen shows them.
        assertEquals(2, AppSession.getApi(details).login("ada", "secret").savedJobs.size());
    }

    @Test
    public void recommendingAJobAsksForEachFieldThenSends() throws Exception
    {
        JobDetailsActivity details = searchAndOpen(launch(), "nurse", JobDetailsActivity.class);
        click(details, R.string.button_recommend);
        RecommendJobActivity recommend = next(details, RecommendJobActivity.class);
        // The two arrays are paired by index: pressing Send while field i is still empty must show
        // messages[i]. Their order is therefore the order in which the form checks its fields.
        int[] fields = { R.id.fromName, R.id.toName, R.id.toEmail, R.id.comment };
        int[] messages = { R.string.field_error_empty_value_name, R.string.field_error_empty_value_friends_name, R.string.field_error_empty_value_friends_email, R.string.field_error_empty_value_comment };

        // On the first pass all four fields are empty and the name error shows. Typing "Bola" into
        // fromName lets the next press reach the friend's name, and so on; after the fourth pass
        // every field is filled.
        for (int i = 0; i < fields.length; i++)
        {
            click(recommend, R.string.button_send);
            assertEquals(recommend.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            type(recommend, fields[i], "Bola");
        }

        // The server refuses a job it doesn't have
        AppSession.currentJob.id = "99";
        click(recommend, R.string.button_send);
        assertEquals("No such job.", awaitToast());
        // A refused send leaves the screen open, so the user can try again.
        assertFalse(recommend.isFinishing());

        // With an id the server knows, the same filled form goes through and the screen finishes
        // itself.
        AppSession.currentJob.id = "7";
        click(recommend, R.string.button_send);
        assertEquals(recommend.getString(R.string.success_recommend), awaitToast());
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void savingASearchAsAnAlertNeedsAUserAndAName() throws Exception
    {
        // The search stops on the results screen, which is where the Save Alert button is.
        SearchResultsActivity results = searchAndOpen(launch(), "developer", SearchResultsActivity.class);
        click(results, R.string.button_save_alert);
        assertEquals(results.getString(R.string.error_save_job_alert_not_signed_in), ShadowToast.getTextOfLatestToast());

        logIn(results);
        click(results, R.string.button_save_alert);
        SaveAlertActivity saveAlert = next(results, SaveAlertActivity.class);
        // Saving with the alert name still empty shows the required-field error.
        click(saveAlert, R.string.button_save_alert);
        assertEquals(saveAlert.getString(R.string.field_error_empty_value_alert_name), ShadowToast.getTextOfLatestToast());

        type(saveAlert, R.id.alertName, "All developers");
        click(saveAlert, R.string.button_save_alert);
        assertEquals(saveAlert.getString(R.string.success_save_job_alert), awaitToast());
        assertTrue(saveAlert.isFinishing());

        // The new alert is read at index 2, so the user is expected to have two alerts already,
        // with the new one appended last.
        JobAlert alert = AppSession.currentUser.jobAlerts.get(2);
        assertEquals("All developers", alert.name);
        // Running the stored alert through the API for page 1 must count 4 listings in all, which
        // checks the criteria the alert was saved with.
        assertEquals(4, (int)AppSession.getApi(saveAlert).searchJobsByAlert(1, alert.sid).listingsNumber);
    }

    @Test
    public void savedSearchesRunTheirAlertAndDeleteInEditMode() throws Exception
    {
        // Opens menu item 2, the saved searches, as a signed-in user.
        SavedSearchesActivity savedSearches = signedIn(2, SavedSearchesActivity.class);
        ListView list = (ListView)savedSearches.findViewById(R.id.savedSearchesList);
        assertEquals("Developers", text(list.getChildAt(0).findViewById(R.id.title)));

        // Alert results have no Save Alert button and page through the alert
        list.getChildAt(0).performClick();
        SearchResultsActivity results = next(savedSearches, SearchResultsActivity.class);
        assertEquals(View.GONE, results.findViewById(R.id.saveAlertButton).getVisibility());
        ListView resultsList = (ListView)results.findViewById(R.id.listingsList);
        // The results list fills in asynchronously, so the count of the alert's 4 listings is
        // awaited rather than asserted at once.
        await(() -> resultsList.getCount() == 4);

        // The second saved search matches nothing, so tapping it shows a toast instead of opening
        // results.
        list.getChildAt(1).performClick();
        assertEquals(savedSearches.getString(R.string.error_no_listings_for_alert), awaitToast());

        // Delete buttons stay hidden until Edit is pressed.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.deleteButton).getVisibility());
        click(savedSearches, R.string.button_edit);
        await(() -> list.getChildAt(1).findViewById(R.id.deleteButton).getVisibility() == View.VISIBLE);
        list.getChildAt(1).findViewById(R.id.deleteButton).performClick();
        // Deleting the second alert leaves one row, and the API's list for user u1 agrees.
        await(() -> list.getCount() == 1);
        assertEquals(1, AppSession.getApi(savedSearches).getJobAlerts("u1").size());
    }
}
