/*
 * Replacement for the app's servers, used by the tests and the start: on 127.0.0.1:80 it answers
 * what the app asks of wallpaper-service.example (a category's image list, from catalogue.json),
 * push-server.example (keeps each posted registration) and wallpapers.example (the files in
 * images/), and 404 for anything else. stubs/hosts points those names at this machine.
 */
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    private static final File DIR = new File("stubs/server");
    private static final String IMAGES = "/RockWallpapers/";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Static, so posted registrations outlive stop and start. The list is copy-on-write because
     * server threads add to it while tests read it.
     */
    private static final List<Map<String, Object>> registrations = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    /** Starts the server unless it runs already. */
    public static synchronized void start() throws IOException {
        // A second start keeps the running server and the catalogue it loaded.
        if (server != null) {
            return;
        }
        // The catalogue is read once, so edits to it take effect only after a restart.
        final Map<?, ?> catalogue = MAPPER.readValue(new File(DIR, "catalogue.json"), Map.class);
        // Port 80 lets the app's plain host names, which stubs/hosts points here, reach it without
        // a port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, catalogue);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            // Cleared so that start can create a new server.
            server = null;
        }
    }

    /** The registrations posted to the push address, as JSON maps, oldest first. */
    public static List<Map<String, Object>> registrations() {
        return registrations;
    }

    @SuppressWarnings("unchecked")
    private static void answer(HttpExchange exchange, Map<?, ?> catalogue) throws IOException {
        // Repeated slashes are collapsed, so "//WallpaperWeb//image" matches
        // "/WallpaperWeb/image".
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String query = exchange.getRequestURI().getQuery();
        byte[] body = null;
        if (path.equals("/WallpaperWeb/image") && query != null && query.startsWith("categoryId=")) {
            // The whole rest of the query is the key: "categoryId=2000" looks up "2000", but
            // "categoryId=2000&x=1" finds nothing and answers [].
            Object images = catalogue.get(query.substring("categoryId=".length()));
            body = MAPPER.writeValueAsBytes(images == null ? Collections.emptyList() : images);
        } else if (path.equals("/WallpaperWeb/push/notifications/save")
                && exchange.getRequestMethod().equals("POST")) {
            registrations.add(MAPPER.readValue(exchange.getRequestBody(), Map.class));
            body = "{}".getBytes();
        } else if (path.startsWith(IMAGES) && !path.substring(IMAGES.length()).contains("/")) {
            File file = new File(DIR, "images/" + path.substring(IMAGES.length()));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        if (body == null) {
            // A length of -1 sends a response with no body.
            exchange.sendResponseHeaders(404, -1);
        } else {
            // Every file under the images prefix is labelled PNG, whatever its extension.
            exchange.getResponseHeaders().set("Content-Type",
                    path.startsWith(IMAGES) ? "image/png" : "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        // Closed on every path, including the 404.
        exchange.close();
    }
}
