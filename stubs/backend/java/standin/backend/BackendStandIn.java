package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had here (README "Stand-ins"). One local server
 * answers the hosts that the app's Retrofit services name (https://push.vendor.example,
 * https://rollout.service.example, ...) from its own state: what a request stores, a later request
 * reads. The app's URLs stay as they are: once started, this JVM's proxy setting sends requests for
 * the hosts with endpoints here to this server, which tunnels them (HTTP CONNECT) to its own HTTPS
 * server; that one shows the certificate of the keystore named by -Dbackend.standin.keystore, which
 * the JVM's trust store (-Djavax.net.ssl.trustStore, both made by keytool at build time) trusts.
 * Each area's endpoints stand in a file of their own, registered in {@link #AREAS}: an area adds
 * its file beside these and one line there (and a host that make-keys.sh doesn't list yet to HOSTS).
 */
public final class BackendStandIn {

    /** One line per area file; each registers its endpoints and keeps its own state. */
    private static final List<Consumer<BackendStandIn>> AREAS = List.of(
            SentMail::register,
            ConfigEndpoints::register,
            PushEndpoints::register,
            BreachEndpoints::register,
            EmailAliasEndpoints::register,
            ReferralEndpoints::register,
            InsuranceEndpoints::register,
            ChatEndpoints::register,
            CircleEndpoints::register,
            DriveEndpoints::register,
            StreetViewEndpoints::register,
            MediaEndpoints::register,
            WebClientEndpoints::register,
            AnalyticsEndpoints::register
    );

    private static BackendStandIn running;

    /** A request as an endpoint sees it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathParams;
        public final String body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, String host, String path, Map<String, String> query,
                Map<String, String> pathParams, String body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.host = host;
            this.path = path;
            this.query = query;
            this.pathParams = pathParams;
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body read as JSON into the given type. */
        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    /** An answer: status, content type and body. */
    public static final class Response {
        final int status;
        final String contentType;
        final String body;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** A binary body (an image), sent instead of the text body when set. */
        byte[] bytes;

        private Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** The same answer with one more response header (such as Location). */
        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public static Response json(int status, Object value) {
            return new Response(status, "application/json", value instanceof String ? (String) value : GSON.toJson(value));
        }

        public static Response text(int status, String body) {
            return new Response(status, "text/plain", body);
        }

        public static Response bytes(int status, String contentType, byte[] bytes) {
            Response response = new Response(status, contentType, "");
            response.bytes = bytes;
            return response;
        }
    }

    /** One endpoint: reads the request and the area's state, answers. */
    public interface Endpoint {
        Response answer(Request request) throws IOException;
    }

    public static final Gson GSON = new Gson();

    private final Map<String, List<Route>> routesByHost = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> areas = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private HttpsServer httpsServer;
    private HttpServer httpServer;
    private ServerSocket proxySocket;
    private ProxySelector proxySelector;

    private record Route(String method, String[] segments, Endpoint endpoint) { }

    private BackendStandIn() { }

    /**
     * Starts the stand-in once for this class loader (later calls give the running one, and point
     * the proxy setting back at it should another class loader's stand-in, as in a second
     * Robolectric sandbox, have taken it).
     */
    public static synchronized BackendStandIn start() {
        if (running != null && ProxySelector.getDefault() != running.proxySelector) {
            running.installProxySelector();
        }
        if (running == null) {
            BackendStandIn standIn = new BackendStandIn();
            for (Consumer<BackendStandIn> area : AREAS) {
                area.accept(standIn);
            }
            try {
                standIn.open();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
            running = standIn;
        }
        return running;
    }

    /** The state of one area file, as that file registered it. */
    public <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Registers an area's state object, so tests and other areas reach it through {@link #area}. */
    public <T> T keep(T areaState) {
        areas.put(areaState.getClass(), areaState);
        return areaState;
    }

    /**
     * Answers method and path on host; a path segment written "{name}" matches any one segment,
     * handed on in {@link Request#pathParams}.
     */
    public void route(String host, String method, String path, Endpoint endpoint) {
        routesByHost.computeIfAbsent(host.toLowerCase(Locale.ROOT), h -> Collections.synchronizedList(new ArrayList<>()))
                .add(new Route(method, segments(path), endpoint));
    }

    private void open() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        httpsServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        httpsServer.createContext("/", this::handle);
        httpsServer.setExecutor(executor);
        httpsServer.start();
        httpServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        httpServer.createContext("/", this::handle);
        httpServer.setExecutor(executor);
        httpServer.start();
        proxySocket = new ServerSocket(0, 50, loopback);
        executor.execute(this::acceptProxyConnections);
        installProxySelector();
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("backend.standin.keystore");
        if (path == null) {
            throw new IllegalStateException("-Dbackend.standin.keystore is not set (app/pom.xml sets it for the tests)");
        }
        char[] password = System.getProperty("backend.standin.keystore.password", "stand-in").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** Requests for a host with endpoints here go through this server; all others as before. */
    private void installProxySelector() {
        ProxySelector previous = ProxySelector.getDefault();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, proxySocket.getLocalSocketAddress());
        proxySelector = new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && routesByHost.containsKey(host.toLowerCase(Locale.ROOT))) {
                    return List.of(proxy);
                }
                return previous != null ? previous.select(uri) : List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                if (previous != null) {
                    previous.connectFailed(uri, sa, ioe);
                }
            }
        };
        ProxySelector.setDefault(proxySelector);
    }

    private void acceptProxyConnections() {
        while (!proxySocket.isClosed()) {
            try {
                Socket client = proxySocket.accept();
                executor.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * A CONNECT (https) is answered "established" and its bytes go on to the HTTPS server; a plain
     * proxied http request goes on, head and all, to the HTTP server.
     */
    private void tunnel(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String requestLine = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            int port;
            if (requestLine.startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                head = new byte[0];
                port = httpsServer.getAddress().getPort();
            } else {
                port = httpServer.getAddress().getPort();
            }
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), port)) {
                server.getOutputStream().write(head);
                executor.execute(() -> pump(in, server));
                pump(server.getInputStream(), client);
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last4 = 0;
        int b;
        while (last4 != 0x0D0A0D0A && (b = in.read()) != -1) {
            head.write(b);
            last4 = (last4 << 8) | b;
        }
        return head.toByteArray();
    }

    private static void pump(InputStream from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = from.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // One side closed.
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"))
                    .replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            URI uri = exchange.getRequestURI();
            InputStream requestBody = exchange.getRequestBody();
            // A client may gzip what it sends (the Google API clients do, by default).
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                requestBody = new GZIPInputStream(requestBody);
            }
            String body = new String(requestBody.readAllBytes(), StandardCharsets.UTF_8);
            Response response = Response.json(404, Map.of("error", "no endpoint " + exchange.getRequestMethod() + " " + uri.getPath()));
            Map<String, String> params = new LinkedHashMap<>();
            for (Route route : routesByHost.getOrDefault(host, List.of())) {
                params.clear();
                if (route.method.equals(exchange.getRequestMethod()) && matches(route.segments, segments(uri.getPath()), params)) {
                    response = route.endpoint.answer(new Request(exchange, host, uri.getPath(), query(uri.getRawQuery()), params, body));
                    break;
                }
            }
            byte[] bytes = response.bytes != null ? response.bytes : response.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", response.contentType + "; charset=utf-8");
            response.headers.forEach(exchange.getResponseHeaders()::set);
            exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static String[] segments(String path) {
        String trimmed = path == null ? "" : path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }

    private static boolean matches(String[] pattern, String[] path, Map<String, String> params) {
        if (pattern.length != path.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            } else if (!pattern[i].equals(path[i])) {
                return false;
            }
        }
        return true;
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** Reads a data file of the stand-in from the class path (stubs/backend/data). */
    static <T> T data(String name, Class<T> type) {
        InputStream in = BackendStandIn.class.getResourceAsStream("/standin/backend/" + name);
        if (in == null) {
            throw new IllegalStateException("stand-in data file missing: " + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
