/*
 * Builds the launcher's activity under Robolectric and prints what it shows instead of asserting
 * anything. run resolves the launch intent to an Activity class, builds and sets up that activity,
 * and fills a RoboMenu through onCreateOptionsMenu to list the menu titles. It then hands the
 * decor view to print, which walks the view tree depth first.
 */
package com.pridenix;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app as the launcher does, under Robolectric, and prints its first screen:
 * mvn -q test -Dtest=RunApp (surefire's own runs skip this class by its name).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
    @Test
    public void run() throws Exception
    {
        // getLaunchIntentForPackage returns null when the package declares no launcher activity,
        // and the next line would then throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pridenix");
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are printed.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        System.out.print(activity.getClass().getSimpleName() + ", menu:");

        for (int i = 0; i < menu.size(); i++)
            System.out.print(" [" + menu.getItem(i).getTitle() + "]");

        System.out.println();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent)
    {
        // Views without an id print no name; the others print their resource entry name, such as
        // #keywords.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView)view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));

        // The instanceof test in the loop condition ends the recursion at plain views, and each
        // level down adds two spaces of indent.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
            print(((ViewGroup)view).getChildAt(i), indent + "  ");
    }
}
