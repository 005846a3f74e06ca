/*
 * Stand-in for Google's place search and geocoding web services, which places/GooglePlacesRequest
 * (https://maps.googleapis.com/maps/api/place/search/json) and places/GeocodeTask
 * (http://maps.google.com/maps/api/geocode/json) reach at fixed hosts. The test JVM's hosts file
 * names 127.0.0.1 for both, so this serves HTTPS on port 443, with the JVM's key store (the build's
 * key for maps.googleapis.com), and HTTP on port 80. Used by the tests and the start command; the
 * places live in memory.
 */
package com.jalvolin.bargify.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsServerStub implements HttpHandler {
    private final List<JSONObject> places = new ArrayList<JSONObject>();
    private HttpsServer placesServer;
    private HttpServer geocodeServer;

    public void start() throws Exception {
        placesServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        placesServer.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        placesServer.createContext("/", this);
        placesServer.start();
        geocodeServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        geocodeServer.createContext("/", this);
        geocodeServer.start();
    }

    public void stop() {
        placesServer.stop(0);
        geocodeServer.stop(0);
    }

    /** Holds a place; country is its two-letter code, types Google's place types. */
    public synchronized void addPlace(String id, String name, String vicinity, double lat, double lng,
            String country, String... types) throws JSONException {
        places.add(new JSONObject().put("id", id).put("name", name).put("vicinity", vicinity)
                .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", lat).put("lng", lng)))
                .put("types", new JSONArray(Arrays.asList(types))).put("country", country));
    }

    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean geocode = path.equals("/maps/api/geocode/json");
        int code = 200;
        String reply;
        try {
            if (!geocode && !path.equals("/maps/api/place/search/json")) throw new IllegalArgumentException(path);
            Map<String, String> q = ApiServerStub.query(ex.getRequestURI().getRawQuery());
            String[] at = q.get(geocode ? "latlng" : "location").split(",");
            // All held places are candidates, nearest first. Unlike Google, no radius applies and
            // there is no limit of 20 results.
            List<JSONObject> nearest = nearest(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
            JSONArray results = new JSONArray();
            // Google's reverse geocoding also gives formatted_address, geometry and further
            // results; this gives one result with only address components.
            if (geocode && !nearest.isEmpty()) {
                JSONObject place = nearest.get(0);
                String country = place.getString("country");
                String postal = String.valueOf(10000 + Math.abs(place.getString("id").hashCode()) % 90000);
                results.put(new JSONObject().put("address_components", new JSONArray()
                        .put(component(place.getString("vicinity"), place.getString("vicinity"), "route"))
                        .put(component(new Locale("", country).getDisplayCountry(Locale.ENGLISH), country, "country"))
                        // Google lists a street address's postal code last; the stand-in makes one from the id
                        .put(component(postal, postal, "postal_code"))));
            }
            for (int i = 0; !geocode && i < nearest.size(); i++) {
                if (matches(nearest.get(i), q.get("keyword"), q.get("types"))) {
                    results.put(new JSONObject(nearest.get(i), new String[] {"id", "name", "vicinity", "geometry"}));
                }
            }
            reply = new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results).toString();
        } catch (Exception e) {
            code = 400;
            reply = "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
        }
        ApiServerStub.send(ex, code, "application/json; charset=UTF-8", reply.getBytes("UTF-8"));
    }

    // The held places, nearest to the point first (degrees of longitude shrunk by the latitude's cosine).
    private List<JSONObject> nearest(final double lat, final double lng) {
        List<JSONObject> sorted = new ArrayList<JSONObject>(places);
        sorted.sort(Comparator.comparingDouble(place -> {
            JSONObject at = place.optJSONObject("geometry").optJSONObject("location");
            double dLat = at.optDouble("lat") - lat;
            double dLng = (at.optDouble("lng") - lng) * Math.cos(Math.toRadians(lat));
            return dLat * dLat + dLng * dLng;
        }));
        return sorted;
    }

    // A keyword is looked for in the name and vicinity, ignoring case; otherwise one of the
    // '|'-joined types must be the place's.
    private static boolean matches(JSONObject place, String keyword, String types) {
        // Google applies keyword and types together; here a keyword alone decides.
        if (keyword != null) {
            String text = (place.optString("name") + "\n" + place.optString("vicinity")).toLowerCase(Locale.ROOT);
            return text.contains(keyword.toLowerCase(Locale.ROOT));
        }
        List<String> wanted = Arrays.asList(types == null ? new String[0] : types.split("\\|"));
        JSONArray own = place.optJSONArray("types");
        for (int i = 0; i < own.length(); i++) {
            if (wanted.contains(own.optString(i))) return true;
        }
        return false;
    }

    private static JSONObject component(String longName, String shortName, String type) throws JSONException {
        return new JSONObject().put("long_name", longName).put("short_name", shortName).put("types", new JSONArray().put(type));
    }
}
