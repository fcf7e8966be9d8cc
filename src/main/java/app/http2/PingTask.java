/*
 * Runs as a named task that sends a ping through the connection's writePing with fixed arguments,
 * then returns -1.
 */
package app.http2;

import app.concurrent.NamedRunnable;

public final class PingTask extends NamedRunnable {

    public final PushConnection connection;

    public PingTask(String taskName, boolean daemon, String name, boolean cancelable, PushConnection pushConnection) {
        super(name, cancelable);
        this.connection = pushConnection;
    }

    @Override
    public long execute() {
        connection.writePing(false, 2, 0);
        return -1L;
    }

}
