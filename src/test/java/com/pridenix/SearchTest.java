/*
 * Checks the search flow under Robolectric through the AppTestBase helpers. Launching puts the
 * search screen inside the frame, and a keyword search leads to the results screen with its count
 * and rows. A search with no match stays on the form with a toast, scrolling to the end loads
 * later pages, and tapping a row opens its details. LagosGeocoder replaces the device geocoder for
 * one test, so the location button can be tried both with and without a last known GPS fix. text
 * is shared with JobActionsTest.
 */
package com.pridenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase
{
    @Test
    public void launcherOpensSearchInTheFrameAndTheMenuReachesEveryScreen() throws Exception
    {
        SearchActivity search = launch();
        // The search layout's root, R.id.parent, must be a direct child of R.id.frame.
        assertEquals(R.id.frame, ((View)search.findViewById(R.id.parent).getParent()).getId());

        // Signed out, a screen that needs a user opens the log-in screen
        menu(search, 4, LoginActivity.class);

        logIn(search);
        // Menu positions 0 to 4 map in order onto these screens. asSubclass narrows each Class<?>
        // to the MenuWrapperActivity type that menu takes.
        Class<?>[] screens = { SearchActivity.class, SavedJobsActivity.class, SavedSearchesActivity.class, MyResumesActivity.class, MyProfileActivity.class };

        for (int i = 0; i < screens.length; i++)
            menu(search, i, screens[i].asSubclass(MenuWrapperActivity.class));
    }

    @Test
    public void searchShowsTheCountAndTheRows() throws Exception
    {
        SearchActivity search = launch();
        type(search, R.id.keywords, "accountant");
        click(search, R.string.button_search);
        SearchResultsActivity results = next(search, SearchResultsActivity.class);

        // The data holds exactly one accountant job, so the count is worded in the singular.
        assertEquals("1 job found", text(results.findViewById(R.id.resultsCount)));
        View row = ((ListView)results.findViewById(R.id.listingsList)).getChildAt(0);
        assertEquals("Accountant", text(row.findViewById(R.id.title)));
        assertEquals("Capital Trade", text(row.findViewById(R.id.companyName)));
        assertEquals("Posted 2026-12-03", text(row.findViewById(R.id.posted)));
        assertEquals("Abuja, Federal Capital Territory", text(row.findViewById(R.id.location)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.logo).getVisibility());
    }

    @Test
    public void searchWithNoMatchSaysNothingWasFound() throws Exception
    {
        SearchActivity search = launch();
        type(search, R.id.keywords, "pilot");
        click(search, R.string.button_search);

        assertEquals(search.getString(R.string.error_nothing_found), awaitToast());
        // No activity was started, so the user stays on the search form.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilAllAreShown() throws Exception
    {
        SearchActivity search = launch();
        // An empty search is expected to find all 7 jobs, with only the first page of 3 loaded at
        // the start.
        click(search, R.string.button_search);
        SearchResultsActivity results = next(search, SearchResultsActivity.class);
        ListView list = (ListView)results.findViewById(R.id.listingsList);

        assertEquals("7 jobs found", text(results.findViewById(R.id.resultsCount)));
        assertEquals(3, list.getCount());
        // Each poll scrolls to the last row, which loads the next page. At 3 jobs a page the list
        // grows 3, 6, 7, so three pages complete it.
        await(() ->
        {
            list.setSelection(list.getCount() - 1);
            return list.getCount() == 7;
        });
    }

    @Test
    public void tappingAResultOpensItsDetailsMarkedWhenAppliedFor() throws Exception
    {
        SearchActivity search = launch();
        // Signing in comes first because the applied mark is checked against the signed-in user.
        logIn(search);
        type(search, R.id.keywords, "web");
        click(search, R.string.button_search);
        SearchResultsActivity results = next(search, SearchResultsActivity.class);

        ((ListView)results.findViewById(R.id.listingsList)).getChildAt(0).performClick();
        JobDetailsActivity details = next(results, JobDetailsActivity.class);
        assertEquals("Web Developer", text(details.findViewById(R.id.title)));
        assertEquals("Mainland Web", text(details.findViewById(R.id.companyName)));
        assertEquals("Write web pages and services.", text(details.findViewById(R.id.description)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.applied).getVisibility());
    }

    @Test
    @Config(shadows = LagosGeocoder.class)
    public void findLocationFillsTheLocationFieldOnlyWithAFix() throws Exception
    {
        SearchActivity search = launch();
        click(search, R.string.button_find_location);
        // Runs whatever the button posted to the main looper, so the checks below see its outcome.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", text(search.findViewById(R.id.location)));
        // With no last known location, the button shows neither text nor a toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(6.45);
        fix.setLongitude(3.39);
        // Sets a GPS fix. The shadowed geocoder answers Lagos whatever the coordinates, so the
        // field should become "Lagos".
        shadowOf(search.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(search, R.string.button_find_location);
        await(() -> text(search.findViewById(R.id.location)).equals("Lagos"));
    }

    /**
     * The device's geocoder, which knows one place.
     */
    @Implements(Geocoder.class)
    public static class LagosGeocoder
    {
        /**
         * Ignores all three arguments and always returns one UK-locale address whose locality is
         * Lagos.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
        {
            Address address = new Address(Locale.UK);
            address.setLocality("Lagos");
            return Collections.singletonList(address);
        }
    }

    /**
     * Casts without checking, so a view that is not a TextView throws ClassCastException.
     */
    static String text(View view)
    {
        return ((TextView)view).getText().toString();
    }
}
