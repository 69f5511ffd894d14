/*
 * Stand-in for the ad server, the app catalogue's icons and the store page: serves the files of
 * one folder (system property stubs.www) over HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443,
 * with the self-signed certificate in stubs.keystore. The hosts file the build passes to the JVM
 * points adserver.example, appcatalog.example and play.google.com here. A test may serve other
 * contents under a path for a while with serve(path, bytes), or none with refuse(path).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static final Map<String, byte[]> served = new ConcurrentHashMap<>();
    private static final byte[] REFUSED = new byte[0];
    private static boolean started;

    private StandInServer() {
    }

    /** Starts both servers once for this JVM. Call it from within a test under Robolectric. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stubs.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        started = true;
    }

    /** Serves bytes under path until forget() is called. */
    public static void serve(String path, byte[] bytes) {
        served.put(path, bytes);
    }

    /** Answers 404 under path until forget() is called. */
    public static void refuse(String path) {
        served.put(path, REFUSED);
    }

    public static void forget() {
        served.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = served.get(path);
        Path file = Paths.get(System.getProperty("stubs.www"), path).normalize();
        if (body == null && file.startsWith(Paths.get(System.getProperty("stubs.www"))) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        }
        if (body == null || body == REFUSED) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
                : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".php") ? "application/json" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
