/*
 * Runs as a named task that offers a pushed request's headers to the connection's observer. Only a
 * true answer resets the stream with CANCEL and removes it from pushStreams under the connection's
 * lock; otherwise the stream stays registered.
 */
package app.http2;

import java.io.IOException;
import java.util.List;

import app.concurrent.NamedRunnable;

public final class RequestTask extends NamedRunnable {
    public final PushConnection connection;
    public final int streamId;
    public final List requestHeaders;

    public RequestTask(String taskName, boolean daemon, String name, boolean cancelable, PushConnection pushConnection, int streamId, List requestHeaders) {
        super(name, cancelable);
        this.connection = pushConnection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public long execute() {
        if (connection.pushObserver.onRequest(streamId, requestHeaders)) {
            try {
                // If the reset throws, the removal below is skipped and the error is swallowed.
                connection.writer.resetStream(streamId, ErrorCode.CANCEL);
                synchronized (connection) {
                    connection.pushStreams.remove(streamId);
                }
            } catch (IOException ignored) {
            }
        }
        return -1L;
    }
}
