/*
 * Defines a wire message that carries scalar fields (mac, several timestamps, building and message
 * identifiers, client IP and ports, a provider enum number and a flag), one separate GroundTruth
 * field, and one shared slot holding at most one of eleven submessages. That slot is stored as two
 * fields: submessageCase_ records the field number of the submessage present, and submessage_
 * holds the object, so each typed getter returns the stored object only when the number matches
 * and otherwise the type's default instance. The Builder wraps an instance, forwards every read to
 * it, and calls copyOnWrite before each write, returning itself so calls can be chained.
 * getSerializedSize adds a term for each field holding a non-default value and caches the total in
 * memoizedSerializedSize.
 */
package es.zaltaren.sdk.v1.messages;

import es.zaltaren.sdk.v1.common.protocol.model.Provider;
import i.e.f.i_2;
import i.e.f.p_2;
import i.e.f.r;
import i.e.f.x;
import i.e.f.y;

/**
 * Container for the message type, its read interface and its Builder.
 */
public final class Messages {

  /**
   * Read-only view implemented by both ZaltarenMessage and its Builder, so code that only reads
   * fields can accept either.
   */
  public interface ZaltarenMessageOrBuilder
      extends
      y {

    long getMac();

    long getTimestamp();

    Set getSet();

    Reset getReset();

    Stop getStop();

    DebugInfo getDebug();

    /**
     * Return type narrowed to x; the message's shared empty instance is what stands behind it.
     */
    @Override
    x getDefaultInstanceForType();

    InitPositioned getInit();

    Config getConfig();

    Ping getPing();

    boolean getResponseWithOldProtocol();

    /**
     * GroundTruth is the only field here with a presence check; for the scalar getters an unset
     * field and a zero value look the same.
     */
    boolean hasGt();

    GroundTruth getGt();

    long getBuildingId();

    long getTimestampReceive();

    int getClientIp();

    int getClientPort();

    int getProxyPort();

    int getProviderValue();

    Provider getProvider();

    LocationRequest getLocationRequest();

    Status getStatus();

    Disconnect getDisconnect();

    BatterySaver getBatterySaver();

    long getTimestampSession();

    long getIdentifier();

    /**
     * Reports which member of the submessage slot is present; only one can be present at a time.
     */
    public ZaltarenMessage.SubmessageCase getSubmessageCase();

    boolean isInitialized();
  }

  public  static final class ZaltarenMessage extends
          p_2<
                  ZaltarenMessage, ZaltarenMessage.Builder> implements
                  ZaltarenMessageOrBuilder {
    /**
     * Shared empty message; the Builder starts from it, and the submessage getters fall back to
     * each submessage type's own default instance in the same way.
     */
    private static final ZaltarenMessage DEFAULT_INSTANCE = new ZaltarenMessage();
    /**
     * Holds the field number of the present submessage; 0 means the slot is empty, matching
     * SUBMESSAGE_NOT_SET.
     */
    private int submessageCase_ = 0;
    /**
     * Object for the present submessage; its runtime type must agree with submessageCase_ because
     * the getters cast it on that number alone.
     */
    private Object submessage_;

    // Field number of the submessage that is currently set; SUBMESSAGE_NOT_SET for none.
    public enum SubmessageCase implements r.c {
      /**
       * Each constant carries the same field number that getSerializedSize tests submessageCase_
       * against, e.g. SET is 3 and BATTERYSAVER is 22.
       */
      SET(3),
      RESET(4),
      STOP(5),
      DEBUG(6),
      INIT(7),
      CONFIG(8),
      PING(9),
      LOCATIONREQUEST(19),
      STATUS(20),
      DISCONNECT(21),
      BATTERYSAVER(22),
      SUBMESSAGE_NOT_SET(0);
      /**
       * Field number returned by getNumber and matched by forNumber.
       */
      private final int value;
      private SubmessageCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static SubmessageCase valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Maps a field number back to its constant: 20 gives STATUS, 0 gives SUBMESSAGE_NOT_SET, and
       * any number not listed, such as 10, gives null, so callers must handle null.
       */
      public static SubmessageCase forNumber(int value) {
        switch (value) {
          case 3: return SET;
          case 4: return RESET;
          case 5: return STOP;
          case 6: return DEBUG;
          case 7: return INIT;
          case 8: return CONFIG;
          case 9: return PING;
          case 19: return LOCATIONREQUEST;
          case 20: return STATUS;
          case 21: return DISCONNECT;
          case 22: return BATTERYSAVER;
          case 0: return SUBMESSAGE_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @Override
    public  final ZaltarenMessage.SubmessageCase
    getSubmessageCase() {
      // Converts the stored number through forNumber; with submessageCase_ at 7 this returns INIT,
      // and a number outside the enum would surface as null.
      return ZaltarenMessage.SubmessageCase.forNumber(
              submessageCase_);
    }

    /**
     * Field 1; left out of the size total while it is 0.
     */
    private long mac_;

    /**
     * Field 2; a value of 0 is treated as unset and skipped by getSerializedSize.
     */
    private long timestamp_;
    @Override
    public  long getTimestamp() {
      return timestamp_;
    }

    @Override
    public  Set getSet() {
      // Only trusts submessage_ when the case is 3; if another submessage such as Stop is present,
      // this returns an empty Set rather than throwing or returning null.
      if (submessageCase_ == 3) {
        return (Set) submessage_;
      }
      return Set.getDefaultInstance();
    }

    @Override
    public  Stop getStop() {
      // Same check against field number 5; a caller can tell a real empty Stop from an absent one
      // only through getSubmessageCase.
      if (submessageCase_ == 5) {
        return (Stop) submessage_;
      }
      return Stop.getDefaultInstance();
    }

    /**
     * Field 11; contributes to the size only when true.
     */
    private boolean responseWithOldProtocol_;

    /**
     * Field 12, kept outside the submessage slot, so it can be present together with any
     * submessage; null means absent.
     */
    private GroundTruth gt_;
    @Override
    public  boolean hasGt() {
      // Presence is exactly a non-null reference, so a GroundTruth with all fields empty still
      // counts as present once set.
      return gt_ != null;
    }

    /**
     * Field 13; skipped in the size total while 0.
     */
    private long buildingId_;

    /**
     * Field 14, another timestamp independent of timestamp_ and timestampSession_.
     */
    private long timestampReceive_;
    @Override
    public  long getTimestampReceive() {
      return timestampReceive_;
    }

    /**
     * Field 15, stored as a plain int; 0 counts as unset.
     */
    private int clientIp_;

    /**
     * Field 16; 0 counts as unset.
     */
    private int clientPort_;

    /**
     * Field 17; 0 counts as unset.
     */
    private int proxyPort_;

    /**
     * Raw enum number of the Provider rather than the enum itself, so numbers with no matching
     * constant can still be held; the size check compares it to Provider.UNKNOWN's number.
     */
    private int provider_;

    @Override
    public  Status getStatus() {
      // Returns the stored Status only for case 20; any other case yields the default Status.
      if (submessageCase_ == 20) {
        return (Status) submessage_;
      }
      return Status.getDefaultInstance();
    }

    /**
     * Field 23; omitted from the size total while 0.
     */
    private long timestampSession_;
    @Override
    public  long getTimestampSession() {
      return timestampSession_;
    }

    /**
     * Field 24; omitted from the size total while 0.
     */
    private long identifier_;

    // Sums the encoded sizes of all non-default fields and caches the result.
    @Override
    public final int getSerializedSize() {
      // -1 marks the total as not yet computed; any other cached value is returned immediately
      // without walking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Scalars add a term only when non-zero; e.g. a message with mac_ 7 and every other field
      // default gets a single term for field 1.
      if (mac_ != 0L) {
        size += i_2
                .n(1, mac_);
      }
      if (timestamp_ != 0L) {
        size += i_2
                .n(2, timestamp_);
      }
      // At most one of the submessage blocks below fires, because submessageCase_ holds a single
      // number; each casts submessage_ to the type paired with that number.
      if (submessageCase_ == 3) {
        size += i_2
                .i(3, (Set) submessage_);
      }
      if (submessageCase_ == 4) {
        size += i_2
                .i(4, (Reset) submessage_);
      }
      if (submessageCase_ == 5) {
        size += i_2
                .i(5, (Stop) submessage_);
      }
      if (submessageCase_ == 6) {
        size += i_2
                .i(6, (DebugInfo) submessage_);
      }
      if (submessageCase_ == 7) {
        size += i_2
                .i(7, (InitPositioned) submessage_);
      }
      if (submessageCase_ == 8) {
        size += i_2
                .i(8, (Config) submessage_);
      }
      if (submessageCase_ == 9) {
        size += i_2
                .i(9, (Ping) submessage_);
      }
      // Boolean field 11 is counted only when true, matching the zero-skipping rule of the other
      // scalars.
      boolean r_WithOldProtocol = responseWithOldProtocol_;
      if (r_WithOldProtocol) {
        size += i_2
                .b(11, r_WithOldProtocol);
      }
      // Presence is tested on gt_, while the term itself is built from getGt().
      if (gt_ != null) {
        size += i_2
                .i(12, getGt());
      }
      if (buildingId_ != 0L) {
        size += i_2
                .n(13, buildingId_);
      }
      if (timestampReceive_ != 0L) {
        size += i_2
                .n(14, timestampReceive_);
      }
      if (clientIp_ != 0) {
        size += i_2
                .l(15, clientIp_);
      }
      if (clientPort_ != 0) {
        size += i_2
                .l(16, clientPort_);
      }
      if (proxyPort_ != 0) {
        size += i_2
                .l(17, proxyPort_);
      }
      // Provider is skipped when it equals UNKNOWN's number rather than a literal 0, so that
      // constant acts as the unset value.
      if (provider_ != Provider.UNKNOWN.getNumber()) {
        size += i_2
                .c(18, provider_);
      }
      // Submessage numbers 19 to 22 come after the plain fields 11 to 18 in this sum; the order
      // does not change the total.
      if (submessageCase_ == 19) {
        size += i_2
                .i(19, (LocationRequest) submessage_);
      }
      if (submessageCase_ == 20) {
        size += i_2
                .i(20, (Status) submessage_);
      }
      if (submessageCase_ == 21) {
        size += i_2
                .i(21, (Disconnect) submessage_);
      }
      if (submessageCase_ == 22) {
        size += i_2
                .i(22, (BatterySaver) submessage_);
      }
      // The last two scalars, fields 23 and 24, follow the same non-zero rule.
      if (timestampSession_ != 0L) {
        size += i_2
                .n(23, timestampSession_);
      }
      if (identifier_ != 0L) {
        size += i_2
                .n(24, identifier_);
      }
      // Stores the total so the early return above serves later calls.
      memoizedSerializedSize = size;
      return size;
    }



    /**
     * Mutable front for ZaltarenMessage; it keeps the message in the inherited instance field and
     * edits it through that instance's own setters.
     */
    public static final class Builder extends
            p_2.b<
                    ZaltarenMessage, Builder> implements
                    ZaltarenMessageOrBuilder {
      private Builder() {
        // Starts from the shared empty message, so a new Builder reads as all fields unset and no
        // submessage present.
        super(DEFAULT_INSTANCE);
      }

      @Override
      public  ZaltarenMessage.SubmessageCase
      getSubmessageCase() {
        // Reads go straight to the instance and never call copyOnWrite; only mutating methods do.
        return instance.getSubmessageCase();
      }

      public  Builder clearSubmessage() {
        // copyOnWrite runs before the instance is changed, in every mutator below; calling the
        // instance setter first would skip that step.
        copyOnWrite();
        instance.clearSubmessage();
        return this;
      }


      @Override
      public  long getMac() {
        // Plain read forwarded to the instance; no copying is involved.
        return instance.getMac();
      }
      /**
       * Returns this so setters can be chained, e.g. setMac(1).setTimestamp(2).
       */
      public  Builder setMac(long value) {
        copyOnWrite();
        instance.setMac(value);
        return this;
      }
      public  Builder clearMac() {
        copyOnWrite();
        instance.clearMac();
        return this;
      }

      @Override
      public  long getTimestamp() {
        return instance.getTimestamp();
      }
      public  Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public  Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public  Set getSet() {
        return instance.getSet();
      }
      /**
       * Stores the Set through the instance; the slot getters then return it while the case is 3.
       */
      public  Builder setSet(Set value) {
        copyOnWrite();
        instance.setSet(value);
        return this;
      }
      public  Builder setSet(
              Set.Builder builderForValue) {
        copyOnWrite();
        instance.setSet(builderForValue);
        return this;
      }
      /**
       * Merge variant, delegated to the instance's mergeSet; how fields combine is decided there.
       */
      public  Builder mergeSet(Set value) {
        copyOnWrite();
        instance.mergeSet(value);
        return this;
      }
      /**
       * Clears through the instance's own clearSet.
       */
      public  Builder clearSet() {
        copyOnWrite();
        instance.clearSet();
        return this;
      }

      @Override
      public  Reset getReset() {
        return instance.getReset();
      }
      public  Builder setReset(Reset value) {
        copyOnWrite();
        instance.setReset(value);
        return this;
      }
      public  Builder setReset(
              Reset.Builder builderForValue) {
        copyOnWrite();
        instance.setReset(builderForValue);
        return this;
      }
      public  Builder mergeReset(Reset value) {
        copyOnWrite();
        instance.mergeReset(value);
        return this;
      }
      public  Builder clearReset() {
        copyOnWrite();
        instance.clearReset();
        return this;
      }

      @Override
      public  Stop getStop() {
        return instance.getStop();
      }
      public  Builder setStop(Stop value) {
        copyOnWrite();
        instance.setStop(value);
        return this;
      }
      public  Builder setStop(
              Stop.Builder builderForValue) {
        copyOnWrite();
        instance.setStop(builderForValue);
        return this;
      }
      public  Builder mergeStop(Stop value) {
        copyOnWrite();
        instance.mergeStop(value);
        return this;
      }
      public  Builder clearStop() {
        copyOnWrite();
        instance.clearStop();
        return this;
      }

      @Override
      public  DebugInfo getDebug() {
        return instance.getDebug();
      }
      /**
       * Field 6 is read back through getDebug, though its enum constant is DEBUG and the stored
       * type is DebugInfo.
       */
      public  Builder setDebug(DebugInfo value) {
        copyOnWrite();
        instance.setDebug(value);
        return this;
      }
      public  Builder setDebug(
              DebugInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setDebug(builderForValue);
        return this;
      }
      public  Builder mergeDebug(DebugInfo value) {
        copyOnWrite();
        instance.mergeDebug(value);
        return this;
      }
      public  Builder clearDebug() {
        copyOnWrite();
        instance.clearDebug();
        return this;
      }

      @Override
      public  InitPositioned getInit() {
        return instance.getInit();
      }
      /**
       * Field 7 stores an InitPositioned and is read through getInit.
       */
      public  Builder setInit(InitPositioned value) {
        copyOnWrite();
        instance.setInit(value);
        return this;
      }
      public  Builder setInit(
              InitPositioned.Builder builderForValue) {
        copyOnWrite();
        instance.setInit(builderForValue);
        return this;
      }
      public  Builder mergeInit(InitPositioned value) {
        copyOnWrite();
        instance.mergeInit(value);
        return this;
      }
      public  Builder clearInit() {
        copyOnWrite();
        instance.clearInit();
        return this;
      }

      @Override
      public  Config getConfig() {
        return instance.getConfig();
      }
      public  Builder setConfig(Config value) {
        copyOnWrite();
        instance.setConfig(value);
        return this;
      }
      public  Builder setConfig(
              Config.Builder builderForValue) {
        copyOnWrite();
        instance.setConfig(builderForValue);
        return this;
      }
      public  Builder mergeConfig(Config value) {
        copyOnWrite();
        instance.mergeConfig(value);
        return this;
      }
      public  Builder clearConfig() {
        copyOnWrite();
        instance.clearConfig();
        return this;
      }

      @Override
      public  Ping getPing() {
        return instance.getPing();
      }
      public  Builder setPing(Ping value) {
        copyOnWrite();
        instance.setPing(value);
        return this;
      }
      public  Builder setPing(
              Ping.Builder builderForValue) {
        copyOnWrite();
        instance.setPing(builderForValue);
        return this;
      }
      public  Builder mergePing(Ping value) {
        copyOnWrite();
        instance.mergePing(value);
        return this;
      }
      public  Builder clearPing() {
        copyOnWrite();
        instance.clearPing();
        return this;
      }

      @Override
      public  boolean getResponseWithOldProtocol() {
        return instance.getResponseWithOldProtocol();
      }
      /**
       * Setting false leaves the field out of the size total, the same as clearing it.
       */
      public  Builder setResponseWithOldProtocol(boolean value) {
        copyOnWrite();
        instance.setResponseWithOldProtocol(value);
        return this;
      }
      public  Builder clearResponseWithOldProtocol() {
        copyOnWrite();
        instance.clearResponseWithOldProtocol();
        return this;
      }

      @Override
      public  boolean hasGt() {
        // Forwards the presence check, so a Builder reports GroundTruth the same way the message
        // does.
        return instance.hasGt();
      }
      @Override
      public  GroundTruth getGt() {
        return instance.getGt();
      }
      /**
       * GroundTruth has its own field and is handled apart from the submessage setters.
       */
      public  Builder setGt(GroundTruth value) {
        copyOnWrite();
        instance.setGt(value);
        return this;
      }
      public  Builder setGt(
              GroundTruth.Builder builderForValue) {
        copyOnWrite();
        instance.setGt(builderForValue);
        return this;
      }
      public  Builder mergeGt(GroundTruth value) {
        copyOnWrite();
        instance.mergeGt(value);
        return this;
      }
      public  Builder clearGt() {
        copyOnWrite();
        instance.clearGt();
        return this;
      }

      @Override
      public  long getBuildingId() {
        return instance.getBuildingId();
      }
      public  Builder setBuildingId(long value) {
        copyOnWrite();
        instance.setBuildingId(value);
        return this;
      }
      public  Builder clearBuildingId() {
        copyOnWrite();
        instance.clearBuildingId();
        return this;
      }

      @Override
      public  long getTimestampReceive() {
        return instance.getTimestampReceive();
      }
      public  Builder setTimestampReceive(long value) {
        copyOnWrite();
        instance.setTimestampReceive(value);
        return this;
      }
      public  Builder clearTimestampReceive() {
        copyOnWrite();
        instance.clearTimestampReceive();
        return this;
      }

      @Override
      public  int getClientIp() {
        return instance.getClientIp();
      }
      public  Builder setClientIp(int value) {
        copyOnWrite();
        instance.setClientIp(value);
        return this;
      }
      public  Builder clearClientIp() {
        copyOnWrite();
        instance.clearClientIp();
        return this;
      }

      @Override
      public  int getClientPort() {
        return instance.getClientPort();
      }
      public  Builder setClientPort(int value) {
        copyOnWrite();
        instance.setClientPort(value);
        return this;
      }
      public  Builder clearClientPort() {
        copyOnWrite();
        instance.clearClientPort();
        return this;
      }

      @Override
      public  int getProxyPort() {
        return instance.getProxyPort();
      }
      public  Builder setProxyPort(int value) {
        copyOnWrite();
        instance.setProxyPort(value);
        return this;
      }
      public  Builder clearProxyPort() {
        copyOnWrite();
        instance.clearProxyPort();
        return this;
      }

      /**
       * Exposes the raw stored number, which may have no matching Provider constant.
       */
      @Override
      public  int getProviderValue() {
        return instance.getProviderValue();
      }
      /**
       * Stores a raw number without going through the Provider enum.
       */
      public  Builder setProviderValue(int value) {
        copyOnWrite();
        instance.setProviderValue(value);
        return this;
      }
      @Override
      public  Provider getProvider() {
        return instance.getProvider();
      }
      /**
       * Enum form of the same field; setProviderValue and setProvider both write to the one stored
       * number.
       */
      public  Builder setProvider(Provider value) {
        copyOnWrite();
        instance.setProvider(value);
        return this;
      }
      /**
       * Resets the field behind both getProvider and getProviderValue; there is no separate clear
       * for the raw number.
       */
      public  Builder clearProvider() {
        copyOnWrite();
        instance.clearProvider();
        return this;
      }

      @Override
      public  LocationRequest getLocationRequest() {
        return instance.getLocationRequest();
      }
      /**
       * LocationRequest is the first slot member numbered above the plain fields, at 19.
       */
      public  Builder setLocationRequest(LocationRequest value) {
        copyOnWrite();
        instance.setLocationRequest(value);
        return this;
      }
      public  Builder setLocationRequest(
              LocationRequest.Builder builderForValue) {
        copyOnWrite();
        instance.setLocationRequest(builderForValue);
        return this;
      }
      public  Builder mergeLocationRequest(LocationRequest value) {
        copyOnWrite();
        instance.mergeLocationRequest(value);
        return this;
      }
      public  Builder clearLocationRequest() {
        copyOnWrite();
        instance.clearLocationRequest();
        return this;
      }

      @Override
      public  Status getStatus() {
        return instance.getStatus();
      }
      /**
       * Field 20 in the shared slot, read back only while the case is 20.
       */
      public  Builder setStatus(Status value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      public  Builder setStatus(
              Status.Builder builderForValue) {
        copyOnWrite();
        instance.setStatus(builderForValue);
        return this;
      }
      public  Builder mergeStatus(Status value) {
        copyOnWrite();
        instance.mergeStatus(value);
        return this;
      }
      public  Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      @Override
      public  Disconnect getDisconnect() {
        return instance.getDisconnect();
      }
      /**
       * Field 21 in the shared slot.
       */
      public  Builder setDisconnect(Disconnect value) {
        copyOnWrite();
        instance.setDisconnect(value);
        return this;
      }
      public  Builder setDisconnect(
              Disconnect.Builder builderForValue) {
        copyOnWrite();
        instance.setDisconnect(builderForValue);
        return this;
      }
      public  Builder mergeDisconnect(Disconnect value) {
        copyOnWrite();
        instance.mergeDisconnect(value);
        return this;
      }
      public  Builder clearDisconnect() {
        copyOnWrite();
        instance.clearDisconnect();
        return this;
      }

      @Override
      public  BatterySaver getBatterySaver() {
        return instance.getBatterySaver();
      }
      /**
       * Field 22, the highest submessage number in the enum.
       */
      public  Builder setBatterySaver(BatterySaver value) {
        copyOnWrite();
        instance.setBatterySaver(value);
        return this;
      }
      public  Builder setBatterySaver(
              BatterySaver.Builder builderForValue) {
        copyOnWrite();
        instance.setBatterySaver(builderForValue);
        return this;
      }
      public  Builder mergeBatterySaver(BatterySaver value) {
        copyOnWrite();
        instance.mergeBatterySaver(value);
        return this;
      }
      public  Builder clearBatterySaver() {
        copyOnWrite();
        instance.clearBatterySaver();
        return this;
      }

      @Override
      public  long getTimestampSession() {
        return instance.getTimestampSession();
      }
      /**
       * Field 23; chained like the other scalar setters.
       */
      public  Builder setTimestampSession(long value) {
        copyOnWrite();
        instance.setTimestampSession(value);
        return this;
      }
      public  Builder clearTimestampSession() {
        copyOnWrite();
        instance.clearTimestampSession();
        return this;
      }

      @Override
      public  long getIdentifier() {
        return instance.getIdentifier();
      }
      /**
       * Field 24, the last field counted by getSerializedSize.
       */
      public  Builder setIdentifier(long value) {
        copyOnWrite();
        instance.setIdentifier(value);
        return this;
      }
      public  Builder clearIdentifier() {
        copyOnWrite();
        instance.clearIdentifier();
        return this;
      }
    }
  }

}
