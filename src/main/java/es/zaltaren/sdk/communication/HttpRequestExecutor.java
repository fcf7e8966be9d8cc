/*
 * Checks an HttpRequest and hands it to an HttpClient, passing the outcome back to the request's
 * callback. execute checks the context, then calls validate, which rejects a null request, an
 * empty url, a method other than GET, POST or PUT, missing files in the params and some
 * combinations of body, params and headers. It then wraps the callback in a
 * RequestDispatcher.Listener and sends GET through httpClient.get, and POST or PUT through
 * httpClient.send, with params reduced to their String values. A successful response reaches the
 * callback as a stream and, if a destination file is set, is also written there.
 */
package es.zaltaren.sdk.communication;

import android.content.Context;

import es.zaltaren.sdk.communication.internal.http.HttpClient;
import es.zaltaren.sdk.communication.internal.http.RequestDispatcher;
import es.zaltaren.sdk.utils.io.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class HttpRequestExecutor {

    private static final String TAG = HttpRequestExecutor.class.getSimpleName();

    // List of allowed methods.
    private static final Collection<String> ALLOWED_METHODS;

    static {
        // Method names are matched exactly, so "get" or "DELETE" fail validation; a null method is
        // also rejected, since contains(null) on a HashSet returns false.
        ALLOWED_METHODS = new HashSet<>(Arrays.asList(
                "GET",
                "POST",
                "PUT"));
    }

    // HttpClient used to execute the requests.
    private final HttpClient httpClient;

    public HttpRequestExecutor(final HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Keeps only the params of the given Map whose values are Strings.
     *
     * @param requestParams the request params.
     * @return the String key-value params.
     */
    private static Map<String, String> toStringParams(Map<String, Object> requestParams) {
        // Values of any other type, including File, File[], numbers and null, are dropped.
        // Example: {"a":"1","n":2} becomes {"a":"1"}.
        final Map<String, String> stringParams = new HashMap<>();

        for (final Map.Entry<String, Object> entry : requestParams.entrySet()) {
            if (entry.getValue() instanceof String) {
                stringParams.put(entry.getKey(), (String) entry.getValue());
            }
        }

        return stringParams;
    }

    private static void checkRequestParams(final HttpRequest request) {
        // Null values pass; a File must pass FileUtils.allExist, and every element of a File[]
        // must be non-null and exist, while an empty array passes.
        for (final Map.Entry<String, Object> entry : request.requestParams.entrySet()) {
            final Object param = entry.getValue();
            if (param != null) {
                if (param instanceof File && !FileUtils.allExist(new File[]{(File) param})) {
                    throw new IllegalArgumentException("File in request.requestParams with key " + entry.getKey() + " didn't exist.");
                }
                if (param instanceof File[]) {
                    File[] files = (File[]) param;
                    for (int i = 0, len = files.length; i < len; i++) {
                        if (files[i] == null || !files[i].exists()) {
                            throw new IllegalArgumentException("File at " + i + " position,  in request.requestParams with key " + entry.getKey() + ", didn't exist.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1. Both streams are always closed;
     * any exception is printed and swallowed.
     */
    public static void copyStreamToFile(final InputStream inputStream, final File destinationFile) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(destinationFile);
            byte buf[] = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also reached on success, so both streams get a second close; when a read or write
            // throws, this is where they are released.
            closeQuietly(out);
            closeQuietly(inputStream);
        }
    }

    private static void closeQuietly(final Closeable closeable) {
        // Null is accepted so the finally in copyStreamToFile still works when the
        // FileOutputStream constructor threw and out is still null.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Executes the given {@code request}.
     *
     * @param context http requests need a context, hence the need for this {@code parameter}.
     * @param request with the information for the request.
     */
    public final void execute(final Context context, final HttpRequest request) {
        // Both context checks run before validate, so a null context is reported even for an
        // invalid request.
        if (context == null) {
            throw new java.lang.IllegalArgumentException("context was null");
        }
        if (context.getApplicationContext() == null) {
            throw new java.lang.IllegalArgumentException("context.getApplicationContext was null");
        }

        validate(request);

        // Failures go straight to the callback; a response arrives as an Object that is cast to
        // String and encoded with the platform default charset by getBytes().
        RequestDispatcher.Listener stringListener = new RequestDispatcher.Listener() {
            @Override public final void onFailure(es.zaltaren.sdk.error.Error error) {
                request.callback.onFailure(error);
            }

            @Override public final void onResponse(Object response) {
                String httpResponse = (String) response;
                byte[] responseBytes = httpResponse.getBytes();
                InputStream inputStream = new ByteArrayInputStream(responseBytes);
                // The callback gets its own stream over the bytes, so reading it does not consume
                // the copy written to responseDestinationFile; the file is written only after
                // onSuccess returns.
                request.callback.onSuccess(inputStream);
                if (request.responseDestinationFile != null) {
                    copyStreamToFile(new ByteArrayInputStream(responseBytes), request.responseDestinationFile);
                }
            }
        };

        // validate has already limited the method to these three values, so exactly one branch
        // runs.
        if ("GET".equals(request.method)) {
            httpClient.get(request.getAbsoluteUrl(), request.customHeaders, toStringParams(request.requestParams), stringListener);
        } else if ("POST".equals(request.method)) {
            httpClient.send("POST",
                    request.getAbsoluteUrl(),
                    request.body,
                    request.contentType,
                    request.customHeaders,
                    toStringParams(request.requestParams),
                    stringListener);
        } else if ("PUT".equals(request.method)) {
            httpClient.send("PUT",
                    request.getAbsoluteUrl(),
                    request.body,
                    request.contentType,
                    request.customHeaders,
                    toStringParams(request.requestParams),
                    stringListener);
        }
    }

    /**
     * Validates the given {@code request}, verifying it has a non-empty url, an allowed method,
     * existing files in its params and a coherent set of parameters.
     *
     * @param request a {@link HttpRequest}
     */
    public final void validate(final HttpRequest request) {
        boolean hasBody;
        boolean hasRequestParams;
        boolean hasCustomHeaders;

        if (request == null) {
            throw new java.lang.IllegalArgumentException("request was null");
        }
        // A null url throws NullPointerException here rather than IllegalArgumentException.
        if (request.url.isEmpty()) {
            throw new java.lang.IllegalArgumentException("request.url was empty");
        }
        if (!ALLOWED_METHODS.contains(request.method)) {
            throw new java.lang.IllegalArgumentException("request.method is not a es.zaltaren.sdk.Repository.HttpMethod valid: " + request.method);
        }

        // The file checks run for every method, GET included.
        checkRequestParams(request);

        // Check the coherence of the parameters for POST/PUT requests.
        if ("POST".equals(request.method)) {
            // An empty body string counts as no body, so a POST with body "" and params passes.
            hasBody = (request.body != null && !request.body.isEmpty());
            hasRequestParams = (request.requestParams != null && !request.requestParams.isEmpty());

            if (hasBody && hasRequestParams) {
                throw new java.lang.IllegalArgumentException("both request.body and request.requestParams " +
                        "was provided to a POST request. Provide just one of them.");
            }
        }

        if ("PUT".equals(request.method)) {
            hasBody = (request.body != null && !request.body.isEmpty());
            hasRequestParams = (request.requestParams != null && !request.requestParams.isEmpty());
            hasCustomHeaders = (request.customHeaders != null && !request.customHeaders.isEmpty());

            // Example: PUT with body "{}" and params {"a":"1"} fails, and so does PUT with only
            // those params plus header {"X":"1"}; only params with no headers, or a body with
            // headers, passes.
            if (hasBody && hasRequestParams) {
                throw new java.lang.IllegalArgumentException("both request.body and request.requestParams " +
                        "was provided to a PUT request. Provide just one of them");
            } else if (!hasBody && hasRequestParams) {
                if (hasCustomHeaders) {
                    throw new java.lang.IllegalArgumentException("both request.customHeaders and request.requestParams " +
                            "was provided to a PUT request. Provide just one of them.");
                }
            }
        }
    }
}
