// Stand-in for the other-apps list server (the address the app names cannot be reached here): a
// small HTTP server on 127.0.0.1 serving the files of a folder, stubs/other_apps by default. In
// JSON files "{base}" becomes this server's address, so the list's thumbnail URLs point back here;
// a path with no file answers 404. Point the default SharedPreferences key otherAppsUrl at
// url("/apps.json") (a list of three apps) or url("/empty.json") (no apps).
package co.obmenia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class OtherAppsServer {

    /** The default folder, from the repository root (the working directory of runs and tests). */
    public static final String DEFAULT_ROOT = "stubs/other_apps";

    private final HttpServer server;

    private final Path root;

    private OtherAppsServer(HttpServer server, Path root) {
        this.server = server;
        this.root = root;
    }

    /** Starts on the given port (0: any free one), serving the default folder. */
    public static OtherAppsServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_ROOT));
    }

    /** Starts on the given port (0: any free one), serving the given folder. */
    public static OtherAppsServer start(int port, File folder) throws IOException {
        if (!folder.isDirectory()) {
            throw new IOException("no folder " + folder.getAbsolutePath());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final OtherAppsServer stub = new OtherAppsServer(http, folder.toPath().toAbsolutePath().normalize());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.serve(exchange);
            }
        });
        http.start();
        return stub;
    }

    /** The absolute address of a path on this server, e.g. url("/apps.json"). */
    public String url(String path) {
        return base() + (path.startsWith("/") ? path : "/" + path);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!"GET".equals(exchange.getRequestMethod()) || !file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String name = file.getFileName().toString();
            byte[] body = Files.readAllBytes(file);
            if (name.endsWith(".json")) {
                String text = new String(body, StandardCharsets.UTF_8).replace("{base}", base());
                body = text.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else if (name.endsWith(".png")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            }
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        } finally {
            exchange.close();
        }
    }

    /**
     * Runs by hand, from the repository root: [port] [folder]. Prints the list's address and
     * serves until stopped.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        OtherAppsServer stub = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("other-apps list: " + stub.url("/apps.json"));
        System.out.println("empty list: " + stub.url("/empty.json"));
    }
}
