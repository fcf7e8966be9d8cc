/*
 * Callbacks for pushed streams, invoked by this package's tasks; true from onData, onHeaders or
 * onRequest makes the task reset the stream with CANCEL.
 */
package app.http2;

import java.util.List;

import app.io.BufferSource;
import app.rpc.RequestDispatcher;
import kotlin.jvm.JvmField;

public interface PushObserver {

    boolean onData(int streamId, BufferSource source, int byteCount, boolean last);

    void onReset(int streamId, ErrorCode errorCode);

    boolean onHeaders(int streamId, List<PushRequest> responseHeaders, boolean last);

    boolean onRequest(int streamId, List<PushRequest> requestHeaders);

    @JvmField
    PushObserver NONE = new RequestDispatcher();


}
