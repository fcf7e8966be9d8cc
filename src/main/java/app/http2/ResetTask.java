/*
 * Runs as a named task that reports a stream reset and its error code to the connection's
 * observer. It then removes the stream from pushStreams under the connection's lock, without
 * condition and without catching anything.
 */
package app.http2;

import app.concurrent.NamedRunnable;

public final class ResetTask extends NamedRunnable {

    public final PushConnection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public ResetTask(String taskName, boolean daemon, String name, boolean cancelable, PushConnection pushConnection, int streamId, ErrorCode errorCode) {
        super(name, cancelable);
        this.connection = pushConnection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public long execute() {
        connection.pushObserver.onReset(streamId, errorCode);
        synchronized (connection) {
            connection.pushStreams.remove(streamId);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
        return -1L;
    }
}
