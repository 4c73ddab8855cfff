package com.fennorix.util.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HttpUtilTest {
    private static final byte[] FILE = "file bytes \u0001\u0002".getBytes(StandardCharsets.ISO_8859_1);

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private HttpServer server;
    private String base;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream body = exchange.getRequestBody();
            if ("deflate".equals(exchange.getRequestURI().getQuery())) {
                body = new InflaterInputStream(body);
            }
            requests.add(exchange.getRequestMethod() + " " + new String(body.readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, 200, "ok\nline".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/json", exchange -> reply(exchange, 200, deflate("{\"Array\":[1,2]}")));
        server.createContext("/object", exchange -> reply(exchange, 200, deflate("{\"a\":1}")));
        server.createContext("/files/data.bin", exchange -> reply(exchange, 200, FILE));
        server.createContext("/fail", exchange -> reply(exchange, 500, new byte[0]));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] deflate(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String closedPortUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/files/data.bin";
        }
    }

    @Test
    public void httpPostSendsTheFormPlainOrDeflatedAndReportsTheStatus() {
        HashMap<String, String> form = new HashMap<>();
        form.put("name", "\u73a9\u5bb6");
        List<String> heard = new ArrayList<>();
        HttpListener listener = (success, msg) -> heard.add(success + " " + msg);

        HttpUtil.httpPost(base + "/echo", form, listener, false);
        HttpUtil.httpPost(base + "/echo?deflate", form, listener, true);
        HttpUtil.httpPost(base + "/fail", form, listener, false);

        String encoded = "POST name=%E7%8E%A9%E5%AE%B6";
        assertEquals(List.of(encoded, encoded), requests);
        assertEquals(List.of("1 ok\nline", "1 ok\nline", "0 post failed, httpStatusCode=500"), heard);
    }

    @Test
    public void httpGetPostsAndJoinsTheLines() {
        assertEquals("okline", HttpUtil.httpGet(base + "/echo").toString());
        assertEquals(List.of("POST "), requests);
        assertNull(HttpUtil.httpGet(base + "/fail"));
    }

    @Test
    public void fetchJsonInflatesAndReturnsTheArrayOrTheObject() throws Exception {
        assertEquals(2, ((JSONArray) HttpUtil.fetchJson(base + "/json")).length());
        assertEquals(1, ((JSONObject) HttpUtil.fetchJson(base + "/object")).getInt("a"));
        assertNull(HttpUtil.fetchJson(base + "/fail"));
    }

    @Test
    public void downloadFileSavesTheBytesOrFails() throws Exception {
        File target = new File(temp.getRoot(), "dir/data.bin");

        assertTrue(HttpUtil.downloadFile(target, base + "/files/data.bin"));
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));
        assertFalse(HttpUtil.downloadFile(new File(temp.getRoot(), "missing.bin"), base + "/missing"));
        String unreachable = closedPortUrl();
        assertThrows(IOException.class, () -> HttpUtil.downloadFile(new File(temp.getRoot(), "x.bin"), unreachable));
    }

    @Test
    public void downloadToFileSavesTheBytesAndReportsProgressOrErrors() throws Exception {
        File target = new File(temp.getRoot(), "dir/data.bin");
        List<String> events = new ArrayList<>();
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onProgress(int currentLength, int contentLength) {
                events.add(currentLength + "/" + contentLength);
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(String msg) {
                events.add("error");
            }
        };

        assertTrue(HttpUtil.downloadToFile(base + "/files/data.bin", target, listener));
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));
        assertEquals(List.of(FILE.length + "/" + FILE.length, "complete"), events);
        events.clear();
        assertFalse(HttpUtil.downloadToFile(base + "/missing", target, listener));
        assertFalse(HttpUtil.downloadToFile(closedPortUrl(), target, listener));
        assertFalse(HttpUtil.downloadToFile("no url", target, listener));
        assertEquals(List.of("error", "error", "error"), events);
    }

    @Test
    public void getFileNameTakesTheLastPathSegment() {
        assertEquals("data.bin", HttpUtil.getFileName("http://127.0.0.1/files/data.bin?v=2"));
        assertNull(HttpUtil.getFileName("no url"));
    }
}
