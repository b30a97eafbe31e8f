/*
 * Static state shared by every screen and task: the signed-in user, the search being paged and its
 * results, the reference lists loaded at log-in, and one shared API client.
 */
package com.pridenix;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

/**
 * What the screens share: the signed-in user, the current search and its results.
 */
public class AppSession
{
    public static User currentUser;
    public static Job currentJob;
    public static Resume currentResume;
    public static SearchCriteria currentSearchCriteria;
    public static String currentAlertSid;
    public static Integer currentPage;
    public static Integer currentJobsNumber;
    public static ArrayList<Job> jobs;
    public static ArrayList<Country> countries;
    public static Map<Integer, String> listingFieldValues;

    private static SJBApi api;

    /**
     * Creates the client on first use from the application context, so it is tied to no single
     * activity; every later call returns the same instance.
     */
    public static SJBApi getApi(Context context)
    {
        if (api == null)
            api = new SJBApi(context.getApplicationContext());

        return api;
    }
}
