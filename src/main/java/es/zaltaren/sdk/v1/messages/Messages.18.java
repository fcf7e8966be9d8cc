/*
 * Defines two protocol-buffer lite messages: a visual odometry reading that holds a long timestamp
 * and an optional camera Pose, and an altimeter reading that holds elevation, probability, a
 * status-change flag and a direction enum. Each message is an immutable object made through its
 * nested Builder, which copies the wrapped instance before a change and then calls the message's
 * private setters. Parsing starts in the static parseFrom helpers, which pass DEFAULT_INSTANCE to
 * the lite runtime; the runtime then calls dynamicMethod to create a fresh instance and read tags
 * into its fields. Serialization writes only fields that hold non-default values, and each
 * instance caches its computed size.
 */
package es.zaltaren.sdk.v1.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import es.zaltaren.sdk.v1.common.proto.geometry.Pose;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class Messages {

  /**
   * Message with a timestamp as field 1 and an optional nested Pose as field 2; the private
   * constructor leaves timestamp_ at 0 and cameraPose_ at null, which is the unset state.
   */
  public static final class VisualOdometryReading extends GeneratedMessageLite<
      VisualOdometryReading, VisualOdometryReading.Builder> implements
      VisualOdometryReadingOrBuilder {
    private VisualOdometryReading() {
    }

    // Hook through which the lite runtime creates, merges, parses and builds instances.
    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Each case answers one runtime request; arg0 and arg1 carry meaning for VISIT (visitor,
      // other message) and MERGE_FROM_STREAM (input stream, extension registry).
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new VisualOdometryReading();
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
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          VisualOdometryReading other = (VisualOdometryReading) arg1;
          // The boolean arguments tell the visitor whether each side holds a non-default value,
          // here a timestamp other than 0, so a zero timestamp counts as absent.
          timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
              other.timestamp_ != 0L, other.timestamp_);
          cameraPose_ = visitor.visitMessage(cameraPose_, other.cameraPose_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          // Reads one tag after another until the input ends (tag 0) or skipField returns false;
          // each known tag overwrites or merges the matching field of this instance.
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Java matches case labels whatever their order, so default still takes only tags
                // not listed below; unknown fields are skipped and not kept.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // A tag is the field number shifted left by three, ORed with the wire type, so 8
                // is 1 << 3 | 0, field 1 as a varint; if field 1 appears twice, the later value
                // overwrites the earlier one.
                case 8: {

                  timestamp_ = input.q();
                  break;
                }
                // Tag 18 is 2 << 3 | 2, field 2 with the length-delimited wire type used for
                // nested messages.
                case 18: {
                  // Merge into an already present pose instead of replacing it.
                  Pose.Builder subBuilder = null;
                  if (cameraPose_ != null) {
                    subBuilder = cameraPose_.toBuilder();
                  }
                  cameraPose_ = input.readMessage(Pose.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(cameraPose_);
                    cameraPose_ = subBuilder.buildPartial();
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in
              // RuntimeException; a plain IOException is first rewrapped as
              // InvalidProtocolBufferException, so the wrapped cause is always that type.
              throw new RuntimeException(e);
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()));
            }
          }
        }
        // parsing falls through and ends with the default instance
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The parser is created lazily; the volatile field and the second null check under the
          // class lock stop two threads from each installing one, and make the stored parser
          // visible to every thread.
          if (PARSER == null) {
            synchronized (VisualOdometryReading.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                    DEFAULT_INSTANCE);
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
     * The field numbers match those passed in writeTo and getSerializedSize, and the tag values
     * read in MERGE_FROM_STREAM.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    @Override
    public final long getTimestamp() {
      return timestamp_;
    }
    /**
     * Called from the Builder after copyOnWrite, so a message already built is not changed in
     * place.
     */
    private void setTimestamp(long value) {
      
      timestamp_ = value;
    }
    /**
     * Resetting to 0 matches the never-set state, since a zero timestamp is not serialized.
     */
    private void clearTimestamp() {
      
      timestamp_ = 0L;
    }

    public static final int CAMERAPOSE_FIELD_NUMBER = 2;
    /**
     * Null means unset, and hasCameraPose tests exactly this.
     */
    private Pose cameraPose_;
    @Override
    public final boolean hasCameraPose() {
      return cameraPose_ != null;
    }
    @Override
    public final Pose getCameraPose() {
      // Never returns null: an unset pose reads as Pose's default instance, so callers need
      // hasCameraPose to tell an unset pose from an empty one.
      return cameraPose_ == null ? Pose.getDefaultInstance() : cameraPose_;
    }
    private void setCameraPose(Pose value) {
      // A null value throws NullPointerException; clearCameraPose is the way to unset the field.
      Objects.requireNonNull(value);
      cameraPose_ = value;
    }
    private void setCameraPose(Pose.Builder builderForValue) {
      // Stores the result of builderForValue.build(); a null builder throws NullPointerException
      // at that call.
      cameraPose_ = builderForValue.build();
    }
    private void mergeCameraPose(Pose value) {
      // If the current pose is null or is the default instance itself, value replaces it;
      // otherwise value's set fields are merged over the current ones through a builder. The test
      // compares references, so an empty pose that is a different object still takes the merge
      // path.
      if (cameraPose_ != null &&
          cameraPose_ != Pose.getDefaultInstance()) {
        cameraPose_ =
          Pose.newBuilder(cameraPose_).mergeFrom(value).buildPartial();
      } else {
        cameraPose_ = value;
      }
    }
    private void clearCameraPose() {
      cameraPose_ = null;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // A zero timestamp is skipped, so 0 and unset produce the same bytes, namely none.
      if (timestamp_ != 0L) {
        output.C(1, timestamp_);
      }
      // Presence decides here, not content: a pose set to an empty Pose is still written as field
      // 2 with a zero-length body, so hasCameraPose stays true after a round trip.
      if (cameraPose_ != null) {
        output.writeMessage(2, getCameraPose());
      }
    }

    @Override
    public final int getSerializedSize() {
      // memoizedSerializedSize is the per-instance cache; -1 marks it as not yet computed, so the
      // sum below runs once per instance.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // These conditions must match writeTo exactly, or the length prefix written before this
      // message as a nested field would not match the bytes that follow it.
      if (timestamp_ != 0L) {
        size += CodedOutputStream.n(1, timestamp_);
      }
      if (cameraPose_ != null) {
        size += CodedOutputStream.computeMessageSize(2, getCameraPose());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the lite runtime as the prototype; the
     * runtime fills a new instance through dynamicMethod and reports bad input as
     * InvalidProtocolBufferException.
     */
    public static VisualOdometryReading parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static VisualOdometryReading parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VisualOdometryReading parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static VisualOdometryReading parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VisualOdometryReading parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static VisualOdometryReading parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited variants first read a varint length and then parse exactly that many bytes, so
     * several messages can be read one after another from one stream.
     */
    public static VisualOdometryReading parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static VisualOdometryReading parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VisualOdometryReading parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static VisualOdometryReading parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default instance, so every field begins unset.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype's set fields into a fresh builder; under merge rules, a zero timestamp
     * in the prototype leaves the builder's own value, which is also zero here.
     */
    public static Builder newBuilder(VisualOdometryReading prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a private instance; each mutator calls copyOnWrite before touching it, so a message
     * already returned by build is not changed by later calls.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          VisualOdometryReading, Builder> implements
        VisualOdometryReadingOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * Getters read the wrapped instance directly and need no copy.
       */
      @Override
      public final long getTimestamp() {
        return instance.getTimestamp();
      }
      public final Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public final Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public final boolean hasCameraPose() {
        return instance.hasCameraPose();
      }
      @Override
      public final Pose getCameraPose() {
        return instance.getCameraPose();
      }
      public final Builder setCameraPose(Pose value) {
        copyOnWrite();
        instance.setCameraPose(value);
        return this;
      }
      public final Builder setCameraPose(
          Pose.Builder builderForValue) {
        copyOnWrite();
        instance.setCameraPose(builderForValue);
        return this;
      }
      public final Builder mergeCameraPose(Pose value) {
        copyOnWrite();
        instance.mergeCameraPose(value);
        return this;
      }
      public final Builder clearCameraPose() {
        copyOnWrite();
        instance.clearCameraPose();
        return this;
      }
    }

    
    /**
     * Shared empty message, frozen by makeImmutable; builders start from it, the parse helpers and
     * the parser use it as their prototype, and getDefaultInstance returns it.
     */
    private static final VisualOdometryReading DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new VisualOdometryReading();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static VisualOdometryReading getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set on the first GET_PARSER request and reused after that.
     */
    private static volatile Parser<VisualOdometryReading> PARSER;

    /**
     * getParserForType reaches the GET_PARSER case of dynamicMethod.
     */
    public static Parser<VisualOdometryReading> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view that both the message and its Builder implement, so code can accept either one.
   */
  public interface VisualOdometryReadingOrBuilder extends
      MessageLiteOrBuilder {
    Pose getCameraPose();

    @Override
    MessageLite getDefaultInstanceForType();

    long getTimestamp();

    boolean hasCameraPose();

    boolean isInitialized();
  }

  /**
   * Message with four scalar fields; the constructor sets direction_ to 0, the number of
   * WITHOUT_CHANGE.
   */
  public static final class AltimeterReading extends GeneratedMessageLite<
      AltimeterReading, AltimeterReading.Builder> implements
      AltimeterReadingOrBuilder {
    private AltimeterReading() {
      direction_ = 0;
    }

    // Hook through which the lite runtime creates, merges, parses and builds instances.
    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AltimeterReading();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          AltimeterReading other = (AltimeterReading) arg1;
          // A float counts as set when it differs from 0F; -0.0F == 0F is true in Java, so
          // negative zero counts as unset.
          elevation_ = visitor.visitFloat(elevation_ != 0F, elevation_,
              other.elevation_ != 0F, other.elevation_);
          probability_ = visitor.visitFloat(probability_ != 0F, probability_,
              other.probability_ != 0F, other.probability_);
          // Booleans pass their own value as the presence flag, so false always counts as unset.
          statusChange_ = visitor.visitBoolean(statusChange_,
              statusChange_, other.statusChange_, other.statusChange_);
          direction_ = visitor.visitInt(direction_ != 0, direction_,
              other.direction_ != 0, other.direction_);
          return this;
        }
        // This case reads no extension registry from arg1, because none of these fields is a
        // nested message.
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 13 is 1 << 3 | 5, field 1 with the 32-bit fixed wire type, so each float
                // takes four bytes.
                case 13: {

                  elevation_ = input.readFloat();
                  break;
                }
                // Tag 21 is 2 << 3 | 5, field 2 as a 32-bit fixed value.
                case 21: {

                  probability_ = input.readFloat();
                  break;
                }
                // Tag 24 is 3 << 3 | 0, field 3 as a varint.
                case 24: {

                  statusChange_ = input.readBool();
                  break;
                }
                // Tag 32 is 4 << 3 | 0. The raw number is stored without a check, so an unknown
                // value such as 7 is kept, reads back as 7 through getDirectionValue and as
                // UNRECOGNIZED through getDirection, and is written out again.
                case 32: {
                  int rawValue = input.readEnum();

                  direction_ = rawValue;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e);
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()));
            }
          }
        }
        // parsing falls through and ends with the default instance
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (AltimeterReading.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                    DEFAULT_INSTANCE);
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
     * Wire values for field 4; getDirection returns UNRECOGNIZED for any stored number that has no
     * constant.
     */
    public enum Direction
        implements Internal.EnumLite {
      WITHOUT_CHANGE(0),
      UP(1),
      DOWN(2),
      UNRECOGNIZED(-1),
      ;

      public static final int WITHOUT_CHANGE_VALUE = 0;
      public static final int UP_VALUE = 1;
      public static final int DOWN_VALUE = 2;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static Direction valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Returns null, not UNRECOGNIZED, for numbers outside 0 to 2, so callers must handle null
       * themselves, as getDirection does.
       */
      public static Direction forNumber(int value) {
        switch (value) {
          case 0: return WITHOUT_CHANGE;
          case 1: return UP;
          case 2: return DOWN;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Direction>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Number-to-constant lookup for the lite runtime; it gives the same null as forNumber for
       * unknown numbers.
       */
      private static final Internal.EnumLiteMap<
          Direction> internalValueMap =
            new Internal.EnumLiteMap<Direction>() {
              public Direction findValueByNumber(int number) {
                return Direction.forNumber(number);
              }
            };

      private final int value;

      private Direction(int value) {
        this.value = value;
      }
    }

    public static final int ELEVATION_FIELD_NUMBER = 1;
    private float elevation_;
    public float getElevation() {
      return elevation_;
    }
    private void setElevation(float value) {
      
      elevation_ = value;
    }
    private void clearElevation() {
      
      elevation_ = 0F;
    }

    public static final int PROBABILITY_FIELD_NUMBER = 2;
    private float probability_;
    public float getProbability() {
      return probability_;
    }
    private void setProbability(float value) {
      
      probability_ = value;
    }
    private void clearProbability() {
      
      probability_ = 0F;
    }

    public static final int STATUSCHANGE_FIELD_NUMBER = 3;
    private boolean statusChange_;
    public boolean getStatusChange() {
      return statusChange_;
    }
    private void setStatusChange(boolean value) {
      
      statusChange_ = value;
    }
    private void clearStatusChange() {
      
      statusChange_ = false;
    }

    public static final int DIRECTION_FIELD_NUMBER = 4;
    /**
     * Holds the raw number rather than the enum, so unknown values survive a parse and are
     * serialized again.
     */
    private int direction_;
    public int getDirectionValue() {
      return direction_;
    }
    public Direction getDirection() {
      Direction result = Direction.forNumber(direction_);
      return result == null ? Direction.UNRECOGNIZED : result;
    }
    /**
     * Accepts any int, including numbers that have no constant.
     */
    private void setDirectionValue(int value) {
      direction_ = value;
    }
    private void setDirection(Direction value) {
      // Null throws NullPointerException; otherwise the constant's number is stored.
      Objects.requireNonNull(value);
      direction_ = value.getNumber();
      
    }
    private void clearDirection() {
      
      direction_ = 0;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // -0.0F equals 0F, so it is skipped and reads back as 0.0F; NaN is never equal to 0F, so NaN
      // is written.
      if (elevation_ != 0F) {
        output.writeFloat(1, elevation_);
      }
      if (probability_ != 0F) {
        output.writeFloat(2, probability_);
      }
      if (statusChange_) {
        output.writeBool(3, statusChange_);
      }
      // WITHOUT_CHANGE has number 0, so the default direction is not written.
      if (direction_ != Direction.WITHOUT_CHANGE.getNumber()) {
        output.writeEnum(4, direction_);
      }
    }

    @Override
    public final int getSerializedSize() {
      // Worked size: with elevation 12.5, direction UP and the rest default, field 1 takes 5 bytes
      // (one tag byte and four float bytes) and field 4 takes 2 (a tag byte and a one-byte
      // varint), so the total is 7, which is then cached.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (elevation_ != 0F) {
        size += CodedOutputStream.computeFloatSize(1, elevation_);
      }
      if (probability_ != 0F) {
        size += CodedOutputStream.computeFloatSize(2, probability_);
      }
      if (statusChange_) {
        size += CodedOutputStream.computeBoolSize(3, statusChange_);
      }
      if (direction_ != Direction.WITHOUT_CHANGE.getNumber()) {
        size += CodedOutputStream.computeEnumSize(4, direction_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static AltimeterReading parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AltimeterReading parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AltimeterReading parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AltimeterReading parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AltimeterReading parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AltimeterReading parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AltimeterReading parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AltimeterReading parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AltimeterReading parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AltimeterReading parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder whose fields all start at their defaults.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AltimeterReading prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Uses the same copy-on-write pattern as the pose message's Builder: each mutator calls
     * copyOnWrite before changing the instance.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AltimeterReading, Builder> implements
        AltimeterReadingOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public float getElevation() {
        return instance.getElevation();
      }
      public Builder setElevation(float value) {
        copyOnWrite();
        instance.setElevation(value);
        return this;
      }
      public Builder clearElevation() {
        copyOnWrite();
        instance.clearElevation();
        return this;
      }

      public float getProbability() {
        return instance.getProbability();
      }
      public Builder setProbability(float value) {
        copyOnWrite();
        instance.setProbability(value);
        return this;
      }
      public Builder clearProbability() {
        copyOnWrite();
        instance.clearProbability();
        return this;
      }

      public boolean getStatusChange() {
        return instance.getStatusChange();
      }
      public Builder setStatusChange(boolean value) {
        copyOnWrite();
        instance.setStatusChange(value);
        return this;
      }
      public Builder clearStatusChange() {
        copyOnWrite();
        instance.clearStatusChange();
        return this;
      }

      public int getDirectionValue() {
        return instance.getDirectionValue();
      }
      /**
       * Sets the raw number without checking it against Direction.
       */
      public Builder setDirectionValue(int value) {
        copyOnWrite();
        instance.setDirectionValue(value);
        return this;
      }
      public Direction getDirection() {
        return instance.getDirection();
      }
      public Builder setDirection(Direction value) {
        copyOnWrite();
        instance.setDirection(value);
        return this;
      }
      public Builder clearDirection() {
        copyOnWrite();
        instance.clearDirection();
        return this;
      }
    }

    
    /**
     * Frozen empty instance returned by getDefaultInstance and used by builders and the parser.
     */
    private static final AltimeterReading DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AltimeterReading();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static AltimeterReading getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AltimeterReading> PARSER;

    public static Parser<AltimeterReading> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by AltimeterReading and its Builder.
   */
  public interface AltimeterReadingOrBuilder extends
      MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    AltimeterReading.Direction getDirection();

    int getDirectionValue();

    float getElevation();

    float getProbability();

    boolean getStatusChange();

    boolean isInitialized();
  }
}
