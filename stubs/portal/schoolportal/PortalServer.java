// Replacement for the school portal, which can't be had here: a small HTTP server on loopback that
// answers the app's /mobileapp/ requests from portal-data.json (beside this file), computing each
// answer from that data per request. Posted comments and submissions change the data in memory.
// It serves the files/… links it hands out from the files/ folder beside the data file.
// It is compiled for the start and the tests only, not into the app.
package schoolportal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PortalServer {

    private final HttpServer server;
    private final JSONObject data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 100001;

    private PortalServer(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mobileapp/", this::handle);
        server.createContext("/files/", this::file);
        server.start();
    }

    /** Starts the replacement on a free loopback port with the data file that ships beside it. */
    public static PortalServer start() throws IOException, JSONException {
        try (InputStream in = PortalServer.class.getResourceAsStream("/portal-data.json")) {
            return new PortalServer(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address that stands for the portal's https://…/mobileapp/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mobileapp/";
    }

    /** Each request's path and query, in the order they came. */
    public List<String> requests() {
        return requests;
    }

    /** A file that the app uploaded, by its files/… path. */
    public byte[] upload(String path) {
        return uploads.get(path);
    }

    /** A child's record in the data, for adding items as the school would. */
    public JSONObject child(String nid) throws JSONException {
        for (JSONObject parent : objects(data.getJSONArray("parents"))) {
            for (JSONObject child : objects(parent.getJSONArray("children"))) {
                if (child.getString("nid").equals(nid)) {
                    return child;
                }
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
        int status = 200;
        String answer;
        try {
            Map<String, String> params = form(query);
            byte[] body = exchange.getRequestBody().readAllBytes();
            if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestHeaders().getFirst("Content-Type") != null
                    && exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            String[] path = exchange.getRequestURI().getPath().substring("/mobileapp/".length()).split("/");
            Object result = answer(path, params, body, exchange.getRequestHeaders().getFirst("Content-Type"));
            if (result instanceof JSONObject && ((JSONObject) result).has("error") && !path[0].equals("login")) {
                status = 403;
            }
            answer = result.toString();
        } catch (Exception e) {
            status = 400;
            answer = new JSONObject().toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A files/… link: the file of that name in the folder beside the data file, else 404. */
    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = PortalServer.class.getResourceAsStream(path); OutputStream out = exchange.getResponseBody()) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().add("Content-Type", URLConnection.guessContentTypeFromName(path));
            exchange.sendResponseHeaders(200, bytes.length);
            out.write(bytes);
        }
    }

    private Object answer(String[] path, Map<String, String> params, byte[] body, String contentType) throws JSONException {
        if (path[0].equals("login")) {
            JSONObject parent = parentByLogin(params.get("username"), params.get("password"));
            if (parent == null) {
                return new JSONObject().put("error", "Invalid username or password");
            }
            JSONArray children = new JSONArray();
            for (JSONObject child : objects(parent.getJSONArray("children"))) {
                JSONObject entry = new JSONObject();
                for (String key : new String[]{"nid", "name", "class", "school", "photo", "school_profile_cover", "core_food_menu"}) {
                    entry.put(key, child.getString(key));
                }
                children.put(withLinks(entry));
            }
            return new JSONObject().put("uid", parent.getString("uid")).put("name", parent.getString("name")).put("children", children);
        }
        if (path[0].equals("postcomment")) {
            path = new String[]{path[0], params.get("uid"), params.get("student_nid")};
        }
        JSONObject parent = parentByLogin(params.get("username"), params.get("password"));
        if (parent == null || path.length < 3 || !parent.getString("uid").equals(path[1])) {
            return new JSONObject().put("error", "Not authorised");
        }
        JSONObject child = null;
        for (JSONObject candidate : objects(parent.getJSONArray("children"))) {
            if (candidate.getString("nid").equals(path[2])) {
                child = candidate;
            }
        }
        if (child == null) {
            return new JSONObject().put("error", "No such student");
        }
        String since = params.get("timestamp");
        long after = since == null || since.equals("null") || since.isEmpty() ? Long.MIN_VALUE : Long.parseLong(since);
        switch (path[0]) {
            case "notice":
                return list(child, "notices", "notice_count", "nid", after);
            case "calendar": {
                JSONObject events = new JSONObject();
                for (JSONObject event : objects(child.optJSONArray("calendar"))) {
                    if (Long.parseLong(event.getString("timestamp")) > after) {
                        events.put(event.getString("event_id"), new JSONObject(event.toString()).put("child_nid", child.getString("nid")));
                    }
                }
                return events.length() == 0 ? new JSONArray() : events;
            }
            case "drs":
                return list(child, "drs", "drscount", "drs_nid", after, "foodmenu", child.getString("food_menu"));
            case "timetable":
                return list(child, "timetable", "tt_count", "tt_nid", after);
            case "newsletter":
                return list(child, "newsletter", "nl_count", "ni_nid", after);
            case "classwork":
                return list(child, "classwork", "cw_count", "cw_nid", after);
            case "post_classwork": {
                JSONObject assignment = item(child, "classwork", "cw_nid", params.get("cwa_nid"));
                boolean image = contentType != null && contentType.startsWith("image/");
                String file = "files/Submission%20" + assignment.getString("cw_nid") + "-" + (nextId++) + (image ? ".jpg" : ".pdf");
                uploads.put(file, body);
                assignment.put("submit_status", "1").put("submit_attachment", file).put("submit_attachment_type", image ? "image" : "file")
                        .put("timestamp", nextTimestamp(child.getJSONArray("classwork")));
                return new JSONObject().put("status", "success").put("message", "Assignment submitted");
            }
            case "diary":
                return list(child, "diary", "diary_count", "diary_nid", after);
            case "getcomment": {
                JSONArray comments = new JSONArray();
                for (JSONObject comment : objects(item(child, "diary", "diary_nid", path[3]).getJSONArray("comments"))) {
                    if (Long.parseLong(comment.getString("timestamp")) > after) {
                        comments.put(withLinks(comment));
                    }
                }
                return comments;
            }
            case "postcomment": {
                JSONObject diary = item(child, "diary", "diary_nid", params.get("diary_nid"));
                JSONArray comments = diary.getJSONArray("comments");
                comments.put(new JSONObject().put("nid", diary.getString("diary_nid")).put("cid", String.valueOf(nextId++))
                        .put("body", params.get("comment")).put("posted_on", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()))
                        .put("pcommid", "0").put("timestamp", nextTimestamp(comments)).put("file", "null").put("filename", "null")
                        .put("author", parent.getString("name")));
                if (!params.getOrDefault("response", "").isEmpty()) {
                    diary.put("response", params.get("response"));
                }
                return new JSONObject().put("status", "success");
            }
            default:
                return new JSONObject().put("error", "Unknown request");
        }
    }

    /** A list answer: the count under countKey, the head's key / value pairs, then each item newer than after under its id. */
    private JSONObject list(JSONObject child, String items, String countKey, String idKey, long after, String... head) throws JSONException {
        JSONObject answer = new JSONObject().put(countKey, 0);
        for (int i = 0; i < head.length; i += 2) {
            answer.put(head[i], head[i + 1]);
        }
        int count = 0;
        for (JSONObject item : objects(child.optJSONArray(items))) {
            if (Long.parseLong(item.getString("timestamp")) > after) {
                answer.put(item.getString(idKey), withLinks(item).put("child_nid", child.getString("nid")));
                count++;
            }
        }
        return answer.put(countKey, count);
    }

    /** The item of a child's list whose idKey is id. */
    private static JSONObject item(JSONObject child, String items, String idKey, String id) throws JSONException {
        for (JSONObject item : objects(child.getJSONArray(items))) {
            if (item.getString(idKey).equals(id)) {
                return item;
            }
        }
        throw new JSONException("no " + id);
    }

    /** A timestamp later than every one in items, and not before now. */
    private static String nextTimestamp(JSONArray items) throws JSONException {
        long next = System.currentTimeMillis() / 1000;
        for (JSONObject item : objects(items)) {
            next = Math.max(next, Long.parseLong(item.getString("timestamp")) + 1);
        }
        return String.valueOf(next);
    }

    /** A copy of the item whose files/… links point at this server. */
    private JSONObject withLinks(JSONObject item) throws JSONException {
        JSONObject copy = new JSONObject(item.toString());
        for (String key : new String[]{"attachment", "file", "submit_attachment", "return_attachment", "answer_key_attachment", "photo",
                "school_profile_cover"}) {
            if (copy.has(key) && copy.get(key) instanceof String) {
                List<String> parts = new ArrayList<>();
                for (String part : copy.getString(key).split(",")) {
                    parts.add(part.startsWith("files/") ? url().replace("mobileapp/", "") + part : part);
                }
                copy.put(key, String.join(",", parts));
            }
        }
        return copy;
    }

    private JSONObject parentByLogin(String username, String password) throws JSONException {
        for (JSONObject parent : objects(data.getJSONArray("parents"))) {
            if (parent.getString("username").equals(username) && parent.getString("password").equals(password)) {
                return parent;
            }
        }
        return null;
    }

    private static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
