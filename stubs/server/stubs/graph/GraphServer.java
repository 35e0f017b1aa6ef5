/*
 * Stand-in for the Facebook Graph API server (graph.facebook.com can't be reached here): an HTTPS
 * server on this machine, port 443, that the apps reach through the hosts file and trust store of
 * stubs/settings and target/stubs-keys. It holds the pages' posts and the users of a data file
 * (stubs/data/graph.json for the start example) and answers, as v2.7 does for what the apps ask:
 * GET <page>/posts (requested fields, newest first, limit/until/__paging_token paging), GET me,
 * POST <post>/likes and <post>/comments (stored), and the SDK's own app-settings request.
 */
package stubs.graph;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.Http;

public class GraphServer {
    private static GraphServer s_running;

    private final JSONObject m_users;
    private final Map<String, List<JSONObject>> m_pages = new HashMap<>();
    private final Map<String, JSONObject> m_posts = new HashMap<>();

    /** Starts the server once per JVM with the given data file; later calls return the running one. */
    public static synchronized GraphServer start(File data) throws Exception {
        if (s_running == null) {
            GraphServer server = new GraphServer(new JSONObject(Http.read(data)));
            HttpsServer https = HttpsServer.create();
            try {
                https.bind(new InetSocketAddress("127.0.0.1", 443), 0);
            } catch (BindException e) {
                // another class loader of this JVM (a Robolectric sandbox) serves it already
                s_running = server;
                return server;
            }
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", server::handle);
            https.start();
            s_running = server;
        }
        return s_running;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(System.getProperty("stubs.keys", "target/stubs-keys"), "graph.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    GraphServer(JSONObject data) throws JSONException, ParseException {
        m_users = data.getJSONObject("users");
        JSONObject pages = data.getJSONObject("pages");
        for (java.util.Iterator<String> it = pages.keys(); it.hasNext(); ) {
            String page = it.next();
            JSONArray array = pages.getJSONArray(page);
            List<JSONObject> posts = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject post = array.getJSONObject(i);
                posts.add(post);
                m_posts.put(post.getString("id"), post);
            }
            posts.sort((a, b) -> Long.compare(time(b), time(a)));
            m_pages.put(page, posts);
        }
    }

    private static long time(JSONObject post) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(post.getString("created_time")).getTime() / 1000;
        } catch (JSONException | ParseException e) {
            throw new IllegalArgumentException("bad created_time in " + post, e);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = Http.parameters(exchange);
            String path = exchange.getRequestURI().getPath().replaceFirst("^/v\\d+\\.\\d+", "");
            List<String> parts = new ArrayList<>();
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
            boolean post = "POST".equals(exchange.getRequestMethod());
            // A token counts only as a key of the users object, so a token the data file doesn't
            // list is refused wherever a user is needed; an absent token becomes the string
            // "null".
            JSONObject user = m_users.optJSONObject(String.valueOf(params.get("access_token")));
            if (parts.size() == 1 && parts.get(0).equals("me")) {
                if (user == null) {
                    error(exchange, 190, "OAuthException", "Invalid OAuth access token.");
                } else {
                    Http.send(exchange, 200, new JSONObject().put("name", user.getString("name")).put("id", user.getString("id")).toString());
                }
            } else if (parts.size() == 1 && !post) {
                // the SDK's app settings request for its application id
                Http.send(exchange, 200, new JSONObject().put("id", parts.get(0)).put("supports_implicit_sdk_logging", false).toString());
            } else if (parts.size() == 2 && parts.get(1).equals("posts") && !post && m_pages.containsKey(parts.get(0))) {
                Http.send(exchange, 200, posts(parts.get(0), params).toString());
            } else if (parts.size() == 2 && post && m_posts.containsKey(parts.get(0))
                    && (parts.get(1).equals("likes") || parts.get(1).equals("comments"))) {
                if (user == null) {
                    error(exchange, 190, "OAuthException", "An active access token must be used.");
                } else if (parts.get(1).equals("likes")) {
                    like(m_posts.get(parts.get(0)), user);
                    Http.send(exchange, 200, new JSONObject().put("success", true).toString());
                } else if (params.get("message") == null || params.get("message").isEmpty()) {
                    error(exchange, 100, "GraphMethodException", "Missing message.");
                } else {
                    String id = comment(m_posts.get(parts.get(0)), user, params.get("message"));
                    Http.send(exchange, 200, new JSONObject().put("id", id).toString());
                }
            } else {
                error(exchange, 100, "GraphMethodException", "Unsupported request: " + exchange.getRequestMethod() + " " + path);
            }
        } catch (JSONException e) {
            error(exchange, 1, "GraphMethodException", e.toString());
        }
    }

    private static void error(HttpExchange exchange, int code, String type, String message) throws IOException {
        try {
            JSONObject error = new JSONObject().put("message", message).put("type", type).put("code", code);
            Http.send(exchange, 400, new JSONObject().put("error", error).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** One page of a page's posts, newest first, after the post that __paging_token names or from until on. */
    JSONObject posts(String page, Map<String, String> params) throws JSONException {
        List<JSONObject> posts = m_pages.get(page);
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 25;
        int start = 0;
        if (params.containsKey("__paging_token") && m_posts.containsKey(params.get("__paging_token"))) {
            start = posts.indexOf(m_posts.get(params.get("__paging_token"))) + 1;
        } else if (params.containsKey("until")) {
            long until = Long.parseLong(params.get("until"));
            while (start < posts.size() && time(posts.get(start)) > until) {
                start++;
            }
        }
        List<JSONObject> slice = posts.subList(Math.min(start, posts.size()), Math.min(start + limit, posts.size()));
        String fields = params.containsKey("fields") ? params.get("fields") : "id,message,created_time";
        JSONArray data = new JSONArray();
        for (JSONObject post : slice) {
            JSONObject answer = new JSONObject();
            for (String field : fields.split(",")) {
                Object value = post.opt(field);
                if (field.equals("comments") || field.equals("likes")) {
                    if (value instanceof JSONArray && ((JSONArray) value).length() > 0) {
                        answer.put(field, new JSONObject().put("data", value));
                    }
                } else if (value != null) {
                    answer.put(field, value);
                }
            }
            answer.put("id", post.getString("id"));
            data.put(answer);
        }
        JSONObject result = new JSONObject().put("data", data);
        // Like v2.7, every page with posts links to the next one; the empty page past the end has none.
        if (!slice.isEmpty()) {
            JSONObject last = slice.get(slice.size() - 1);
            // The next link always names graph.facebook.com and v2.7, whatever version prefix the
            // request carried, because that prefix is stripped from the path before routing.
            String next = "https://graph.facebook.com/v2.7/" + page + "/posts?fields=" + URLEncoder.encode(fields, StandardCharsets.UTF_8)
                    + "&limit=" + limit + "&until=" + time(last) + "&__paging_token=" + last.getString("id")
                    + "&access_token=" + URLEncoder.encode(String.valueOf(params.get("access_token")), StandardCharsets.UTF_8);
            result.put("paging", new JSONObject().put("next", next));
        }
        return result;
    }

    void like(JSONObject post, JSONObject user) throws JSONException {
        JSONArray likes = post.optJSONArray("likes");
        if (likes == null) {
            likes = new JSONArray();
            post.put("likes", likes);
        }
        for (int i = 0; i < likes.length(); i++) {
            if (likes.getJSONObject(i).getString("id").equals(user.getString("id"))) {
                return;
            }
        }
        likes.put(new JSONObject().put("id", user.getString("id")).put("name", user.getString("name")));
    }

    String comment(JSONObject post, JSONObject user, String message) throws JSONException {
        JSONArray comments = post.optJSONArray("comments");
        if (comments == null) {
            comments = new JSONArray();
            post.put("comments", comments);
        }
        String id = post.getString("id") + "_c" + (comments.length() + 1);
        // The comment's created_time carries this JVM's time zone offset rather than the +0000 the
        // real Graph API gives.
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
        comments.put(new JSONObject().put("id", id).put("message", message).put("created_time", now)
                .put("from", new JSONObject().put("id", user.getString("id")).put("name", user.getString("name"))));
        return id;
    }
}
