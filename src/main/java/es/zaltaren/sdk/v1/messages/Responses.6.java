/*
 * Defines two immutable message types, User with three long fields and Pair with two string
 * fields, which are written to and read from a tagged binary wire format. Each message keeps one
 * static default instance. That instance is built once, made immutable, and used as the template
 * for every parse call and every new Builder. Builders wrap a message instance and make each
 * change through copyOnWrite followed by the message's private setters, so the public message type
 * has no mutators. Writing, size counting and stream decoding all treat a field at its default
 * value (0 or the empty string) as absent.
 */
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
import java.util.Objects;

/**
 * Holder for the nested message classes and their read-only interfaces; it declares no state of
 * its own.
 */
public final class Responses {

  /**
   * Message with three 64-bit fields numbered 1 to 3. The constructor is private, so callers get
   * instances only from the Builder, a parse method or getDefaultInstance.
   */
  public static final class User extends
      p_2<User, User.Builder> implements
      UserOrBuilder {
    private User() {}
    /**
     * These numbers match the numbers passed to the output in writeTo and the tags in
     * MERGE_FROM_STREAM. For example, tag 8 is field 1 shifted left three bits with wire type 0.
     */
    public static final int MAC_FIELD_NUMBER = 1;
    private long mac_;
    public final long getMac() {
      return mac_;
    }
    /**
     * Private so that only the Builder, which calls it after copyOnWrite, can change the field.
     */
    private void setMac(long value) {
      
      mac_ = value;
    }
    /**
     * Resetting to 0L makes the field count as absent, so writeTo and getSerializedSize skip it.
     */
    private void clearMac() {
      
      mac_ = 0L;
    }

    public static final int BUILDING_FIELD_NUMBER = 2;
    private long building_;
    public final long getBuilding() {
      return building_;
    }
    private void setBuilding(long value) {
      
      building_ = value;
    }
    private void clearBuilding() {
      
      building_ = 0L;
    }

    public static final int LASTPOSESTATE_FIELD_NUMBER = 3;
    private long lastPoseState_;
    public final long getLastPoseState() {
      return lastPoseState_;
    }
    private void setLastPoseState(long value) {
      
      lastPoseState_ = value;
    }
    private void clearLastPoseState() {
      
      lastPoseState_ = 0L;
    }

    /**
     * Writes only non-zero fields, in field-number order. A User whose three fields are all 0
     * writes nothing, and decoding that empty input gives back all zeros.
     */
    @Override
    public final void writeTo(i_2 output) throws IOException {
      if (mac_ != 0L) {
        output.C(1, mac_);
      }
      if (building_ != 0L) {
        output.C(2, building_);
      }
      if (lastPoseState_ != 0L) {
        output.C(3, lastPoseState_);
      }
    }

    /**
     * memoizedSerializedSize holds -1 until the first call; after that the stored total is
     * returned without recomputing. The per-field sizes use the same non-zero tests as writeTo, so
     * the total counts exactly the fields writeTo emits.
     */
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (mac_ != 0L) {
        size += i_2.n(1, mac_);
      }
      if (building_ != 0L) {
        size += i_2.n(2, building_);
      }
      if (lastPoseState_ != 0L) {
        size += i_2.n(3, lastPoseState_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload below passes DEFAULT_INSTANCE to the static
     * routine on the base class so that the result is typed as User. The overloads differ only in
     * the input source and the optional extension registry.
     */
    public static User parseFrom(
        g_2 data)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static User parseFrom(
        g_2 data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static User parseFrom(byte[] data)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static User parseFrom(
        byte[] data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static User parseFrom(java.io.InputStream input)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static User parseFrom(
        java.io.InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static User parseDelimitedFrom(java.io.InputStream input)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static User parseDelimitedFrom(
        java.io.InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static User parseFrom(
        h_2 input)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static User parseFrom(
        h_2 input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the immutable default, so all three fields begin at 0.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the default instance and merges the prototype's fields in through mergeFrom.
     */
    public static Builder newBuilder(User prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for building a User. Getters read the wrapped instance. Every setter and clear
     * method calls copyOnWrite before the private mutator and returns this, so calls chain, as in
     * newBuilder().setMac(1).setBuilding(2).
     */
    public static final class Builder extends
        p_2.b<
          User, Builder> implements
        UserOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public final long getMac() {
        return instance.getMac();
      }
      public final Builder setMac(long value) {
        copyOnWrite();
        instance.setMac(value);
        return this;
      }
      public final Builder clearMac() {
        copyOnWrite();
        instance.clearMac();
        return this;
      }

      public final long getBuilding() {
        return instance.getBuilding();
      }
      public final Builder setBuilding(long value) {
        copyOnWrite();
        instance.setBuilding(value);
        return this;
      }
      public final Builder clearBuilding() {
        copyOnWrite();
        instance.clearBuilding();
        return this;
      }

      public final long getLastPoseState() {
        return instance.getLastPoseState();
      }
      public final Builder setLastPoseState(long value) {
        copyOnWrite();
        instance.setLastPoseState(value);
        return this;
      }
      public final Builder clearLastPoseState() {
        copyOnWrite();
        instance.clearLastPoseState();
        return this;
      }
    }
    /**
     * Dispatches on the requested operation: creating instances and builders, merging, stream
     * decoding, the default instance and the parser. Any operation not listed throws
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(
        p_2.j_2 method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new User();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Each field is replaced by the result of visitor.k. That call receives a presence flag
        // for each side, computed as value != 0, so a 0 in either message is passed as unset.
        case VISIT: {
          p_2.k_2 visitor = (p_2.k_2) arg0;
          User other = (User) arg1;
          mac_ = visitor.k(mac_ != 0L, mac_,
              other.mac_ != 0L, other.mac_);
          building_ = visitor.k(building_ != 0L, building_,
              other.building_ != 0L, other.building_);
          lastPoseState_ = visitor.k(lastPoseState_ != 0L, lastPoseState_,
              other.lastPoseState_ != 0L, other.lastPoseState_);
          return this;
        }
        // Loops over tags until tag 0 arrives or input.z returns false. Tags 8, 16 and 24 fill
        // fields 1, 2 and 3. A repeated tag overwrites the earlier value, so the last one read
        // wins.
        case MERGE_FROM_STREAM: {
          h_2 input = (h_2) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.u();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {

                  mac_ = input.q();
                  break;
                }
                case 16: {

                  building_ = input.q();
                  break;
                }
                case 24: {

                  lastPoseState_ = input.q();
                  break;
                }
                // Any other tag, such as one for a field number this message does not declare,
                // goes to input.z. A false result ends the loop rather than throwing.
                default: {
                  if (!input.z(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (s e) {
              // Failures leave this method unchecked. An IOException is first wrapped in s
              // carrying the same message, so the cause inside the RuntimeException is of type s
              // in both branches.
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(
                  new s(
                      e.getMessage()));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy creation with double-checked locking. The volatile PARSER makes the instance
          // built inside the synchronized block visible to other threads. The second null check
          // stops two racing threads from each creating a parser.
          if (PARSER == null) {    synchronized (User.class) {
              if (PARSER == null) {
                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    /**
     * Built once when the class loads and made immutable before it is handed out.
     */
    private static final User DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new User();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static User getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Assigned only inside the synchronized block in the GET_PARSER case.
     */
    private static volatile z<User> PARSER;

    public static z<User> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by both User and User.Builder, so code that only reads mac,
   * building and lastPoseState can accept either one.
   */
  public interface UserOrBuilder extends
      y {

    long getMac();

    long getBuilding();

    long getLastPoseState();

    @Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }
  /**
   * Message with two string fields, key (1) and value (2). Both start as "", so the getters do not
   * return null for a fresh instance.
   */
  public static final class Pair extends
      p_2<Pair, Pair.Builder> implements
      PairOrBuilder {
    /**
     * Starting both strings at "" lets writeTo, getSerializedSize and VISIT call isEmpty without
     * null checks.
     */
    private Pair() {
      key_ = "";
      value_ = "";
    }
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_;
    /**
     * <code>string key = 1;</code>
     */
    public final String getKey() {
      return key_;
    }
    /**
     * <code>string key = 1;</code>
     */
    public final g_2
        getKeyBytes() {
      // Converts key_ with g_2.h on each call; the result is not stored.
      return g_2.h(key_);
    }
    /**
     * <code>string key = 1;</code>
     */
    private void setKey(
        String value) {
      // A null argument throws NullPointerException before the field changes; use clearKey to
      // empty the field instead.
      Objects.requireNonNull(value);

      key_ = value;
    }
    /**
     * <code>string key = 1;</code>
     */
    private void clearKey() {

      // Copies the key from the default instance, which the constructor set to "".
      key_ = getDefaultInstance().getKey();
    }
    /**
     * <code>string key = 1;</code>
     */
    private void setKeyBytes(
        g_2 value) {
      Objects.requireNonNull(value);
      // The bytes go through checkByteStringIsUtf8 before value.p() converts them, so if that
      // check throws, key_ is left unchanged.
      a.checkByteStringIsUtf8(value);

      key_ = value.p();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    /**
     * <code>string value = 2;</code>
     */
    public final String getValue() {
      return value_;
    }
    /**
     * <code>string value = 2;</code>
     */
    public final g_2
        getValueBytes() {
      return g_2.h(value_);
    }
    /**
     * <code>string value = 2;</code>
     */
    private void setValue(
        String value) {
      // Same null rule as setKey: NullPointerException, with value_ left as it was.
      Objects.requireNonNull(value);

      value_ = value;
    }
    /**
     * <code>string value = 2;</code>
     */
    private void clearValue() {

      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>string value = 2;</code>
     */
    private void setValueBytes(
        g_2 value) {
      Objects.requireNonNull(value);
      // Same order as setKeyBytes: the bytes are checked first and value_ is assigned only after
      // the check returns.
      a.checkByteStringIsUtf8(value);

      value_ = value.p();
    }

    /**
     * Empty strings are skipped. For example, a Pair with key "a" and value "" writes only field
     * 1.
     */
    @Override
    public final void writeTo(i_2 output) throws IOException {
      if (!key_.isEmpty()) {
        output.y(1, getKey());
      }
      if (!value_.isEmpty()) {
        output.y(2, getValue());
      }
    }

    /**
     * Same caching scheme as User.getSerializedSize, with the isEmpty tests mirroring writeTo.
     */
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!key_.isEmpty()) {
        size += i_2.j(1, getKey());
      }
      if (!value_.isEmpty()) {
        size += i_2.j(2, getValue());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * As with User, every parse overload passes DEFAULT_INSTANCE so that the result is typed as
     * Pair.
     */
    public static Pair parseFrom(
        g_2 data)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Pair parseFrom(
        g_2 data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Pair parseFrom(byte[] data)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Pair parseFrom(
        byte[] data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Pair parseFrom(java.io.InputStream input)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Pair parseFrom(
        java.io.InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Pair parseDelimitedFrom(java.io.InputStream input)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Pair parseDelimitedFrom(
        java.io.InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Pair parseFrom(
        h_2 input)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Pair parseFrom(
        h_2 input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A new builder starts with key and value both "".
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Pair prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for Pair. setKey(null) and setValue(null) reach the private setters after
     * copyOnWrite has already run, and throw NullPointerException there.
     */
    public static final class Builder extends
        p_2.b<
          Pair, Builder> implements
        PairOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string key = 1;</code>
       */
      public final String getKey() {
        return instance.getKey();
      }
      /**
       * <code>string key = 1;</code>
       */
      public final g_2
          getKeyBytes() {
        return instance.getKeyBytes();
      }
      /**
       * <code>string key = 1;</code>
       */
      public final Builder setKey(
          String value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      /**
       * <code>string key = 1;</code>
       */
      public final Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
      /**
       * <code>string key = 1;</code>
       */
      public final Builder setKeyBytes(
          g_2 value) {
        copyOnWrite();
        instance.setKeyBytes(value);
        return this;
      }

      /**
       * <code>string value = 2;</code>
       */
      public final String getValue() {
        return instance.getValue();
      }
      /**
       * <code>string value = 2;</code>
       */
      public final g_2
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>string value = 2;</code>
       */
      public final Builder setValue(
          String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>string value = 2;</code>
       */
      public final Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>string value = 2;</code>
       */
      public final Builder setValueBytes(
          g_2 value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }
    }
    @Override
    public final Object dynamicMethod(
        p_2.j_2 method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Pair();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // For strings, presence means non-empty, so an empty key or value on either side is passed
        // to visitor.b as unset.
        case VISIT: {
          p_2.k_2 visitor = (p_2.k_2) arg0;
          Pair other = (Pair) arg1;
          key_ = visitor.b(!key_.isEmpty(), key_,
              !other.key_.isEmpty(), other.key_);
          value_ = visitor.b(!value_.isEmpty(), value_,
              !other.value_.isEmpty(), other.value_);
          return this;
        }
        // Tags 10 and 18 are fields 1 and 2 with wire type 2, the length-delimited type. The text
        // returned by input.t goes straight into the field.
        case MERGE_FROM_STREAM: {
          h_2 input = (h_2) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.u();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  String text = input.t();

                  key_ = text;
                  break;
                }
                case 18: {
                  String text = input.t();

                  value_ = text;
                  break;
                }
                default: {
                  if (!input.z(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (s e) {
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(
                  new s(
                      e.getMessage()));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation as in User, locking on Pair.class.
          if (PARSER == null) {    synchronized (Pair.class) {
              if (PARSER == null) {
                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    /**
     * Built once at class load and made immutable. Its "" fields are what clearKey and clearValue
     * copy.
     */
    private static final Pair DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Pair();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Pair getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile z<Pair> PARSER;

    public static z<Pair> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by both Pair and Pair.Builder. It offers each string both as a
   * String and in g_2 byte form.
   */
  public interface PairOrBuilder extends
      y {

    /**
     * <code>string key = 1;</code>
     */
    String getKey();
    /**
     * <code>string key = 1;</code>
     */
    g_2
        getKeyBytes();

    /**
     * <code>string value = 2;</code>
     */
    String getValue();
    /**
     * <code>string value = 2;</code>
     */
    g_2
        getValueBytes();

    @Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }

}
