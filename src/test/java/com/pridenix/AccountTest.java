/*
 * Drives the account screens end to end: logging in and registering, the profile form, the resume
 * list and details, and the saved-job list with its edit-mode delete. Each test starts signed out
 * against a new server and reaches screens through the options menu. It checks both what the
 * screens show and, by logging in again, what the server kept.
 */
package com.pridenix;

import static com.pridenix.SearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

public class AccountTest extends AppTestBase
{
    @Test
    public void logInShowsTheServersErrorThenLoadsTheUser() throws Exception
    {
        SearchActivity search = launch();
        // Item 1 is the saved-jobs entry; while signed out, the menu opens LoginActivity instead.
        LoginActivity login = menu(search, 1, LoginActivity.class);
        type(login, R.id.username, "ada");
        type(login, R.id.password, "wrong");
        click(login, R.string.button_login);
        // The server's error text arrives through SJBException and is shown unchanged.
        assertEquals("Wrong username or password.", awaitToast());
        assertNull(AppSession.currentUser);
        // A failed log-in leaves the screen open for another try.
        assertFalse(login.isFinishing());

        // Opens a new log-in screen and signs in with valid details.
        logIn(search);
        assertEquals("Obi", AppSession.currentUser.LastName);
        assertEquals(2, AppSession.currentUser.resumes.size());
        // LoginTask loads countries and listing field values together with the user, so both are
        // set once log-in finishes.
        assertEquals("Ghana", AppSession.countries.get(1).caption);
        assertEquals("Banking", AppSession.listingFieldValues.get(2));
    }

    @Test
    public void registeringLogsInOrShowsATakenUsername() throws Exception
    {
        LoginActivity login = menu(launch(), 1, LoginActivity.class);
        type(login, R.id.email, "ada@example.org");
        type(login, R.id.username, "ada");
        type(login, R.id.password, "pass");
        click(login, R.string.button_register);
        // The first attempt uses a username that is already registered.
        assertEquals("This username is already taken.", awaitToast());

        type(login, R.id.username, "bola");
        click(login, R.string.button_register);
        // With a free username, registration signs in and closes the screen just as log-in does.
        await(login::isFinishing);
        assertEquals("bola", AppSession.currentUser.username);
    }

    @Test
    public void myProfileShowsTheUserAndUpdatesIt() throws Exception
    {
        // Item 4 is the profile screen.
        MyProfileActivity profile = signedIn(4, MyProfileActivity.class);
        Spinner country = (Spinner)profile.findViewById(R.id.country);
        Spinner state = (Spinner)profile.findViewById(R.id.state);
        // Idling the main looper lets posted work, such as spinner selection callbacks, run before
        // the values are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ada@example.com", text(profile.findViewById(R.id.email)));
        assertEquals("Ghana", country.getSelectedItem().toString());
        assertEquals("Ashanti", state.getSelectedItem().toString());

        type(profile, R.id.firstName, "Adaeze");
        country.setSelection(0);
        // Idles so that the change of country takes effect before a state is picked.
        shadowOf(Looper.getMainLooper()).idle();
        state.setSelection(1);
        click(profile, R.string.button_update);
        assertEquals(profile.getString(R.string.success_update_profile), awaitToast());

        // The session user is replaced, with its lists kept; an empty password keeps the old one
        assertEquals("Adaeze", AppSession.currentUser.FirstName);
        assertEquals("FC", AppSession.currentUser.Location.State);
        assertEquals(2, AppSession.currentUser.resumes.size());
        // Logging in again with the original password reads back what the server stored.
        assertEquals("NG", AppSession.getApi(profile).login("ada", "secret").Location.Country);

        // A country without states saves with no state
        country.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(profile, R.string.button_update);
        assertEquals(profile.getString(R.string.success_update_profile), awaitToast());
        assertEquals("SC", AppSession.currentUser.Location.Country);
    }

    @Test
    public void myResumesOpenTheirDetailsWithRowsOnlyForObjectValues() throws Exception
    {
        // Item 3 is the resume list.
        MyResumesActivity resumes = signedIn(3, MyResumesActivity.class);
        ListView list = (ListView)resumes.findViewById(R.id.resumesList);

        // Clicking the first row starts ResumeDetailsActivity, which next then builds and opens.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ResumeDetailsActivity details = next(resumes, ResumeDetailsActivity.class);
        assertEquals("Category: IT, Engineering", text(details.findViewById(R.id.category)));
        assertEquals("Desired salary: NGN500000 yearly", text(details.findViewById(R.id.desiredSalary)));
        assertEquals("Developer", text(details.findViewById(R.id.occupations)));
        ViewGroup workExperience = (ViewGroup)details.findViewById(R.id.workExperience);
        // The work experience group has two children; the second carries the company and industry
        // checked below.
        assertEquals(2, workExperience.getChildCount());
        assertEquals("First Bank | Banking", text(workExperience.getChildAt(1).findViewById(R.id.companyAndIndustry)));
        assertEquals("Bachelor's degree | Computer Science", text(details.findViewById(R.id.degreeLevelAndMajor)));

        // Work experience and education that arrive as bare values give no rows
        list.performItemClick(list.getChildAt(1), 1, 1);
        details = next(resumes, ResumeDetailsActivity.class);
        assertEquals(0, ((ViewGroup)details.findViewById(R.id.workExperience)).getChildCount());
        assertEquals(0, ((ViewGroup)details.findViewById(R.id.education)).getChildCount());
    }

    @Test
    public void savedJobsOpenTheirDetailsAndDeleteInEditMode() throws Exception
    {
        SavedJobsActivity savedJobs = signedIn(1, SavedJobsActivity.class);
        ListView list = (ListView)savedJobs.findViewById(R.id.listingsList);

        // A saved job's details hide the save button because the user has already saved that job.
        list.getChildAt(0).performClick();
        JobDetailsActivity details = next(savedJobs, JobDetailsActivity.class);
        assertEquals("Accountant", text(details.findViewById(R.id.title)));
        assertEquals(View.GONE, details.findViewById(R.id.saveButton).getVisibility());

        // The edit button turns on delete buttons, which appear once the list redraws.
        click(savedJobs, R.string.button_edit);
        await(() -> list.getChildAt(0).findViewById(R.id.deleteButton).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        await(() -> list.getCount() == 0);
        // A new log-in confirms that the deletion reached the server and not just the list.
        assertTrue(AppSession.getApi(savedJobs).login("ada", "secret").savedJobs.isEmpty());
    }
}
