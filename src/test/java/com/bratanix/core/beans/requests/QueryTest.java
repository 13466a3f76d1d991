/*
 * Before each test, an HttpServer from the JDK starts on a free local port. Its one handler stores
 * the method, headers and body of the last request it got, then answers 200 with no body. Each
 * test sends through a Query implementation and then reads those fields to check what went over
 * the wire. The handler writes the fields on the server's thread, and the test reads them once
 * sendQuery has returned.
 */
package com.bratanix.core.beans.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratanix.core.beans.Constants;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The three queries against a server in this test that keeps the last request it got. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    private HttpServer server;
    private String url;
    private String method;
    private Headers headers;
    private String body;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reports when url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A length of -1 means the response has no body, so the exchange ends after the
            // headers.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/q";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void jsonQueryPostsUtf8JsonWithTheCookieAndGivesNullWhenUnreachable() throws Exception {
        Map<String, Object> data = new HashMap<>();
        // The non-ASCII name checks that the JSON body is sent as UTF-8.
        data.put("name", "Zoë");
        data.put("tags", Arrays.asList("rock", "live"));
        Map<String, String> given = new HashMap<>();
        given.put(Constants.COOKIES, "session=1");
        assertEquals(200, new JsonQuery().sendQuery(data, url, given).getStatusLine().getStatusCode());
        assertEquals("POST", method);
        assertEquals(Constants.APPLICATION_JSON, headers.getFirst(Constants.CONTENT_TYPE));
        assertEquals("session=1", headers.getFirst(Constants.COOKIES));
        JSONObject json = new JSONObject(body);
        assertEquals("Zoë", json.getString("name"));
        assertEquals("live", json.getJSONArray("tags").getString(1));

        // With the server stopped, the same POST cannot connect. JsonQuery reports that as null
        // rather than throwing.
        server.stop(0);
        assertNull(new JsonQuery().sendQuery(data, url, null));
    }

    @Test
    public void jsonQueryLeavesTheCallerABodyThatComesAfterTwoSeconds() throws Exception {
        // This handler promises a 4-byte body and flushes the headers. It then sleeps 2500 ms
        // before writing "done". sendQuery can return on the headers, so reading the entity has to
        // outlast the pause.
        server.createContext("/slow", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().flush();
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseBody().write("done".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        // Null data and null headers are passed, so JsonQuery has to send without a payload.
        HttpResponse response = new JsonQuery().sendQuery(null, url.replace("/q", "/slow"), null);
        assertEquals("done", EntityUtils.toString(response.getEntity()));
    }

    @Test
    public void getQuerySendsTheGivenHeaders() {
        Map<String, String> given = new HashMap<>();
        given.put("Accept", "application/json");
        // The data map is empty, and only the headers shape this GET.
        assertEquals(200, new GetQuery().sendQuery(new HashMap<String, Object>(), url, given)
                .getStatusLine().getStatusCode());
        assertEquals("GET", method);
        assertEquals("application/json", headers.getFirst("Accept"));
    }

    @Test
    public void postQueryWithUploadSendsTextPartsAndTheFileAsImageOnlyWhenGiven() throws Exception {
        // A temp file's name differs on each run, so the disposition is checked against
        // file.getName().
        File file = File.createTempFile("upload", ".png");
        Files.write(file.toPath(), "picture-bytes".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> data = new HashMap<>();
        data.put("title", "Stage");
        data.put(Constants.FILE, file);
        new PostQueryWithUpload().sendQuery(data, url, null);
        // The Content-Type carries a boundary after the media type, hence startsWith.
        assertTrue(headers.getFirst(Constants.CONTENT_TYPE).startsWith("multipart/form-data"));
        // The \r\n right after the title's name shows it is a plain text part with no filename.
        assertTrue(body.contains("name=\"title\"\r\n") && body.contains("Stage"));
        assertTrue(body.contains("name=\"image\"; filename=\"" + file.getName() + "\""));
        assertTrue(body.contains("picture-bytes"));

        // Without Constants.FILE in the map, the request must carry no image part at all.
        data = new HashMap<>();
        data.put("title", "Stage");
        new PostQueryWithUpload().sendQuery(data, url, null);
        assertTrue(body.contains("name=\"title\""));
        assertFalse(body.contains("name=\"image\""));
    }
}
