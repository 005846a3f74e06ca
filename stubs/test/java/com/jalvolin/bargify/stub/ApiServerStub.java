/*
 * Stand-in for the app's API server (the endpoints api/BargainApi calls at bargify_api_host +
 * bargify_api_path), used by the tests and the start command. Built on the JDK's
 * com.sun.net.httpserver and org.json; users, bargains, votes, comments and photos live in memory.
 */
package com.jalvolin.bargify.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServerStub implements HttpHandler {
    public static final int PORT = 3000;
    public static final String BASE = "/api/v1";
    private static final Pattern BARGAIN = Pattern.compile("/bargains/([^/.]+)(/toggle_vote)?\\.json");

    private final int port;
    private final String base;
    private HttpServer server;
    private final List<JSONObject> users = new ArrayList<JSONObject>();
    private final List<JSONObject> bargains = new ArrayList<JSONObject>();
    private final List<JSONObject> comments = new ArrayList<JSONObject>();
    private final Map<String, Set<String>> votes = new HashMap<String, Set<String>>();
    private final Map<String, byte[]> photos = new HashMap<String, byte[]>();

    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public ApiServerStub(int port, String base) {
        this.port = port;
        this.base = base;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a user as email registration would; returns the user's auth token. */
    public synchronized String addUser(String email, String password) throws JSONException {
        return newUser(email, password, email.split("@")[0]).getString("token");
    }

    /** Adds a bargain with no photo, place or URL; returns its id. */
    public synchronized String addBargain(String title, String description, String country) throws Exception {
        return create(new JSONObject().put("title", title).put("description", description)
                .put("country_alpha2", country)).getString("id");
    }

    /** The stored user with this email, or null. */
    public synchronized JSONObject user(String email) {
        for (JSONObject u : users) {
            if (u.optString("email").equals(email)) return u;
        }
        return null;
    }

    /** Stored bargains, oldest first, as kept (no per-user or computed fields). */
    public synchronized List<JSONObject> bargains() {
        return bargains;
    }

    /** Stored comments, oldest first: id, bargain_id, body, username, created_at. */
    public synchronized List<JSONObject> comments() {
        return comments;
    }

    /** The decoded bytes of a bargain's uploaded photo, or null. */
    public synchronized byte[] photo(String bargainId) {
        return photos.get(bargainId);
    }

    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] photo = path.startsWith("/photos/") ? photos.get(path.substring(8).replace(".jpg", "")) : null;
        if (photo != null) {
            send(ex, 200, "image/jpeg", photo);
            return;
        }
        int code = 200;
        String reply;
        try {
            if (!path.startsWith(base + "/")) throw new Refusal(404, "There is nothing at " + path);
            String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            JSONObject out = route(ex.getRequestMethod(), path.substring(base.length()), query(ex.getRequestURI().getRawQuery()), body);
            reply = out.put("success", true).toString();
        } catch (Refusal r) {
            code = r.code;
            reply = "{\"success\":false,\"message\":" + JSONObject.quote(r.getMessage()) + "}";
        } catch (Exception e) {
            code = 400;
            reply = "{\"success\":false,\"message\":\"The request could not be read\"}";
        }
        send(ex, code, "application/json; charset=utf-8", reply.getBytes("UTF-8"));
    }

    private JSONObject route(String method, String path, Map<String, String> q, String body) throws Exception {
        if (path.equals("/sessions.json")) {
            JSONObject in = new JSONObject(body).getJSONObject("user");
            return login(in.optString("email"), in.optString("password"));
        }
        if (path.equals("/registrations.json")) {
            JSONObject in = new JSONObject(body).getJSONObject("user");
            String email = in.optString("email");
            String password = in.optString("password");
            if (email.length() == 0 || password.length() == 0) throw new Refusal(422, "Please enter an email and a password");
            if (user(email) != null) throw new Refusal(422, "That email is already taken");
            return session(newUser(email, password, email.split("@")[0]));
        }
        if (path.equals("/registrations/facebook.json")) return facebook(new JSONObject(body).getJSONObject("user"));

        JSONObject user = user(param(q, "email"));
        if (user == null || !user.getString("token").equals(param(q, "auth_token"))) {
            throw new Refusal(401, "Please log in again");
        }
        if (path.equals("/bargains.json") && method.equals("POST")) {
            return render(create(new JSONObject(body).getJSONObject("bargain")), user);
        }
        if (path.equals("/bargains.json")) return list(q, user);
        if (path.equals("/comments.json")) {
            JSONObject bargain = find(param(q, "bargain_id"));
            if (method.equals("POST")) return postComment(bargain, user, param(q, "body"));
            JSONArray list = new JSONArray();
            for (JSONObject c : comments) {
                if (c.getString("bargain_id").equals(bargain.getString("id"))) {
                    list.put(withTime(c));
                }
            }
            return new JSONObject().put("comments", list);
        }
        Matcher m = BARGAIN.matcher(path);
        if (m.matches()) {
            JSONObject bargain = find(m.group(1));
            if (m.group(2) == null) {
                bargain.put("view_count", bargain.getInt("view_count") + 1);
                return render(bargain, user);
            }
            Set<String> voters = votes.get(bargain.getString("id"));
            boolean voted = !voters.remove(user.getString("email"));
            if (voted) voters.add(user.getString("email"));
            return new JSONObject().put("total_votes", voters.size()).put("vote_status", voted);
        }
        throw new Refusal(404, "There is nothing at " + path);
    }

    private JSONObject login(String email, String password) throws Exception {
        if (email.length() == 0 || password.length() == 0) throw new Refusal(422, "Please enter your email and password");
        JSONObject user = user(email);
        if (user == null) throw new Refusal(401, "No account uses that email");
        if (!password.equals(user.optString("password"))) throw new Refusal(401, "Wrong password, please try again");
        return session(user);
    }

    // Signs in the user with this Facebook uid or email, creating one named after the Facebook name.
    private JSONObject facebook(JSONObject in) throws Exception {
        String uid = in.optString("uid");
        JSONObject found = user(in.optString("email"));
        for (JSONObject u : users) {
            if (uid.length() > 0 && uid.equals(u.optString("uid"))) found = u;
        }
        if (found == null) found = newUser(in.optString("email"), "", in.optString("name"));
        return session(found.put("uid", uid));
    }

    private JSONObject list(Map<String, String> q, JSONObject user) throws Exception {
        String country = param(q, "country_alpha2");
        int perPage = param(q, "per_page").length() > 0 ? Integer.parseInt(param(q, "per_page")) : 15;
        int page = param(q, "page").length() > 0 ? Math.max(1, Integer.parseInt(param(q, "page"))) : 1;
        int skip = (page - 1) * perPage;
        JSONArray list = new JSONArray();
        for (int i = bargains.size() - 1; i >= 0 && list.length() < perPage; i--) {
            JSONObject b = bargains.get(i);
            if (country.length() > 0 && !country.equalsIgnoreCase(b.optString("country_alpha2"))) continue;
            if (skip-- > 0) continue;
            list.put(render(b, user));
        }
        return new JSONObject().put("bargains", list);
    }

    private JSONObject create(JSONObject in) throws Exception {
        if (in.optString("title").trim().length() == 0) throw new Refusal(422, "Please give the bargain a title");
        String id = String.valueOf(bargains.size() + 1);
        JSONObject place = in.optJSONObject("place");
        JSONObject photo = in.optJSONObject("photo");
        if (photo != null) photos.put(id, Base64.getMimeDecoder().decode(photo.getString("data")));
        JSONObject b = new JSONObject()
                .put("id", id)
                .put("title", in.getString("title"))
                .put("description", orNull(in.opt("description")))
                .put("bargain_url", orNull(in.opt("bargain_url")))
                .put("online_flag", in.optBoolean("online_flag"))
                .put("country_alpha2", orNull(in.opt("country_alpha2")))
                .put("latitude", orNull(in.opt("latitude")))
                .put("longitude", orNull(in.opt("longitude")))
                .put("place_name", place == null ? JSONObject.NULL : orNull(place.opt("name")))
                .put("place_address", place == null ? JSONObject.NULL : orNull(place.opt("addressString")))
                .put("view_count", 0)
                .put("link_to_bargain", "/bargains/" + id)
                .put("photo_url_medium", "http://localhost:" + port + "/photos/" + (photo == null ? "missing.png" : id + ".jpg"))
                .put("created_at", System.currentTimeMillis());
        bargains.add(b);
        votes.put(id, new HashSet<String>());
        return b;
    }

    private JSONObject postComment(JSONObject bargain, JSONObject user, String body) throws Exception {
        if (body.trim().length() == 0) throw new Refusal(422, "Please enter a comment");
        JSONObject c = new JSONObject()
                .put("id", String.valueOf(comments.size() + 1))
                .put("bargain_id", bargain.getString("id"))
                .put("body", body)
                .put("username", user.getString("username"))
                .put("created_at", System.currentTimeMillis());
        comments.add(c);
        return new JSONObject().put("comment", withTime(c));
    }

    private static JSONObject withTime(JSONObject stored) throws JSONException {
        return new JSONObject(stored.toString()).put("time_ago", timeAgo(stored.getLong("created_at")));
    }

    // A bargain as the app reads it: the stored fields plus those counted for the asking user.
    private JSONObject render(JSONObject b, JSONObject user) throws Exception {
        Set<String> voters = votes.get(b.getString("id"));
        int total = 0;
        for (JSONObject c : comments) {
            if (c.getString("bargain_id").equals(b.getString("id"))) total++;
        }
        return withTime(b)
                .put("cached_votes_total", voters.size())
                .put("total_comments", total)
                .put("is_voted_by_user", voters.contains(user.getString("email")));
    }

    private JSONObject find(String id) throws Refusal {
        for (JSONObject b : bargains) {
            if (b.optString("id").equals(id)) return b;
        }
        throw new Refusal(404, "That bargain no longer exists");
    }

    private JSONObject newUser(String email, String password, String username) throws JSONException {
        JSONObject u = new JSONObject().put("email", email).put("password", password).put("username", username)
                .put("token", UUID.randomUUID().toString().replace("-", ""));
        users.add(u);
        return u;
    }

    private static JSONObject session(JSONObject user) throws JSONException {
        return new JSONObject().put("email", user.getString("email")).put("token", user.getString("token"))
                .put("username", user.getString("username"));
    }

    private static Object orNull(Object value) {
        return value == null ? JSONObject.NULL : value;
    }

    static String timeAgo(long created) {
        long minutes = (System.currentTimeMillis() - created) / 60000;
        long hours = minutes / 60;
        if (minutes < 1) return "less than a minute ago";
        if (minutes < 60) return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        if (hours < 24) return "about " + hours + (hours == 1 ? " hour ago" : " hours ago");
        return hours / 24 + (hours < 48 ? " day ago" : " days ago");
    }

    private static String param(Map<String, String> q, String key) {
        return q.containsKey(key) ? q.get(key) : "";
    }

    // ApiRequest leaves an empty "&&" where a parameter's value is null; such pieces are skipped.
    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }
}
