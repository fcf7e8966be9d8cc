/*
 * Runs an HTTP request on a background thread and delivers its response on the main thread.
 * execute hands a RequestRunnable to a new single-thread executor. The runnable casts the outer
 * object to HttpRequest, sends requestData with an optional File, follows at most one redirect,
 * and posts the result to the main looper. There the callback runs only if the shared cancelled
 * flag is still false.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncRequest<Params, Progress, Result> {

    /**
     * Atomic because the worker thread and the main thread both read it. It is checked before
     * progress is posted and twice before the callback runs.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * Runs the task with the given arguments on a new single-thread executor.
     */
    @SafeVarargs
    public final void execute(Params... args) {
        // shutdown right after submit still lets the queued task run, and then lets the thread
        // end, so each call leaves no idle executor behind.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new RequestRunnable(args));
        executor.shutdown();
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public class RequestRunnable implements Runnable {

        public final Params[] params;
        public final Handler handler = new Handler(Looper.getMainLooper());

        public RequestRunnable(Params[] args) {
            params = args;
        }

        @Override
        public void run() {
            // Only HttpRequest instances can run here; any other subclass throws
            // ClassCastException at this cast.
            final HttpRequest request = (HttpRequest) AsyncRequest.this;
            File file = null;
            // The first argument, if there is one, is sent as the request's File. With no
            // arguments the file stays null.
            if (params.length >= 1) file = (File) params[0];

            List<NameValuePair> headers = request.headers;
            Map<String, String> requestParams = request.params;
            if (headers != null && headers.size() >= 1) {
                for (NameValuePair pair : headers) {
                    pair.toString();
                }
            }
            if (requestParams != null && requestParams.size() >= 1) {
                for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                }
            }

            // Both slots stay null. They are posted through TaskRunnable only while the request is
            // not cancelled.
            Void[] progress = new Void[2];
            String location = null;
            progress[0] = null;
            progress[1] = null;
            if (!request.isCancelled()) {
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(request, progress));
            }

            ActivityUtils requestData = request.requestData;
            HttpResponse response;
            String url = requestData.url;
            // A null or empty URL makes no network call and yields a synthetic 400 response.
            if (url != null && !url.isEmpty()) {
                response = requestData.send(requestData.url, file);
                int status = response.statusCode;
                // Follow a single redirect
                if (status == 302 || status == 303 || status == 307 || status == 308) {
                    Map<String, String> responseHeaders = response.headers;
                    // The HashMap lookup matches the exact key "Location" only.
                    if (responseHeaders != null && responseHeaders.containsKey("Location")) {
                        location = response.headers.get("Location");
                    }
                    // Without a usable Location, the 3xx response itself is delivered. A second
                    // redirect is returned as-is, not followed.
                    if (location != null && !location.isEmpty()) {
                        response = requestData.send(location, file);
                    }
                }
            } else {
                response = new HttpResponse(400);
            }

            final HttpResponse result = response;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checking again on the main thread means a cancel that arrives after the
                    // network call but before delivery still suppresses the callback.
                    if (isCancelled()) {
                      ActivityUtils cancelledData = ((HttpRequest) AsyncRequest.this).requestData;
                    } else {
                      if (request.callback != null && !request.isCancelled()) {
                          request.callback.onResponse(result);
                      }
                    }
                }
            });
        }
    }
}
