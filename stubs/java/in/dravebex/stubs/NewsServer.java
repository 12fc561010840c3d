/*
 * Stand-in for the app's news web service (.../newswebservice/newsdb1.php?task=...), which can't be
 * had here. The app reaches it through the JVM's proxy setting (useAsProxy), so every host the code
 * names comes to this one server. It answers each task from the data in stubs/data/news.json, kept
 * in memory (write tasks change it), and serves the pictures and the video of stubs/media.
 */
package in.dravebex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewsServer {

    private static final Path DATA = Paths.get("stubs", "data", "news.json");
    private static final Path MEDIA = Paths.get("stubs", "media");
    private static final String[] NEWS_FIELDS = {"news_id", "news_title", "news_content", "news_image",
            "reporter_name", "video_url", "created_at"};

    private final HttpServer server;
    private final JsonObject data;

    private NewsServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a loopback port; 0 takes any free one. */
    public static NewsServer start(int port) throws IOException {
        return new NewsServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points this JVM's HTTP connections at the server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        int status = 200;
        if (path.contains("/media/")) {
            Path file = MEDIA.resolve(path.substring(path.lastIndexOf('/') + 1));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = path.endsWith(".mp4") ? "video/mp4" : "image/png";
            } else {
                body = new byte[0];
                status = 404;
            }
        } else {
            body = answer(query(exchange.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8).trim());
            }
        }
        return params;
    }

    private synchronized JsonObject answer(Map<String, String> q) {
        String task = q.getOrDefault("task", "");
        switch (task) {
            case "getLanguageList":
                return list("Get Language List successfully", "No Language Found", rows("languages"));
            case "getStateList":
                return list("Get State List successfully", "No State Found", where(rows("states"), "language_id", q.get("language_id")));
            case "getCityList": {
                JsonArray cities = new JsonArray();
                for (JsonObject city : where(rows("cities"), "state_id", q.get("state_id"))) {
                    JsonObject item = city.deepCopy();
                    item.addProperty("state_name", text(find("states", "id", text(city, "state_id")), "state_name"));
                    cities.add(item);
                }
                return list("Get City List successfully", "No City Found", cities);
            }
            case "getCategoryList":
                return list("Get Category List successfully", "No Category Found", where(rows("categories"), "language_id", q.get("language_id")));
            case "getLanguageStateNewsList":
                return news(where(where(rows("news"), "language_id", q.get("language_id")), "state_id", q.get("state_id")));
            case "getCategoryNewsList":
                return news(where(rows("news"), "category_id", q.get("category_id")));
            case "getLanguageStateCityNewsList":
                return news(where(where(where(rows("news"), "language_id", q.get("language_id")),
                        "state_id", q.get("state_id")), "city_id", q.get("city_id")));
            case "searchlist":
                return search(q.get("search"));
            case "getbookmarknewslist": {
                JsonArray stories = new JsonArray();
                for (JsonObject bookmark : where(rows("bookmarks"), "user_id", q.get("user_id"))) {
                    stories.add(newsItem(find("news", "news_id", text(bookmark, "news_id"))));
                }
                return list("Get Bookmark News History Successfully", "No Bookmark Found", stories);
            }
            case "bookmark":
                return bookmark(q);
            case "getcommentlist": {
                JsonArray comments = new JsonArray();
                for (JsonObject comment : where(rows("comments"), "news_id", q.get("news_id"))) {
                    JsonObject user = find("users", "id", text(comment, "user_id"));
                    JsonObject item = new JsonObject();
                    item.addProperty("name", text(user, "firstname") + " " + text(user, "lastname"));
                    item.addProperty("comment", text(comment, "comment"));
                    item.addProperty("comment_date", text(comment, "comment_date"));
                    item.addProperty("status", text(comment, "status"));
                    comments.add(item);
                }
                return list("Get Comment Successfully", "No Comment Found", comments);
            }
            case "comment":
                return comment(q);
            case "report":
                return report(q);
            case "registration":
                return register(q);
            case "applogin":
                return login(q);
            default:
                return reply("1", "Unknown task " + task, new JsonArray());
        }
    }

    private JsonObject search(String words) {
        if (words == null || words.isEmpty()) {
            return reply("1", "Please enter something to search", new JsonArray());
        }
        String needle = words.toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject story : rows("news")) {
            if (text(story, "news_title").toLowerCase(Locale.ROOT).contains(needle)
                    || text(story, "news_content").toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(story);
            }
        }
        return news(found);
    }

    private JsonObject bookmark(Map<String, String> q) {
        String userId = q.get("user_id");
        String newsId = q.get("news_id");
        if (find("users", "id", userId) == null) {
            return reply("1", "Please login to bookmark news", new JsonArray());
        }
        if (find("news", "news_id", newsId) == null || !"1".equals(q.get("bookmark"))) {
            return reply("1", "News not found", new JsonArray());
        }
        if (!where(where(rows("bookmarks"), "user_id", userId), "news_id", newsId).isEmpty()) {
            return reply("1", "News already bookmarked", new JsonArray());
        }
        JsonObject bookmark = new JsonObject();
        bookmark.addProperty("user_id", userId);
        bookmark.addProperty("news_id", newsId);
        data.getAsJsonArray("bookmarks").add(bookmark);
        return reply("0", "News bookmarked successfully", new JsonArray());
    }

    private JsonObject comment(Map<String, String> q) {
        if (q.getOrDefault("comment", "").isEmpty()) {
            return reply("1", "Please enter a comment", new JsonArray());
        }
        if (find("users", "id", q.get("user_id")) == null) {
            return reply("1", "Please login to comment", new JsonArray());
        }
        if (find("news", "news_id", q.get("news_id")) == null) {
            return reply("1", "News not found", new JsonArray());
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("user_id", q.get("user_id"));
        comment.addProperty("news_id", q.get("news_id"));
        comment.addProperty("comment", q.get("comment"));
        comment.addProperty("comment_date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        comment.addProperty("status", "0");
        data.getAsJsonArray("comments").add(comment);
        return reply("0", "Comment saved successfully", new JsonArray());
    }

    private JsonObject report(Map<String, String> q) {
        if (q.getOrDefault("report", "").isEmpty()) {
            return reply("1", "Please enter a report", new JsonArray());
        }
        if (find("users", "id", q.get("user_id")) == null) {
            return reply("1", "Please login to send a report", new JsonArray());
        }
        JsonObject report = new JsonObject();
        report.addProperty("user_id", q.get("user_id"));
        report.addProperty("report", q.get("report"));
        data.getAsJsonArray("reports").add(report);
        return reply("0", "Report received successfully", new JsonArray());
    }

    private JsonObject register(Map<String, String> q) {
        JsonObject user = new JsonObject();
        for (String field : new String[]{"firstname", "lastname", "email", "mobile", "password", "state", "language", "regId"}) {
            String value = q.getOrDefault(field, "");
            if (value.isEmpty()) {
                return reply("1", "Please fill in " + field, new JsonArray());
            }
            user.addProperty(field, value);
        }
        if (find("languages", "id", q.get("language")) == null || find("states", "id", q.get("state")) == null) {
            return reply("1", "Please select your language and state", new JsonArray());
        }
        if (find("users", "mobile", q.get("mobile")) != null) {
            return reply("1", "Mobile number already registered", new JsonArray());
        }
        int id = 0;
        for (JsonObject existing : rows("users")) {
            id = Math.max(id, Integer.parseInt(text(existing, "id")));
        }
        user.addProperty("id", String.valueOf(id + 1));
        data.getAsJsonArray("users").add(user);
        return reply("0", "Registration successfully", new JsonArray());
    }

    private JsonObject login(Map<String, String> q) {
        JsonObject user = find("users", "mobile", q.get("mobile"));
        if (user == null || !text(user, "password").equals(q.get("password"))) {
            return reply("1", "Invalid mobile number or password", new JsonArray());
        }
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "firstname", "lastname", "email", "mobile"}) {
            item.addProperty(field, text(user, field));
        }
        JsonArray state = new JsonArray();
        state.add(item);
        return reply("0", "Login successfully", state);
    }

    private JsonObject news(List<JsonObject> stories) {
        JsonArray items = new JsonArray();
        for (JsonObject story : stories) {
            items.add(newsItem(story));
        }
        return list("Get News List successfully", "No News Found", items);
    }

    private JsonObject newsItem(JsonObject story) {
        JsonObject item = new JsonObject();
        for (String field : NEWS_FIELDS) {
            item.addProperty(field, text(story, field));
        }
        item.addProperty("category_name", text(find("categories", "id", text(story, "category_id")), "category_name"));
        item.addProperty("state_name", text(find("states", "id", text(story, "state_id")), "state_name"));
        JsonArray gallery = new JsonArray();
        for (JsonElement url : story.getAsJsonArray("gallery")) {
            JsonObject picture = new JsonObject();
            picture.add("gallery_image", url);
            gallery.add(picture);
        }
        item.add("gallery", gallery);
        return item;
    }

    private JsonObject list(String success, String empty, Iterable<? extends JsonElement> items) {
        JsonArray state = new JsonArray();
        for (JsonElement item : items) {
            state.add(item);
        }
        return state.isEmpty() ? reply("1", empty, state) : reply("0", success, state);
    }

    private static JsonObject reply(String code, String message, JsonArray state) {
        JsonObject reply = new JsonObject();
        reply.addProperty("rtnCode", code);
        reply.addProperty("rtnMSG", message);
        reply.addProperty("sqlERR", "");
        reply.add("state", state);
        return reply;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject row : rows) {
            if (text(row, key).equals(value)) {
                matching.add(row);
            }
        }
        return matching;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> matching = where(rows(table), key, value);
        return matching.isEmpty() ? null : matching.get(0);
    }

    private static String text(JsonObject row, String key) {
        return row == null || !row.has(key) ? "" : row.get(key).getAsString();
    }
}
