package com.vk.standin;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the API server (the hosts in com.vk.api.ApiClient.hosts), for the methods this
 * program calls: chronicle.getPresets answers with the presets data file, utils.getServerTime with
 * this machine's clock (plus an optional skew), any other method with an API error. Past three
 * requests a second it answers error 6, as a loaded server does.
 * <p>
 * It listens on this machine as an HTTPS proxy: the client's CONNECT to "host:443" is accepted and
 * TLS is then spoken on the same connection with a certificate for the API host names. The JVM
 * settings https.proxyHost/https.proxyPort point the app's HTTPS traffic here, and
 * javax.net.ssl.trustStore holds the certificate (README, "The stand-in API server").
 */
public final class ApiServer implements Closeable {
    private static final int ERROR_UNKNOWN_METHOD = 3;
    private static final int ERROR_TOO_MANY_REQUESTS = 6;
    private static final int REQUESTS_PER_SECOND = 3;

    private final ArrayDeque<Long> recentRequests = new ArrayDeque<>();
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();

    private final ServerSocket serverSocket;
    private final SSLSocketFactory tlsFactory;
    private final File presetsFile;
    private final long clockSkewSeconds;
    private volatile boolean closed;

    /**
     * @param port             0 picks a free port
     * @param keyStore         PKCS12 key store with the certificate and key for the API hosts
     * @param clockSkewSeconds added to this machine's clock in utils.getServerTime
     */
    public ApiServer(int port, File keyStore, char[] password, File presetsFile, long clockSkewSeconds) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        this.tlsFactory = context.getSocketFactory();
        this.presetsFile = presetsFile;
        this.clockSkewSeconds = clockSkewSeconds;
        this.serverSocket = new ServerSocket(port);
        Thread acceptor = new Thread(this::acceptLoop, "ApiServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * Stops listening and drops the open connections, as a server going down does.
     */
    @Override
    public void close() throws IOException {
        closed = true;
        serverSocket.close();
        for (Socket connection : connections) {
            connection.close();
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                final Socket socket = serverSocket.accept();
                connections.add(socket);
                Thread worker = new Thread(() -> serve(socket), "ApiServer-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                if (!closed) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            String head = readHead(plain.getInputStream());
            if (head == null || !head.startsWith("CONNECT ")) {
                plain.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            plain.getOutputStream().flush();
            try (SSLSocket tls = (SSLSocket) tlsFactory.createSocket(plain, plain.getInetAddress().getHostName(), plain.getPort(), true)) {
                tls.setUseClientMode(false);
                InputStream in = tls.getInputStream();
                OutputStream out = tls.getOutputStream();
                String request;
                while (!closed && (request = readHead(in)) != null) {
                    answer(request, in, out);
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            connections.remove(socket);
        }
    }

    /**
     * Reads a request line with its headers, up to the empty line; null at the end of the stream.
     */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                return head.toString("ISO-8859-1");
            }
        }
        return null;
    }

    private void answer(String head, InputStream in, OutputStream out) throws IOException {
        String[] lines = head.split("\r\n");
        String[] requestLine = lines[0].split(" ");
        int contentLength = 0;
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0 && lines[i].substring(0, colon).trim().toLowerCase(Locale.US).equals("content-length")) {
                contentLength = Integer.parseInt(lines[i].substring(colon + 1).trim());
            }
        }
        byte[] body = new byte[contentLength];
        int read = 0;
        while (read < contentLength) {
            int n = in.read(body, read, contentLength - read);
            if (n < 0) {
                throw new IOException("body cut short");
            }
            read += n;
        }

        String path = requestLine.length > 1 ? requestLine[1] : "/";
        int query = path.indexOf('?');
        String method = path.startsWith("/method/") ? path.substring("/method/".length(), query >= 0 ? query : path.length()) : "";

        String json = respond(method);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /**
     * Counts this request against the limit of REQUESTS_PER_SECOND; false when it is over.
     */
    private synchronized boolean withinRateLimit() {
        long now = System.nanoTime();
        while (!recentRequests.isEmpty() && now - recentRequests.peekFirst() > 1000000000L) {
            recentRequests.pollFirst();
        }
        recentRequests.addLast(now);
        return recentRequests.size() <= REQUESTS_PER_SECOND;
    }

    private String respond(String method) throws IOException {
        if (!withinRateLimit()) {
            return error(ERROR_TOO_MANY_REQUESTS, "Too many requests per second");
        }
        switch (method) {
            case "chronicle.getPresets":
                return "{\"response\":" + new String(Files.readAllBytes(presetsFile.toPath()), StandardCharsets.UTF_8) + "}";
            case "utils.getServerTime":
                return "{\"response\":" + (System.currentTimeMillis() / 1000L + clockSkewSeconds) + "}";
            default:
                return error(ERROR_UNKNOWN_METHOD, "Unknown method passed: " + method);
        }
    }

    private static String error(int code, String message) throws IOException {
        StringWriter text = new StringWriter();
        JsonGenerator json = new JsonFactory().createGenerator(text);
        json.writeStartObject();
        json.writeFieldName("error");
        json.writeStartObject();
        json.writeNumberField("error_code", code);
        json.writeStringField("error_msg", message);
        json.writeEndObject();
        json.writeEndObject();
        json.close();
        return text.toString();
    }

    /**
     * Runs the server until the process ends: ApiServer [port [key store [presets file [clock skew
     * seconds]]]].
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("https.proxyPort", 8443);
        File keyStore = new File(args.length > 1 ? args[1] : "target/standin/server.p12");
        File presets = new File(args.length > 2 ? args[2] : "stubs/api-server/presets.json");
        long skew = args.length > 3 ? Long.parseLong(args[3]) : 0;
        ApiServer server = new ApiServer(port, keyStore, "standin".toCharArray(), presets, skew);
        System.out.println("Stand-in API server on port " + server.getPort());
        Thread.currentThread().join();
    }
}
