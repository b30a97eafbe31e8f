/*
 * Maps each server call to a method that names the endpoint and pairs parameter names with values.
 * call builds the JSON body, sends it and decodes the answer into the requested type. Server error
 * messages and network or parsing failures all surface as SJBException, so callers handle one
 * exception type.
 */
package com.pridenix;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * Client of the job board's API. Each call posts its parameters as one JSON object to the base
 * URL (the api_url string) followed by the call's name. The server answers 200 with the result
 * as JSON, or another status with its error message as a JSON string.
 */
public class SJBApi
{
    private final String url;
    private final String networkError;
    /**
     * The two deserializers are registered so that every ResumeEducation and ResumeWorkExperience
     * decoded here goes through them.
     */
    private final Gson gson = new GsonBuilder()
        .registerTypeAdapter(ResumeEducation.class, new ResumeEducationDeserializer())
        .registerTypeAdapter(ResumeWorkExperience.class, new ResumeWorkExperienceDeserializer())
        .create();

    /**
     * Both strings are read once here; the context itself is not kept.
     */
    SJBApi(Context context)
    {
        url = context.getString(R.string.api_url);
        networkError = context.getString(R.string.error_network);
    }

    /**
     * The user comes with their applications, saved jobs, alerts and resumes.
     */
    public User login(String username, String password) throws SJBException
    {
        return call(User.class, "login", "username", username, "password", password);
    }

    public boolean register(String email, String username, String password) throws SJBException
    {
        return call(Boolean.class, "register", "email", email, "username", username, "password", password);
    }

    public User updateProfile(User user) throws SJBException
    {
        return call(User.class, "updateProfile", "user", user);
    }

    public ArrayList<Country> getCountries() throws SJBException
    {
        // A TypeToken carries the element type that a plain Class cannot, so Gson builds Country
        // objects rather than generic maps.
        return call(new TypeToken<ArrayList<Country>>(){}.getType(), "countries");
    }

    public Map<Integer, String> getListingFieldValues() throws SJBException
    {
        return call(new TypeToken<Map<Integer, String>>(){}.getType(), "listingFieldValues");
    }

    public SearchJobsResult searchJobs(int page, SearchCriteria criteria) throws SJBException
    {
        return call(SearchJobsResult.class, "searchJobs", "page", page, "criteria", criteria);
    }

    public SearchJobsResult searchJobsByAlert(int page, String alertSid) throws SJBException
    {
        return call(SearchJobsResult.class, "searchJobsByAlert", "page", page, "alertSid", alertSid);
    }

    public boolean saveJob(Job job, User user) throws SJBException
    {
        // Identifies the user by sid and the job by id only; no other fields are sent.
        return call(Boolean.class, "saveJob", "sid", user.sid, "jobId", job.id);
    }

    public boolean deleteSavedJob(Job job, User user) throws SJBException
    {
        return call(Boolean.class, "deleteSavedJob", "sid", user.sid, "jobId", job.id);
    }

    public boolean recommendJob(Job job, String fromName, String toName, String toEmail, String comment) throws SJBException
    {
        return call(Boolean.class, "recommendJob", "jobId", job.id, "fromName", fromName, "toName", toName, "toEmail", toEmail, "comment", comment);
    }

    public boolean saveJobAlert(String sid, String name, String frequency, SearchCriteria criteria) throws SJBException
    {
        return call(Boolean.class, "saveJobAlert", "sid", sid, "name", name, "frequency", frequency, "criteria", criteria);
    }

    public ArrayList<JobAlert> getJobAlerts(String sid) throws SJBException
    {
        return call(new TypeToken<ArrayList<JobAlert>>(){}.getType(), "jobAlerts", "sid", sid);
    }

    public boolean deleteJobAlert(String sid, JobAlert alert) throws SJBException
    {
        return call(Boolean.class, "deleteJobAlert", "sid", sid, "alertSid", alert.sid);
    }

    /**
     * parameters holds names and values in turn.
     */
    private <T> T call(Type type, String name, Object... parameters) throws SJBException
    {
        JsonObject request = new JsonObject();

        // Names sit at even indexes with their values right after, and an odd count throws
        // ArrayIndexOutOfBoundsException. Example: login("ada", "secret") builds
        // {"username":"ada","password":"secret"} and posts it to the base URL plus "login".
        for (int i = 0; i < parameters.length; i += 2)
            request.add((String)parameters[i], gson.toJsonTree(parameters[i + 1]));

        try
        {
            HttpURLConnection connection = (HttpURLConnection)new URL(url + name).openConnection();
            // setDoOutput makes the connection send a body, so HttpURLConnection uses POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");

            OutputStream out = connection.getOutputStream();
            out.write(request.toString().getBytes("UTF-8"));
            out.close();

            // Reading the response code sends the request and waits for the reply.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new SJBException(gson.fromJson(new InputStreamReader(connection.getErrorStream(), "UTF-8"), String.class));

            return gson.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
        }
        catch (IOException | JsonParseException ex)
        {
            // Connection failures, I/O failures and malformed JSON all give the same network error
            // message.
            throw new SJBException(networkError);
        }
    }
}
