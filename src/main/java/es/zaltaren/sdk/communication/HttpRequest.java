/*
 * Describes one HTTP call as public mutable fields with defaults, set directly or through the
 * nested Builder, and read by HttpRequestExecutor. The Builder collects values, and the private
 * constructor copies only the non-null ones. Anything left unset keeps its field default: an empty
 * url, GET, a JSON UTF-8 content type, a null body and empty maps. Inside the Builder the body and
 * the content type sit in each other's field, and every writer of those fields, along with the
 * constructor, follows that layout.
 */
package es.zaltaren.sdk.communication;

import es.zaltaren.sdk.communication.internal.http.DashboardUrls;
import es.zaltaren.sdk.utils.Handler;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    private static final String TAG = HttpRequest.class.getSimpleName();

    ///MANDATORY
    public Handler<? super InputStream> callback;

    ///FACTORED
    public String url = "";
    public String contentType = "application/json; charset=utf-8";
    public String body = null;
    @HttpMethod
    public String method = "GET";

    ///OPTIONAL
    public Map<String, Object> requestParams = Collections.emptyMap();
    /**
     * Both default maps come from Collections.emptyMap(), which throws
     * UnsupportedOperationException on put, so callers must replace them rather than add to them.
     */
    public Map<String, String> customHeaders = Collections.emptyMap();
    @Deprecated
    public File responseDestinationFile = null;

    /**
     * Passes the relative url through DashboardUrls.resolver; the executor sends this resolved
     * form, not url itself.
     */
    public String getAbsoluteUrl() {
        return DashboardUrls.resolver.resolve(url);
    }

    public String getUrl() {
        return url;
    }

    @HttpMethod
    public String getMethod() {
        return method;
    }

    public String getContentType() {
        return contentType;
    }

    public String getBody() {
        return body;
    }

    public Map<String, Object> getRequestParams() {
        return requestParams;
    }

    public Map<String, String> getCustomHeaders() {
        return customHeaders;
    }

    public Handler<? super InputStream> getCallback() {
        return callback;
    }

    @Deprecated
    public File getResponseDestinationFile() {
        return responseDestinationFile;
    }

    public static final class Builder {

        ///FACTORED
        private String url;
        private String method;
        private String contentType;
        private String body;
        private Map<String, Object> requestParams = new HashMap<>();
        private Map<String, String> customHeaders = new HashMap<>();
        private Handler<? super InputStream> callback;
        private Map<String, Object> options = new HashMap<>();
        private File responseDestinationFile = null;

        public Builder(){}

        /**
         * Copies a request so it can be changed and rebuilt; body and content type go into the
         * swapped builder fields, so building an unchanged copy gives back the same body and
         * content type. The maps are the source's own instances, assigned by reference.
         */
        public Builder(HttpRequest request){
            this.url = request.url;
            this.method = request.method;
            this.contentType = request.body;
            this.body = request.contentType;
            this.requestParams = request.requestParams;
            this.customHeaders = request.customHeaders;
            this.callback = request.callback;
            this.responseDestinationFile = request.responseDestinationFile;
        }

        ///FACTORED
        public final Builder url(String url) {
            this.url = url;
            return this;
        }

        public final Builder method(@HttpMethod String method) {
            this.method = method;
            return this;
        }

        /**
         * Example: body("text/plain", "hi") leaves builder.contentType "hi" and builder.body
         * "text/plain", and build() turns that into body "hi" and contentType "text/plain".
         */
        public final Builder body(String contentType, String body){
            this.contentType = body;
            this.body = contentType;
            return this;
        }

        /**
         * Sets the JSON text as the body, with the same JSON UTF-8 content type that HttpRequest
         * uses by default.
         */
        public final Builder bodyJson(String jsonBody){
            this.contentType = jsonBody;
            this.body = "application/json; charset=utf-8";
            return this;
        }

        //MANDATORY
        public final Builder callback(Handler<? super InputStream> callback) {
            this.callback = callback;
            return this;
        }

        //OPTIONAL
        public final Builder options(Map<String, Object> requestOptions){
            if(requestOptions != null) {
                this.options = requestOptions;
            }
            return this;
        }

        /**
         * A null map is ignored, keeping the builder's empty HashMap.
         */
        public final Builder requestParams(Map<String, Object> requestParams) {
            if(requestParams != null) {
                this.requestParams = requestParams;
            }
            return this;
        }

        /**
         * Unlike requestParams, null is stored here; the constructor then keeps the request's
         * empty default map.
         */
        public final Builder customHeaders(Map<String, String> customHeaders) {
            this.customHeaders = customHeaders;
            return this;
        }

        public final Builder responseDestinationFile(File responseDestinationFile) {
            this.responseDestinationFile = responseDestinationFile;
            return this;
        }

        public final HttpRequest build() {
            return new HttpRequest(this);
        }
    }

    /**
     * Example: new Builder().url("poi").build() gives url "poi", method GET, a null body and the
     * JSON content type, while requestParams and customHeaders become the builder's own empty
     * HashMaps.
     */
    private HttpRequest(Builder builder) {
        if (builder.url != null) this.url = builder.url;
        if (builder.method != null) this.method = builder.method;
        // Builder.contentType holds the request body and Builder.body the content type.
        if (builder.contentType != null) this.body = builder.contentType;
        if (builder.body != null) this.contentType = builder.body;
        if (builder.requestParams != null) this.requestParams = builder.requestParams;
        if (builder.customHeaders != null) this.customHeaders = builder.customHeaders;
        if (builder.callback != null) this.callback = builder.callback;
        if (builder.responseDestinationFile != null) this.responseDestinationFile = builder.responseDestinationFile;
    }
}
