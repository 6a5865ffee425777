/*
 * Stand-in for the app's feed server (content server): it serves the app's feeds from JSON data
 * files, on 127.0.0.1 only. Plain JDK (com.sun.net.httpserver), no JSON parsing: files are served
 * as they are, except that every "{{BASE}}" in a text file is replaced by this server's base URL
 * (for example http://127.0.0.1:PORT), so data files can point back at the server.
 *
 * Feeds folder: the system property "feedserver.root" if set, else "stubs/feeds" under the working
 * directory if it exists, else the classpath resource folder "feeds/".
 *
 * Path rule: the request path maps to a file under the feeds folder.
 *   "/"                        -> index.json
 *   "/www.news-site.example/masterfeed.json" -> www.news-site.example/masterfeed.json (the app's
 *   setting citynews.feed.host sends a request for another host here under /<that host>/<path>)
 *   "/toronto/masterfeed.json" -> toronto/masterfeed.json
 *   a trailing "/" is dropped, and a last segment without "." gets ".json" appended:
 *   "/wp-json/rdm-grcn/v2/articles/some-slug" -> wp-json/rdm-grcn/v2/articles/some-slug.json
 * Paging: a query with "paged=N" (the last one wins, Retrofit may append a second copy) serves
 *   "<file without extension>-page<N><extension>", e.g. episodes.json?paged=2&count=10 ->
 *   episodes-page2.json. If that file is missing but "-page1" exists, the answer is
 *   {"episodes":[]}, which makes the app's paging source stop; otherwise 404. Without "paged",
 *   a missing file falls back to its "-page1" file.
 * Other query parameters are ignored. Missing files give 404, paths with ".." give 400, methods
 * other than GET, HEAD and POST give 405. Every request's raw path and query is recorded in
 * requests(); a POST is answered as a GET of its path, its body recorded in posts().
 */
package com.prilano.feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FeedServer {

    private static final String BASE_TOKEN = "{{BASE}}";
    private static final String EMPTY_EPISODES = "{\"episodes\":[]}";

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Path root; // null: read from the classpath folder "feeds/"
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> posts = new CopyOnWriteArrayList<>();

    private FeedServer(HttpServer server, ExecutorService executor, Path root) {
        this.server = server;
        this.executor = executor;
        this.root = root;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static FeedServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "feedserver");
            t.setDaemon(true);
            return t;
        });
        FeedServer fs = new FeedServer(http, executor, findRoot());
        http.createContext("/", fs::handle);
        http.setExecutor(executor);
        http.start();
        return fs;
    }

    /** For example "http://127.0.0.1:8080", without a trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every request's path, plus "?" and the query when there is one, in arrival order. */
    public List<String> requests() {
        return requests;
    }

    /** Every POST's raw path, a space and its body, in arrival order. */
    public List<String> posts() {
        return posts;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        FeedServer fs = start(port);
        System.out.println(fs.baseUrl());
        new CountDownLatch(1).await(); // blocks until the process is killed
    }

    private static Path findRoot() {
        String prop = System.getProperty("feedserver.root");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path local = Paths.get("stubs", "feeds");
        if (Files.isDirectory(local)) {
            return local;
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            requests.add(rawQuery == null ? rawPath : rawPath + "?" + rawQuery);

            String method = ex.getRequestMethod();
            if (method.equals("POST")) {
                posts.add(rawPath + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else if (!method.equals("GET") && !method.equals("HEAD")) {
                send(ex, 405, "text/plain", "method not allowed\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rel = toRelativePath(ex.getRequestURI().getPath());
            if (rel == null) {
                send(ex, 400, "text/plain", "bad path\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String paged = lastParam(rawQuery, "paged");
            byte[] body;
            if (paged != null) {
                body = read(pageFile(rel, paged));
                if (body == null && read(pageFile(rel, "1")) != null) {
                    send(ex, 200, "application/json", EMPTY_EPISODES.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else {
                body = read(rel);
                if (body == null) {
                    body = read(pageFile(rel, "1")); // a paged feed asked for without "paged"
                }
            }
            if (body == null) {
                send(ex, 404, "text/plain", ("not found: " + rel + "\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = contentType(rel);
            if (isText(type)) {
                String text = new String(body, StandardCharsets.UTF_8).replace(BASE_TOKEN, baseUrl);
                body = text.getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, type, body);
        } finally {
            ex.close();
        }
    }

    /** Maps a decoded request path to a relative file path, or null if it escapes the folder. */
    static String toRelativePath(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        if (p.isEmpty()) {
            return "index.json";
        }
        for (String seg : p.split("/")) {
            if (seg.isEmpty() || seg.equals(".") || seg.equals("..") || seg.contains("\\")) {
                return null;
            }
        }
        String last = p.substring(p.lastIndexOf('/') + 1);
        return last.contains(".") ? p : p + ".json";
    }

    private static String pageFile(String rel, String page) {
        int slash = rel.lastIndexOf('/');
        int dot = rel.lastIndexOf('.');
        if (dot <= slash) {
            return rel + "-page" + page;
        }
        return rel.substring(0, dot) + "-page" + page + rel.substring(dot);
    }

    private static String lastParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        String value = null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        // Page numbers only, so a query cannot pick an arbitrary file.
        return value != null && value.matches("\\d{1,6}") ? value : null;
    }

    private byte[] read(String rel) throws IOException {
        if (root != null) {
            Path file = root.resolve(rel).normalize();
            if (!file.startsWith(root.normalize()) || !Files.isRegularFile(file)) {
                return null;
            }
            return Files.readAllBytes(file);
        }
        ClassLoader cl = FeedServer.class.getClassLoader();
        try (InputStream in = cl == null ? null : cl.getResourceAsStream("feeds/" + rel)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null; // a directory on some class loaders
        }
    }

    private static String contentType(String rel) {
        String name = rel.toLowerCase();
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".xml")) return "text/xml";
        if (name.endsWith(".html")) return "text/html";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static boolean isText(String type) {
        return type.equals("application/json") || type.startsWith("text/");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        boolean text = isText(type);
        ex.getResponseHeaders().set("Content-Type", text ? type + "; charset=utf-8" : type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
