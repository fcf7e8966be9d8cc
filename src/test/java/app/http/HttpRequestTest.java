/*
 * Runs HttpRequest end to end against a real HTTP server on a loopback port, started before and
 * stopped after each test. The server echoes the method, the X-MOBILE-APP header, the raw query
 * and the body as one pipe-separated line, so each assertion shows how HttpRequest encoded its
 * request. It also adds a Location header and answers 404 for /missing. send turns the
 * asynchronous callback into a blocking call through Host.await.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is read back from the bound address
        // once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the method, the header X-MOBILE-APP, the query and the body; /missing is a 404
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String text = exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("X-MOBILE-APP")
                    + "|" + exchange.getRequestURI().getRawQuery() + "|" + body;
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Location", "/moved");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private HttpResponse send(int method, String path, List<NameValuePair> pairs) throws Exception {
        // A one-slot array, because the callback lambda can only capture effectively final locals.
        final HttpResponse[] result = new HttpResponse[1];
        HttpRequest request = new HttpRequest(method, base + path, pairs, response -> result[0] = response);
        // The echo carries "key" in the header slot, so addParams sets request headers on this
        // request.
        request.addParams(Collections.singletonMap("X-MOBILE-APP", "key"));
        request.execute(new File[0]);
        // Fails the test if the callback never fires, instead of returning null to the caller.
        assertTrue("no response reached the callback", Host.await(() -> result[0] != null));
        return result[0];
    }

    @Test
    public void getAndPostReachTheServerAndComeBackOnTheMainThread() throws Exception {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new NameValuePair("device_id", "a b"));

        // Method code 0 sends GET and puts the pairs in the query: "a b" arrives as device_id=a+b,
        // and the body after the last pipe is empty.
        HttpResponse get = send(0, "/credentials", pairs);
        assertEquals(200, get.statusCode);
        // The server's Location header reaches the response headers map.
        assertEquals("/moved", get.headers.get("Location"));
        assertEquals("GET|key|device_id=a+b|", get.getBodyText());

        // Code 1 sends POST with the same pairs form-encoded in the body; getRawQuery returns
        // null, which the string concatenation prints as "null".
        HttpResponse post = send(1, "/terms/1", pairs);
        assertEquals("POST|key|null|device_id=a+b", post.getBodyText());
    }

    @Test
    public void clientErrorComesBackWithStatusAndBody() throws Exception {
        // Code 3 sends DELETE with null pairs. The 404 still reaches the callback with its status
        // and body, and isError reports it.
        HttpResponse response = send(3, "/missing", null);
        assertEquals(404, response.statusCode);
        assertTrue(response.isError());
        assertEquals("DELETE|key|null|", response.getBodyText());
    }
}
