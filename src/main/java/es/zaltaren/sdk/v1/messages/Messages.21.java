package es.zaltaren.sdk.v1.messages;

import i.e.f.a;
import i.e.f.g_2;
import i.e.f.h_2;
import i.e.f.i_2;
import i.e.f.m_2;
import i.e.f.p_2;
import i.e.f.s;
import i.e.f.x;
import i.e.f.y;
import i.e.f.z;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Holds the protobuf-lite message types. RadioReading carries one radio scan sample as six
 * optional scalar and string fields.
 */
public final class Messages {
  public interface RadioReadingOrBuilder extends
      y {

    /**
     * <code>uint64 mac = 1;</code>
     * @return The mac.
     */
    long getMac();

    /**
     * <code>int32 rssi = 2;</code>
     * @return The rssi.
     */
    int getRssi();

    /**
     * <code>string layout = 3;</code>
     * @return The layout.
     */
    String getLayout();
    /**
     * <code>string layout = 3;</code>
     * @return The bytes for layout.
     */
    g_2
        getLayoutBytes();

    /**
     * <code>string ssid = 4;</code>
     * @return The ssid.
     */
    String getSsid();
    /**
     * <code>string ssid = 4;</code>
     * @return The bytes for ssid.
     */
    g_2
        getSsidBytes();

    /**
     * <code>bool is5GHz = 5;</code>
     * @return The is5GHz.
     */
    boolean getIs5GHz();

    /**
     * <code>int32 batteryLevel = 6;</code>
     * @return The batteryLevel.
     */
    int getBatteryLevel();

    @Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }

  /**
   * This is an immutable proto3-style message in which a field at its default value is the same as
   * an absent field. Changes go only through Builder, since the instance setters are private.
   */
  public  static final class RadioReading extends
      p_2<
        RadioReading, RadioReading.Builder> implements
      RadioReadingOrBuilder {
    /**
     * The strings start empty rather than null, so writeTo, getSerializedSize and the merge can
     * call isEmpty without null checks. The setters keep this by rejecting null.
     */
    private RadioReading() {
      layout_ = "";
      ssid_ = "";
    }
    public static final int MAC_FIELD_NUMBER = 1;
    private long mac_;
    /**
     * <code>uint64 mac = 1;</code>
     * @return The mac.
     */
    public final long getMac() {
      return mac_;
    }
    /**
     * <code>uint64 mac = 1;</code>
     * @param value The mac to set.
     */
    private void setMac(long value) {
      
      mac_ = value;
    }
    /**
     * <code>uint64 mac = 1;</code>
     */
    private void clearMac() {

      mac_ = 0L;
    }

    public static final int RSSI_FIELD_NUMBER = 2;
    private int rssi_;
    /**
     * <code>int32 rssi = 2;</code>
     * @return The rssi.
     */
    public final int getRssi() {
      return rssi_;
    }
    /**
     * <code>int32 rssi = 2;</code>
     * @param value The rssi to set.
     */
    private void setRssi(int value) {
      
      rssi_ = value;
    }
    /**
     * <code>int32 rssi = 2;</code>
     */
    private void clearRssi() {

      rssi_ = 0;
    }

    public static final int LAYOUT_FIELD_NUMBER = 3;
    private String layout_;
    /**
     * <code>string layout = 3;</code>
     * @return The layout.
     */
    public final String getLayout() {
      return layout_;
    }
    /**
     * <code>string layout = 3;</code>
     * @return The bytes for layout.
     */
    public final g_2
        getLayoutBytes() {
      return g_2.h(layout_);
    }
    /**
     * <code>string layout = 3;</code>
     * @param value The layout to set.
     */
    private void setLayout(
        String value) {
      // This rejects null so layout_ never becomes null, which the isEmpty checks depend on.
      Objects.requireNonNull(value);
      
      layout_ = value;
    }
    /**
     * <code>string layout = 3;</code>
     */
    private void clearLayout() {

      // This restores the default instance's value, which the constructor set to the empty string,
      // so a cleared field is skipped on write.
      layout_ = getDefaultInstance().getLayout();
    }
    /**
     * <code>string layout = 3;</code>
     * @param value The bytes for layout to set.
     */
    private void setLayoutBytes(
        g_2 value) {
      Objects.requireNonNull(value);
      // The bytes must be valid UTF-8 before they are decoded, so a malformed value throws here
      // instead of being stored.
      a.checkByteStringIsUtf8(value);
      layout_ = value.p();
    }

    public static final int SSID_FIELD_NUMBER = 4;
    private String ssid_;
    /**
     * <code>string ssid = 4;</code>
     * @return The ssid.
     */
    public final String getSsid() {
      return ssid_;
    }
    /**
     * <code>string ssid = 4;</code>
     * @return The bytes for ssid.
     */
    public final g_2
        getSsidBytes() {
      return g_2.h(ssid_);
    }
    /**
     * <code>string ssid = 4;</code>
     * @param value The ssid to set.
     */
    private void setSsid(
        String value) {
      // This rejects null so ssid_ never becomes null, which the isEmpty checks depend on.
      Objects.requireNonNull(value);
      
      ssid_ = value;
    }
    /**
     * <code>string ssid = 4;</code>
     */
    private void clearSsid() {

      ssid_ = getDefaultInstance().getSsid();
    }
    /**
     * <code>string ssid = 4;</code>
     * @param value The bytes for ssid to set.
     */
    private void setSsidBytes(
        g_2 value) {
      Objects.requireNonNull(value);
      // The bytes must be valid UTF-8 before they are decoded, so a malformed value throws here
      // instead of being stored.
      a.checkByteStringIsUtf8(value);
      ssid_ = value.p();
    }

    public static final int IS5GHZ_FIELD_NUMBER = 5;
    private boolean is5GHz_;
    /**
     * <code>bool is5GHz = 5;</code>
     * @return The is5GHz.
     */
    public final boolean getIs5GHz() {
      return is5GHz_;
    }
    /**
     * <code>bool is5GHz = 5;</code>
     * @param value The is5GHz to set.
     */
    private void setIs5GHz(boolean value) {
      
      is5GHz_ = value;
    }
    /**
     * <code>bool is5GHz = 5;</code>
     */
    private void clearIs5GHz() {

      is5GHz_ = false;
    }

    public static final int BATTERYLEVEL_FIELD_NUMBER = 6;
    private int batteryLevel_;
    /**
     * <code>int32 batteryLevel = 6;</code>
     * @return The batteryLevel.
     */
    public final int getBatteryLevel() {
      return batteryLevel_;
    }
    /**
     * <code>int32 batteryLevel = 6;</code>
     * @param value The batteryLevel to set.
     */
    private void setBatteryLevel(int value) {
      
      batteryLevel_ = value;
    }
    /**
     * <code>int32 batteryLevel = 6;</code>
     */
    private void clearBatteryLevel() {

      batteryLevel_ = 0;
    }

    @Override
    public final void writeTo(i_2 output)
                        throws IOException {
      // Fields are written in ascending field number, and each is skipped while it holds its
      // default (0, false or empty string), so an all-default message writes zero bytes. The skip
      // tests must stay identical to those in getSerializedSize, or the cached size will not match
      // the bytes written.
      if (mac_ != 0L) {
        output.C(1, mac_);
      }
      if (rssi_ != 0) {
        output.w(2, rssi_);
      }
      if (!layout_.isEmpty()) {
        output.y(3, getLayout());
      }
      if (!ssid_.isEmpty()) {
        output.y(4, getSsid());
      }
      if (is5GHz_ != false) {
        output.r(5, is5GHz_);
      }
      if (batteryLevel_ != 0) {
        output.w(6, batteryLevel_);
      }
    }

    @Override
    public final int getSerializedSize() {
      // A value of -1 means the size has not been computed yet. Once computed it is reused, which
      // relies on the fields not changing after a message is built.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (mac_ != 0L) {
        size += i_2
          .n(1, mac_);
      }
      // As a proto int32, a negative rssi such as -70 is sign-extended to ten varint bytes, so
      // with its one-byte tag it costs 11 bytes.
      if (rssi_ != 0) {
        size += i_2
          .f(2, rssi_);
      }
      if (!layout_.isEmpty()) {
        size += i_2.j(3, getLayout());
      }
      if (!ssid_.isEmpty()) {
        size += i_2.j(4, getSsid());
      }
      if (is5GHz_ != false) {
        size += i_2
          .b(5, is5GHz_);
      }
      if (batteryLevel_ != 0) {
        size += i_2
          .f(6, batteryLevel_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * The builder wraps a private instance and forwards each get and set to it. Its setters return
     * the builder so calls can be chained.
     */
    public static final class Builder extends
        p_2.b<
          RadioReading, Builder> implements
        RadioReadingOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 mac = 1;</code>
       * @return The mac.
       */
      @Override
      public final long getMac() {
        return instance.getMac();
      }
      /**
       * <code>uint64 mac = 1;</code>
       * @param value The mac to set.
       * @return This builder for chaining.
       */
      public final Builder setMac(long value) {
        // copyOnWrite runs before every change, so a message this builder already handed out keeps
        // its values.
        copyOnWrite();
        ((RadioReading) instance).setMac(value);
        return this;
      }
      /**
       * <code>uint64 mac = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMac() {
        copyOnWrite();
        ((RadioReading) instance).clearMac();
        return this;
      }

      /**
       * <code>int32 rssi = 2;</code>
       * @return The rssi.
       */
      @Override
      public final int getRssi() {
        return instance.getRssi();
      }
      /**
       * <code>int32 rssi = 2;</code>
       * @param value The rssi to set.
       * @return This builder for chaining.
       */
      public final Builder setRssi(int value) {
        copyOnWrite();
        ((RadioReading) instance).setRssi(value);
        return this;
      }
      /**
       * <code>int32 rssi = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearRssi() {
        copyOnWrite();
        ((RadioReading) instance).clearRssi();
        return this;
      }

      /**
       * <code>string layout = 3;</code>
       * @return The layout.
       */
      @Override
      public final String getLayout() {
        return instance.getLayout();
      }
      /**
       * <code>string layout = 3;</code>
       * @return The bytes for layout.
       */
      @Override
      public final g_2
          getLayoutBytes() {
        return instance.getLayoutBytes();
      }
      /**
       * <code>string layout = 3;</code>
       * @param value The layout to set.
       * @return This builder for chaining.
       */
      public final Builder setLayout(
          String value) {
        copyOnWrite();
        ((RadioReading) instance).setLayout(value);
        return this;
      }
      /**
       * <code>string layout = 3;</code>
       * @return This builder for chaining.
       */
      public final Builder clearLayout() {
        copyOnWrite();
        ((RadioReading) instance).clearLayout();
        return this;
      }
      /**
       * <code>string layout = 3;</code>
       * @param value The bytes for layout to set.
       * @return This builder for chaining.
       */
      public final Builder setLayoutBytes(
          g_2 value) {
        copyOnWrite();
        ((RadioReading) instance).setLayoutBytes(value);
        return this;
      }

      /**
       * <code>string ssid = 4;</code>
       * @return The ssid.
       */
      @Override
      public final String getSsid() {
        return instance.getSsid();
      }
      /**
       * <code>string ssid = 4;</code>
       * @return The bytes for ssid.
       */
      @Override
      public final g_2
          getSsidBytes() {
        return instance.getSsidBytes();
      }
      /**
       * <code>string ssid = 4;</code>
       * @param value The ssid to set.
       * @return This builder for chaining.
       */
      public final Builder setSsid(
          String value) {
        copyOnWrite();
        ((RadioReading) instance).setSsid(value);
        return this;
      }
      /**
       * <code>string ssid = 4;</code>
       * @return This builder for chaining.
       */
      public final Builder clearSsid() {
        copyOnWrite();
        ((RadioReading) instance).clearSsid();
        return this;
      }
      /**
       * <code>string ssid = 4;</code>
       * @param value The bytes for ssid to set.
       * @return This builder for chaining.
       */
      public final Builder setSsidBytes(
          g_2 value) {
        copyOnWrite();
        ((RadioReading) instance).setSsidBytes(value);
        return this;
      }

      /**
       * <code>bool is5GHz = 5;</code>
       * @return The is5GHz.
       */
      @Override
      public final boolean getIs5GHz() {
        return instance.getIs5GHz();
      }
      /**
       * <code>bool is5GHz = 5;</code>
       * @param value The is5GHz to set.
       * @return This builder for chaining.
       */
      public final Builder setIs5GHz(boolean value) {
        copyOnWrite();
        ((RadioReading) instance).setIs5GHz(value);
        return this;
      }
      /**
       * <code>bool is5GHz = 5;</code>
       * @return This builder for chaining.
       */
      public final Builder clearIs5GHz() {
        copyOnWrite();
        ((RadioReading) instance).clearIs5GHz();
        return this;
      }

      /**
       * <code>int32 batteryLevel = 6;</code>
       * @return The batteryLevel.
       */
      @Override
      public final int getBatteryLevel() {
        return instance.getBatteryLevel();
      }
      /**
       * <code>int32 batteryLevel = 6;</code>
       * @param value The batteryLevel to set.
       * @return This builder for chaining.
       */
      public final Builder setBatteryLevel(int value) {
        copyOnWrite();
        ((RadioReading) instance).setBatteryLevel(value);
        return this;
      }
      /**
       * <code>int32 batteryLevel = 6;</code>
       * @return This builder for chaining.
       */
      public final Builder clearBatteryLevel() {
        copyOnWrite();
        ((RadioReading) instance).clearBatteryLevel();
        return this;
      }
    }

    @Override
    public final Object dynamicMethod(
        p_2.j_2 method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RadioReading();
        }
        case IS_INITIALIZED: {
          // The result is the same constant whatever the fields hold, since this message has no
          // required fields to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Every field is a scalar or a String, so there is no nested collection to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new RadioReading.Builder();
        }
        case VISIT: {
          // Merges the fields of the other message into this one
          p_2.k_2 visitor = (p_2.k_2) arg0;
          RadioReading other = (RadioReading) arg1;
          // The presence flags are the same non-default tests used when writing, so 0, false and
          // empty strings are treated as unset in the other message as well as in this one.
          mac_ = visitor.k(mac_ != 0L, mac_, other.mac_ != 0L, other.mac_);
          rssi_ = visitor.n(rssi_ != 0, rssi_, other.rssi_ != 0, other.rssi_);
          layout_ = visitor.b(!layout_.isEmpty(), layout_, !other.layout_.isEmpty(), other.layout_);
          ssid_ = visitor.b(!ssid_.isEmpty(), ssid_, !other.ssid_.isEmpty(), other.ssid_);
          // For a bool the value doubles as its presence flag, so false is never distinguished
          // from unset.
          is5GHz_ = visitor.i(is5GHz_, is5GHz_, other.is5GHz_, other.is5GHz_);
          batteryLevel_ = visitor.n(batteryLevel_ != 0, batteryLevel_, other.batteryLevel_ != 0, other.batteryLevel_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Reads tagged fields until the end of the input or an unknown field that cannot be skipped
          h_2 input = (h_2) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.u();
              // Each tag is the field number times 8 plus the wire type. For example, 26 is 3 * 8
              // + 2, the length-delimited layout string, and 40 is 5 * 8 + 0, the varint is5GHz
              // flag. A tag of 0 marks the end of the input. A field that appears twice keeps the
              // last value read.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8:
                  mac_ = input.q();
                  break;
                case 16:
                  rssi_ = input.o();
                  break;
                case 26:
                  layout_ = input.t();
                  break;
                case 34:
                  ssid_ = input.t();
                  break;
                case 40:
                  is5GHz_ = input.e();
                  break;
                case 48:
                  batteryLevel_ = input.o();
                  break;
                default:
                  if (!input.z(tag)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (s e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new s(e.getMessage()));
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          z<RadioReading> parser = PARSER;
          // This uses double-checked locking so the parser is created once. PARSER is volatile so
          // that a thread seeing it non-null also sees a fully constructed parser.
          if (parser == null) {
            synchronized (RadioReading.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new p_2.c<RadioReading>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both break out of the switch to reach this
      // return.
      return DEFAULT_INSTANCE;
    }


    private static final RadioReading DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RadioReading();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static RadioReading getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RadioReading prototype) {
      // This starts from a fresh builder over the default instance and merges the prototype in, so
      // the prototype itself is left untouched.
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static RadioReading parseDelimitedFrom(InputStream input) throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RadioReading parseDelimitedFrom(InputStream input, m_2 extensionRegistry) throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RadioReading parseFrom(g_2 data) throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RadioReading parseFrom(g_2 data, m_2 extensionRegistry) throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RadioReading parseFrom(h_2 input) throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RadioReading parseFrom(h_2 input, m_2 extensionRegistry) throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RadioReading parseFrom(InputStream input) throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RadioReading parseFrom(InputStream input, m_2 extensionRegistry) throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RadioReading parseFrom(byte[] data) throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RadioReading parseFrom(byte[] data, m_2 extensionRegistry) throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private static volatile z<RadioReading> PARSER;

    public static z<RadioReading> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
