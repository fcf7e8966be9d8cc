package app.http;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The request data that HttpRequest fills and AsyncRequest sends: one HTTP exchange per send(),
 * without following redirects (AsyncRequest follows one itself).
 * Method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 PATCH; 1, 2 and 4 carry a body.
 */
public class ActivityUtils {

    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "PATCH"};
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build();

    public final int method;
    public final String url;
    public String query;
    public RequestBody body;
    /** HTTP headers, as given to HttpRequest.addParams */
    public final Map<String, String> params = new HashMap<>();
    /** More HTTP headers */
    public final Map<String, String> headers = new HashMap<>();

    public ActivityUtils(int method, String url) {
        this.method = method;
        this.url = url;
    }

    /**
     * Sends the request to the given URL (the query string is appended) with the file, if any,
     * as the body. A failure to connect gives status 0.
     */
    public HttpResponse send(String url, File file) {
        String target = (query == null || query.isEmpty()) ? url
                : url + (url.contains("?") ? "&" : "?") + query;
        try {
            okhttp3.RequestBody payload = null;
            if (file != null) {
                payload = okhttp3.RequestBody.create(Files.readAllBytes(file.toPath()),
                        MediaType.parse("application/octet-stream"));
            } else if (body != null) {
                payload = okhttp3.RequestBody.create(body.content,
                        body.contentType == null ? null : MediaType.parse(body.contentType));
            } else if (method == 1 || method == 2 || method == 4) {
                payload = okhttp3.RequestBody.create(new byte[0], null);
            }
            Request.Builder builder = new Request.Builder().url(target)
                    .method(METHODS[method], payload);
            for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
            for (Map.Entry<String, String> e : params.entrySet()) builder.header(e.getKey(), e.getValue());
            try (Response r = CLIENT.newCall(builder.build()).execute()) {
                HttpResponse response = new HttpResponse(r.code());
                Map<String, List<String>> fields = new HashMap<>();
                for (String name : r.headers().names()) fields.put(name, r.headers(name));
                response.setHeaders(fields);
                ResponseBody rb = r.body();
                response.body = (rb == null) ? null : rb.bytes();
                return response;
            }
        } catch (IOException | IllegalArgumentException e) {
            return new HttpResponse(0);
        }
    }

    /**
     * A request body and its content type.
     */
    public static class RequestBody {
        public final byte[] content;
        public final String contentType;

        /** The pairs form-urlencoded in UTF-8 */
        public RequestBody(List<NameValuePair> pairs) {
            this.content = NameValuePair.toQueryString(pairs, "UTF-8").getBytes(StandardCharsets.UTF_8);
            this.contentType = "application/x-www-form-urlencoded";
        }

        public RequestBody(byte[] content, String contentType) {
            this.content = (content == null) ? new byte[0] : content;
            this.contentType = contentType;
        }
    }
}
