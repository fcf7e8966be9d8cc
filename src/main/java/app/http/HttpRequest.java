package app.http;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequest extends AsyncRequest<File, Void, HttpResponse> {

    public interface ResponseCallback {
        void onResponse(HttpResponse whttpRespResponse);
    }

    public final ResponseCallback callback;
    public final ActivityUtils requestData;
    public final Map<String, String> params = new HashMap<>();
    public final List<NameValuePair> headers = new ArrayList<>();

    /**
     * Constructor #0
     * @param method request method code
     * @param url the target endpoint
     */
    public HttpRequest(int method, String url, ResponseCallback callback) {
        requestData = new ActivityUtils(method, url);
        this.callback = callback;
    }

    /**
     * Constructor #1
     * @param method request method code
     * @param url      the target endpoint
     * @param headers  *Nullable*
     */
    public HttpRequest(int method, String url, List<NameValuePair> headers, HttpRequest.ResponseCallback callback) {
        // The elements are copied into the owned list, so later changes to the caller's list are
        // not seen here.
        if (headers != null) {
            this.headers.addAll(headers);
        }

        requestData = new ActivityUtils(method, url);

        // Methods 1, 2 and 4 carry a body; the others send a query string
        if (requestData.method != 1
                && requestData.method != 2
                && requestData.method != 4) {
            // Non-body methods get a UTF-8 query string, e.g. [a=1, b="x y"] gives "a=1&b=x+y".
            requestData.query = NameValuePair.toQueryString(headers, "UTF-8");
            requestData.body = null;
        } else {
            if (headers != null) {
                for (NameValuePair h : headers) {
                }
            }
            requestData.query = null;
            // Body methods send the pairs as the body and have no query string.
            requestData.body = new ActivityUtils.RequestBody(headers);
        }

        this.callback = callback;
    }

    /**
     * Adds parameters to the request
     * @param params Map<String, String>
     */
    public HttpRequest addParams(Map<String, String> params) {
        // The params are kept in two maps: this one, read by RequestRunnable, and
        // requestData.params. A null map throws a NullPointerException.
        this.params.putAll(params);
        requestData.params.putAll(params);
        return this;
    }

    /**
     * Sets the request body with the given content type.
     * @param contentType  *Nullable*  an explicit content type
     * @param body  *Nullable* request body
     */
    public HttpRequest setBody(String contentType, byte[] body) {
        int length = (body != null) ? body.length : 0;
        // Every header is cleared first, including those given to the constructor. Only
        // Content-Type and Content-Length remain. A null body gives a length of 0.
        headers.clear();
        headers.add(new NameValuePair("Content-Type", contentType));
        headers.add(new NameValuePair("Content-Length", Integer.toString(length)));

        // For other methods the headers still change, but query and body stay as the constructor
        // left them.
        if (
                1 == requestData.method
             || 2 == requestData
                .method || 4
                == requestData.method) {
            requestData.query = null;
            requestData.body = new ActivityUtils.RequestBody(body, contentType);
        }

        return this;
    }
}
