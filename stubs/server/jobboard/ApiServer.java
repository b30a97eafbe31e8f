// Stand-in for the job board's HTTP API server, which can't be had here. It answers every call of
// com.pridenix.SJBApi on localhost from the data in api.json beside it, keeping what it is sent in
// memory: accounts, profiles, saved jobs, alerts and recommendations. Each call is a POST of one
// JSON object to /<call>; the answer is 200 with JSON, or 400 with the error message as a JSON
// string. Search matches every keyword in a job's title, description or company and every word
// of the location in its city, state or country, PAGE_SIZE jobs a page; the radius is accepted
// but not applied, as the data has no coordinates. Run: mvn -q test-compile exec:java@server
package jobboard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ApiServer
{
    public static final int PORT = 8917;
    public static final int PAGE_SIZE = 3;
    private static final Path FOLDER = Path.of("stubs/server/jobboard");

    private final HttpServer server;
    private final JsonObject data;
    private int lastId = 100;

    public static void main(String[] args) throws IOException
    {
        new ApiServer();
        System.out.println("Job board API on http://localhost:" + PORT + "/");
    }

    public ApiServer() throws IOException
    {
        try (Reader reader = Files.newBufferedReader(FOLDER.resolve("api.json")))
        {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }

        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop()
    {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String call = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        byte[] body;

        if (call.equals("logo.png"))
            body = Files.readAllBytes(FOLDER.resolve(call));
        else
        {
            JsonElement answer;

            try
            {
                answer = answer(call, JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
            }
            catch (IllegalArgumentException ex)
            {
                status = 400;
                answer = new JsonPrimitive(ex.getMessage());
            }

            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }

        exchange.sendResponseHeaders(status, body.length);

        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    private JsonElement answer(String call, JsonObject request)
    {
        switch (call)
        {
            case "login":
            {
                JsonObject user = find(data.getAsJsonArray("users"), "username", text(request, "username"));

                if (user == null || !text(user, "password").equals(text(request, "password")))
                    throw new IllegalArgumentException("Wrong username or password.");

                return view(user);
            }
            case "register":
            {
                for (String field : new String[] { "username", "email" })
                {
                    if (find(data.getAsJsonArray("users"), field, text(request, field)) != null)
                        throw new IllegalArgumentException("This " + field + " is already taken.");
                }

                JsonObject country = data.getAsJsonArray("countries").get(0).getAsJsonObject();
                JsonObject location = new JsonObject();
                location.addProperty("Country", text(country, "id"));
                location.addProperty("State", text(country.getAsJsonArray("states").get(0).getAsJsonObject(), "id"));

                JsonObject user = request.deepCopy();
                user.addProperty("sid", "u" + ++lastId);
                user.add("Location", location);

                for (String list : new String[] { "applications", "savedJobs", "jobAlerts", "resumes" })
                    user.add(list, new JsonArray());

                data.getAsJsonArray("users").add(user);
                return new JsonPrimitive(true);
            }
            case "updateProfile":
            {
                JsonObject profile = request.getAsJsonObject("user");
                JsonObject user = user(profile);

                for (String field : new String[] { "email", "username", "password", "FirstName", "LastName", "PhoneNumber", "Location" })
                {
                    if (!field.equals("password") || text(profile, field).length() > 0)
                        user.add(field, profile.get(field));
                }

                return view(user);
            }
            case "countries":
            case "listingFieldValues":
                return data.get(call);
            case "searchJobs":
                return search(request.getAsJsonObject("criteria"), request.get("page").getAsInt());
            case "searchJobsByAlert":
            {
                for (JsonElement user : data.getAsJsonArray("users"))
                {
                    JsonObject alert = find(user.getAsJsonObject().getAsJsonArray("jobAlerts"), "sid", text(request, "alertSid"));

                    if (alert != null)
                        return search(alert.getAsJsonObject("criteria"), request.get("page").getAsInt());
                }

                throw new IllegalArgumentException("No such alert.");
            }
            case "saveJob":
            case "deleteSavedJob":
            {
                JsonArray savedJobs = user(request).getAsJsonArray("savedJobs");
                JsonPrimitive jobId = job(request).getAsJsonPrimitive("id");
                savedJobs.remove(jobId);

                if (call.equals("saveJob"))
                    savedJobs.add(jobId);

                return new JsonPrimitive(true);
            }
            case "recommendJob":
            {
                job(request);
                data.getAsJsonArray("recommendations").add(request);
                return new JsonPrimitive(true);
            }
            case "saveJobAlert":
            {
                JsonObject alert = request.deepCopy();
                alert.addProperty("sid", "a" + ++lastId);
                user(request).getAsJsonArray("jobAlerts").add(alert);
                return new JsonPrimitive(true);
            }
            case "jobAlerts":
                return user(request).get("jobAlerts");
            case "deleteJobAlert":
            {
                JsonArray alerts = user(request).getAsJsonArray("jobAlerts");

                if (!alerts.remove(find(alerts, "sid", text(request, "alertSid"))))
                    throw new IllegalArgumentException("No such alert.");

                return new JsonPrimitive(true);
            }
            default:
                throw new IllegalArgumentException("Unknown call: " + call);
        }
    }

    /**
     * The page of the jobs that match the criteria, and how many match in all.
     */
    private JsonObject search(JsonObject criteria, int page)
    {
        JsonArray found = new JsonArray();

        for (JsonElement element : data.getAsJsonArray("jobs"))
        {
            JsonObject job = element.getAsJsonObject();
            JsonObject location = job.getAsJsonObject("Location");
            String text = text(job, "Title") + " " + text(job, "JobDescription") + " " + text(job.getAsJsonObject("user"), "CompanyName");
            String place = text(location, "City") + " " + text(location, "State") + " " + text(location, "Country");

            if (matches(text, text(criteria, "keywords")) && matches(place, text(criteria, "location")))
                found.add(job);
        }

        JsonArray listings = new JsonArray();

        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, found.size()); i++)
            listings.add(found.get(i));

        JsonObject result = new JsonObject();
        result.add("listings", listings);
        result.addProperty("listingsNumber", found.size());
        return result;
    }

    private static boolean matches(String text, String words)
    {
        for (String word : words.toLowerCase().split("\\s+"))
        {
            if (!text.toLowerCase().contains(word))
                return false;
        }

        return true;
    }

    /**
     * The user as the app sees it: no password, and the saved jobs whole rather than as ids.
     */
    private JsonObject view(JsonObject user)
    {
        JsonObject view = user.deepCopy();
        view.remove("password");

        JsonArray savedJobs = new JsonArray();

        for (JsonElement id : user.getAsJsonArray("savedJobs"))
            savedJobs.add(find(data.getAsJsonArray("jobs"), "id", id.getAsString()));

        view.add("savedJobs", savedJobs);
        return view;
    }

    private JsonObject user(JsonObject request)
    {
        JsonObject user = find(data.getAsJsonArray("users"), "sid", text(request, "sid"));

        if (user == null)
            throw new IllegalArgumentException("Please log in again.");

        return user;
    }

    private JsonObject job(JsonObject request)
    {
        JsonObject job = find(data.getAsJsonArray("jobs"), "id", text(request, "jobId"));

        if (job == null)
            throw new IllegalArgumentException("No such job.");

        return job;
    }

    private static JsonObject find(JsonArray array, String field, String value)
    {
        for (JsonElement element : array)
        {
            if (text(element.getAsJsonObject(), field).equalsIgnoreCase(value))
                return element.getAsJsonObject();
        }

        return null;
    }

    private static String text(JsonObject object, String field)
    {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
