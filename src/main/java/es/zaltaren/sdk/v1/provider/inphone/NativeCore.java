/*
 * Wraps the native "server" library: the load, sendProtobufMessage and stop methods are native,
 * and receiveProtobufPose turns protobuf bytes into a Response, stamps it with ping and the
 * INPHONE provider, and passes it to the listener's pose listener.
 */
package es.zaltaren.sdk.v1.provider.inphone;

import es.zaltaren.sdk.v1.messages.Responses;

import i.e.f.s;

public class NativeCore {
  private static final String TAG = "NativeCore";
  private final NativeCallbacks listener;
  static {
    // Runs at class initialization, so the library is loaded before any native method can be
    // called.
    System.loadLibrary("server");
  }

  public NativeCore(NativeCallbacks listener) {
    this.listener = listener;
  }

  public native void load(String rawBuilding, String[] rawMaps, char units);

  public void onError(String msg) {
    // This is a static call, so it does not go through this instance's listener.
    NativeCallbacks.reportError(msg);
  }

  public void receiveProtobufPose(byte[] parcel) {
    try {
      // This time is taken before parsing, so the parse time is included in the ping. For example,
      // arrival 1000 and timestamp 950 give a ping of 50.
      long refTime = System.currentTimeMillis();
      Responses.Response parcelProcessed = Responses.Response.parseFrom(parcel);

      // Ping is the delay between the response's timestamp and its arrival here
      parcelProcessed = Responses.Response.newBuilder(parcelProcessed)
              .setPing((int) (refTime - parcelProcessed.getTimestamp()))
              .setProvider(es.zaltaren.sdk.v1.core.positioning.model.Provider.INPHONE)
              .build();
      listener.poseListener.onPoseReceived(parcelProcessed);
    } catch (s e) {
      e.printStackTrace();
    }
  }

  public native void sendProtobufMessage(byte[] parcel);

  public native void stop();
}
