/*
 * Runs as a named task that delivers pushed response headers to the connection's observer. A true
 * answer resets the stream with CANCEL, and a cancel or a final header block removes the stream
 * from pushStreams under the connection's lock.
 */
package app.http2;

import java.io.IOException;
import java.util.List;

import app.concurrent.NamedRunnable;

public final class HeadersTask extends NamedRunnable {
    public final PushConnection connection;
    public final int streamId;
    public final List headers;
    public final boolean inFinished;

    public HeadersTask(String taskName, boolean daemon, String name, boolean cancelable, PushConnection pushConnection, int streamId, List headers, boolean inFinished) {
        super(name, cancelable);
        this.connection = pushConnection;
        this.streamId = streamId;
        this.headers = headers;
        this.inFinished = inFinished;
    }

    @Override
    public long execute() {
        // The observer is called outside the try, so only the reset's IOException is swallowed.
        boolean cancel = connection.pushObserver.onHeaders(streamId, headers, inFinished);
        try {
            if (cancel) connection.writer.resetStream(streamId, ErrorCode.CANCEL);
            if (cancel || inFinished) {
                synchronized (connection) {
                    connection.pushStreams.remove(streamId);
                }
            }
        } catch (IOException ignored) {
        }
        return -1L;
    }
}
