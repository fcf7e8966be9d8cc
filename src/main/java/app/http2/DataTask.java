/*
 * Runs as a named task that hands pushed stream data to the connection's observer. A true answer
 * resets the stream with CANCEL, and on cancel or end of stream the id is removed from pushStreams
 * under the connection's lock.
 */
package app.http2;

import java.io.IOException;

import app.concurrent.NamedRunnable;
import app.io.DataSource;

public final class DataTask extends NamedRunnable {

    public final PushConnection connection;
    public final int streamId;
    public final DataSource source;
    public final int length;
    public final boolean endOfStream;

    public DataTask(String taskName, boolean daemon, String name, boolean cancelable, PushConnection pushConnection, int streamId, DataSource source, int length, boolean endOfStream) {
        super(name, cancelable);
        this.connection = pushConnection;
        this.streamId = streamId;
        this.source = source;
        this.length = length;
        this.endOfStream = endOfStream;
    }

    @Override
    public long execute() {
        try {
            // An IOException from the observer or from the reset is swallowed, which skips the
            // removal, so the stream stays in pushStreams.
            boolean cancel = connection.pushObserver.onData(streamId, source, length, endOfStream);
            if (cancel)
                connection.writer.resetStream(streamId, ErrorCode.CANCEL);
            if (cancel || endOfStream) {
                synchronized (connection) {
                    connection.pushStreams.remove(streamId);
                }
            }
        } catch (IOException ignored) {
        }
        return -1L;
    }

}
