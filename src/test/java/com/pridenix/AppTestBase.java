/*
 * Helpers that open the app, choose options-menu items, type into fields, click buttons found by
 * their text, and wait for background tasks by repeatedly idling the main looper. Helpers that
 * open a screen return the new activity, so a test can chain steps, and logIn and signedIn are
 * built from menu and next.
 */
package com.pridenix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Supplier;

import jobboard.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against a fresh API server stand-in for each test, with nobody
 * signed in, and drives it as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    private ApiServer server;

    @Before
    public void startServer() throws Exception
    {
        server = new ApiServer();
        // AppSession is static and survives between tests, so the user is cleared here.
        AppSession.currentUser = null;
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    protected static SearchActivity launch()
    {
        // The launcher intent for the package, as the home screen would send it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pridenix");
        // setup runs create, start and resume, so the screen is ready for input.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Lets the running tasks finish until what is asked for is there (not null, not false).
     */
    protected static <T> T await(Supplier<T> what) throws InterruptedException
    {
        // Up to 1000 rounds of 10 ms each, about ten seconds, before the test fails.
        for (int i = 0; i < 1000; i++)
        {
            // Idling runs posted callbacks such as onPostExecute, so a finished task's effects
            // become visible.
            shadowOf(Looper.getMainLooper()).idle();
            T value = what.get();

            // Treating false like null lets both a boolean condition and a value lookup use this
            // method.
            if (value != null && !Boolean.FALSE.equals(value))
                return value;

            Thread.sleep(10);
        }

        throw new AssertionError("Nothing came");
    }

    /**
     * The text of the next toast that a task shows.
     */
    protected static String awaitToast() throws InterruptedException
    {
        // Counts toasts first, so only a toast shown after this call counts and one shown before
        // it is missed.
        int shown = ShadowToast.shownToastCount();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The screen that the given one starts next, opened.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException
    {
        // getNextStartedActivity returns null until a start is recorded, so await waits for one.
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        // Fails the test when the action opened a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Picks the item at the given place of the screen's options menu.
     */
    protected static <T extends Activity> T menu(Activity from, int item, Class<T> screen) throws InterruptedException
    {
        Menu menu = new RoboMenu(from);
        // Filling a new menu gives items whose positions match their ids, as onOptionsItemSelected
        // expects.
        from.onCreateOptionsMenu(menu);
        from.onOptionsItemSelected(menu.getItem(item));
        return next(from, screen);
    }

    /**
     * Starts the app, logs in and opens the given item of the menu.
     */
    protected static <T extends Activity> T signedIn(int item, Class<T> screen) throws InterruptedException
    {
        SearchActivity search = launch();
        logIn(search);
        return menu(search, item, screen);
    }

    protected static void type(Activity activity, int id, String text)
    {
        ((TextView)activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the button that shows the given text.
     */
    protected static void click(Activity activity, int textId)
    {
        // Searches the whole window, including the wrapper's buttons; if no view shows the text,
        // find returns null and performClick throws NullPointerException.
        find(activity.getWindow().getDecorView(), activity.getString(textId)).performClick();
    }

    private static View find(View view, String text)
    {
        // Buttons are TextViews, so this matches their labels; the first match in depth-first
        // order wins.
        if (view instanceof TextView && text.equals(((TextView)view).getText().toString()))
            return view;

        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
        {
            View found = find(((ViewGroup)view).getChildAt(i), text);

            if (found != null)
                return found;
        }

        return null;
    }

    protected static Activity logIn(Activity from) throws InterruptedException
    {
        LoginActivity login = menu(from, 1, LoginActivity.class);
        type(login, R.id.username, "ada");
        type(login, R.id.password, "secret");
        click(login, R.string.button_login);
        // LoginTask finishes the log-in screen on success, so isFinishing marks the end of log-in.
        await(login::isFinishing);
        return login;
    }
}
