/*
 * Binds an HttpServer to a loopback port chosen by the system (port 0) and starts it in the
 * constructor, so url() and iconUrl() are known only after construction and hold until stop(). The
 * feed is rebuilt from the shared entries list on every request, and report bodies are parsed as
 * URL-encoded form pairs and queued from the server's handler threads, so a caller can wait on a
 * queue with take() or poll().
 */
package catalogserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the app's catalog server, on a loopback port. It renders the feed of the entries
 * it holds (name, store URL, icon file) at /api/teluguapps.php, serves the icon files under
 * /icons/, and keeps the form fields of each report posted to /api/view.php or /api/error.php for
 * its caller to read.
 */
public final class CatalogServer {
    public static final Path ICONS = Paths.get("stubs/catalog/icons");

    public final List<String[]> entries;
    public final BlockingQueue<Map<String, String>> views = new LinkedBlockingQueue<>();
    public final BlockingQueue<Map<String, String>> errors = new LinkedBlockingQueue<>();
    public final BlockingQueue<String> iconsServed = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public CatalogServer(List<String[]> entries) throws IOException {
        this.entries = entries;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/teluguapps.php", exchange -> reply(exchange, 200, feed().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/api/view.php", exchange -> report(exchange, views));
        server.createContext("/api/error.php", exchange -> report(exchange, errors));
        server.createContext("/icons/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/icons/".length());
            Path icon = ICONS.resolve(name);
            if (name.contains("/") || !Files.isRegularFile(icon)) {
                reply(exchange, 404, new byte[0]);
                return;
            }
            iconsServed.add(name);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            reply(exchange, 200, Files.readAllBytes(icon));
        });
        server.start();
    }

    /** Entries from a data file: one line each, name, store URL and icon file apart by tabs. */
    public static CatalogServer fromFile(Path file) throws IOException {
        List<String[]> entries = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                entries.add(line.split("\t"));
            }
        }
        return new CatalogServer(entries);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String iconUrl(String icon) {
        return url() + "/icons/" + icon;
    }

    public String feed() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<apps>\n");
        for (String[] entry : entries) {
            xml.append("<app><appname>").append(escape(entry[0]))
                    .append("</appname><appurl>").append(escape(entry[1]))
                    .append("</appurl><iconurl>").append(escape(iconUrl(entry[2])))
                    .append("</iconurl></app>\n");
        }
        return xml.append("</apps>\n").toString();
    }

    public void stop() {
        server.stop(0);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void report(HttpExchange exchange, BlockingQueue<Map<String, String>> into) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        into.add(fields);
        reply(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
