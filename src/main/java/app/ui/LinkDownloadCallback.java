/*
 * Wraps another response callback. A successful response with a body is first written over the
 * given file, and then the wrapped callback receives the same response.
 */
package app.ui;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.http.HttpRequest;
import app.http.HttpResponse;

/** Writes a downloaded body into the file, then hands the response on. */
public class LinkDownloadCallback implements HttpRequest.ResponseCallback {
    public final Activity activity;
    public final HttpRequest.ResponseCallback callback;
    public final File file;

    public LinkDownloadCallback(Activity activity, HttpRequest.ResponseCallback callback, File file) {
        this.activity = activity;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // A failed status or a null body leaves the file as it was.
        if (response.isSuccess() && response.body != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(response.body);
            } catch (IOException e) {
                // A failed write deletes the partial file. The wrapped callback still runs and
                // gets no sign of the failure.
                file.delete();
            }
        }
        // This call runs on failures too, so the wrapped callback must check the status itself.
        callback.onResponse(response);
    }
}
