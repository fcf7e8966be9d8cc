/*
 * Defines two protobuf message types for sensor readings: a pedometer reading of four floats and a
 * compass reading of one float. Each type has a read-only message class, a Builder that changes
 * its held instance, and static parse entry points. Values come in through Builder setters or the
 * MERGE_FROM_STREAM branch of dynamicMethod, and go out through writeTo, which skips any field
 * equal to 0. Every parse call and every new Builder starts from the class's DEFAULT_INSTANCE,
 * built once in a static block.
 */
package es.zaltaren.sdk.v1.messages;

import i.e.f.m_2;
import i.e.f.p_2;
import i.e.f.s;
import i.e.f.x;
import i.e.f.y;
import i.e.f.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Has no members of its own; both message types and their read interfaces are nested here.
 */
public final class Messages {

  /**
   * Read accessors shared by PedometerReading and its Builder, so a caller can read the four
   * values from either one.
   */
  public interface PedometerReadingOrBuilder extends
      y {

    /**
     * <code>float x = 1;</code>
     */
    float getX();

    /**
     * <code>float y = 2;</code>
     */
    float getY();

    /**
     * <code>float yaw = 3;</code>
     */
    float getYaw();

    /**
     * <code>float motionProb = 4;</code>
     */
    float getMotionProb();

    @Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }
  /**
   * Protobuf type {@code PedometerReading}
   */
  public  static final class PedometerReading extends
      p_2<
          PedometerReading, PedometerReading.Builder> implements
      PedometerReadingOrBuilder {
    /**
     * Private, so the only instances come from the static block and the NEW_MUTABLE_INSTANCE
     * branch of dynamicMethod, each starting with every field at 0.
     */
    private PedometerReading() {

    }

    /**
     * The literal field numbers passed in writeTo and getSerializedSize, and the tags read in
     * MERGE_FROM_STREAM, must stay in step with these constants.
     */
    public static final int X_FIELD_NUMBER = 1;
    private float x_;
    /**
     * <code>float x = 1;</code>
     */
    @Override
    public final float getX() {
      return x_;
    }
    /**
     * <code>float x = 1;</code>
     */
    private void setX(float value) {

      x_ = value;
    }
    /**
     * <code>float x = 1;</code>
     */
    private void clearX() {

      // A cleared field holds 0, which writeTo and getSerializedSize treat as absent, so on the
      // wire it cannot be told from a field never set.
      x_ = 0F;
    }

    public static final int Y_FIELD_NUMBER = 2;
    private float y_;
    /**
     * <code>float y = 2;</code>
     */
    @Override
    public final float getY() {
      return y_;
    }
    /**
     * <code>float y = 2;</code>
     */
    private void setY(float value) {

      y_ = value;
    }
    /**
     * <code>float y = 2;</code>
     */
    private void clearY() {

      y_ = 0F;
    }

    public static final int YAW_FIELD_NUMBER = 3;
    private float yaw_;
    /**
     * <code>float yaw = 3;</code>
     */
    @Override
    public final float getYaw() {
      return yaw_;
    }
    /**
     * <code>float yaw = 3;</code>
     */
    private void setYaw(float value) {

      yaw_ = value;
    }
    /**
     * <code>float yaw = 3;</code>
     */
    private void clearYaw() {

      yaw_ = 0F;
    }

    public static final int MOTIONPROB_FIELD_NUMBER = 4;
    private float motionProb_;
    /**
     * <code>float motionProb = 4;</code>
     */
    @Override
    public final float getMotionProb() {
      return motionProb_;
    }
    /**
     * <code>float motionProb = 4;</code>
     */
    private void setMotionProb(float value) {

      motionProb_ = value;
    }
    /**
     * <code>float motionProb = 4;</code>
     */
    private void clearMotionProb() {

      motionProb_ = 0F;
    }

    @Override
    public final void writeTo(i.e.f.i_2 output) throws IOException {
      // Fields holding the default value 0 are not written
      if (x_ != 0F) {
        // Java compares -0.0F equal to 0F, so a negative zero is skipped too and reads back as 0;
        // NaN compares unequal to 0F and is written.
        output.v(1, x_);
      }
      if (y_ != 0F) {
        output.v(2, y_);
      }
      if (yaw_ != 0F) {
        output.v(3, yaw_);
      }
      if (motionProb_ != 0F) {
        output.v(4, motionProb_);
      }
    }

    @Override
    public final int getSerializedSize() {
      // The cache uses -1 to mean not yet computed; any other value is returned at once.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Counts exactly the fields writeTo writes, under the same non-zero tests; a field added to
      // one method has to be added to the other, or the size will not match the bytes written.
      size = 0;
      if (x_ != 0F) {
        size += i.e.f.i_2.e(1, x_);
      }
      if (y_ != 0F) {
        size += i.e.f.i_2.e(2, y_);
      }
      if (yaw_ != 0F) {
        size += i.e.f.i_2.e(3, yaw_);
      }
      if (motionProb_ != 0F) {
        size += i.e.f.i_2.e(4, motionProb_);
      }
      // Stored here so the early return above serves later calls.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE to p_2 and differs only in the input type
     * and whether an m_2 registry is given.
     */
    public static PedometerReading parseFrom(
        i.e.f.h_2 data)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PedometerReading parseFrom(
        i.e.f.h_2 data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PedometerReading parseFrom(byte[] data)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PedometerReading parseFrom(
        byte[] data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PedometerReading parseFrom(InputStream input)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PedometerReading parseFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PedometerReading parseFrom(
        i.e.f.g_2 input, m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PedometerReading parseFrom(
        i.e.f.g_2 input)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PedometerReading parseDelimitedFrom(InputStream input)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PedometerReading parseDelimitedFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A fresh Builder comes from DEFAULT_INSTANCE, so all four fields start at 0; the overload
     * below then merges the prototype into it.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PedometerReading prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Single dispatch point keyed by p_2.j_2; what arg0 and arg1 hold depends on the branch: the
     * visitor and the other message for VISIT, the input for MERGE_FROM_STREAM. Any value with no
     * branch reaches the UnsupportedOperationException at the end.
     */
    @Override
    public final Object dynamicMethod(
        p_2.j_2 method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PedometerReading();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Returns null with nothing to freeze, since every field is a primitive float.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          p_2.k_2 visitor = (p_2.k_2) arg0;
          PedometerReading other = (PedometerReading) arg1;
          // For each field, visitor.d is given a presence flag and a value for both sides, with
          // presence judged as value != 0, and its result replaces this object's field.
          x_ = visitor.d(x_ != 0F, x_,
              other.x_ != 0F, other.x_);
          y_ = visitor.d(y_ != 0F, y_,
              other.y_ != 0F, other.y_);
          yaw_ = visitor.d(yaw_ != 0F, yaw_,
              other.yaw_ != 0F, other.yaw_);
          motionProb_ = visitor.d(motionProb_ != 0F, motionProb_,
              other.motionProb_ != 0F, other.motionProb_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          i.e.f.h_2 input = (i.e.f.h_2) arg0;
          boolean done = false;
          // Reads tags until one is 0 or until input.z returns false for a tag not listed. Java
          // matches switch labels by value, not by order, so the default placed above the numbered
          // cases still only gets unlisted tags.
          while (!done) {
            try {
              int tag = input.u();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.z(tag)) {
                    done = true;
                  }
                  break;
                }
                // A protobuf tag is (field number << 3) | wire type, with wire type 5 for 32-bit
                // values such as float: 13 = (1 << 3) | 5, 21 = (2 << 3) | 5, 29 = (3 << 3) | 5,
                // 37 = (4 << 3) | 5. Field 1 arriving with any other wire type goes to default.
                case 13: {

                  // A repeated tag overwrites the earlier value, so the last occurrence in the
                  // input wins.
                  x_ = input.h();
                  break;
                }
                case 21: {

                  y_ = input.h();
                  break;
                }
                case 29: {

                  yaw_ = input.h();
                  break;
                }
                case 37: {

                  motionProb_ = input.h();
                  break;
                }
              }
            } catch (s e) {
              // dynamicMethod declares no checked exceptions, so s is wrapped in RuntimeException;
              // for an IOException only its message is carried into the new s, not the exception
              // itself.
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(
                  new s(
                      e.getMessage()));
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so once its loop ends control falls through
        // into this case and the call returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class object: the unlocked check avoids taking the lock
          // once PARSER is set, and the second check under the lock keeps two threads from each
          // creating one.
          if (PARSER == null) {    synchronized (PedometerReading.class) {
              if (PARSER == null) {
                PARSER = new p_2.c<>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final PedometerReading DEFAULT_INSTANCE;
    static {
      // The static initializer runs before any static method of the class, so every parseFrom and
      // newBuilder call already sees this instance set.
      DEFAULT_INSTANCE = new PedometerReading();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PedometerReading getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile so a PARSER assigned inside the synchronized block is visible to the unlocked first
     * check in other threads.
     */
    private static volatile z<PedometerReading> PARSER;

    public static z<PedometerReading> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code PedometerReading}
     */
    public static final class Builder extends
        p_2.b<
            PedometerReading, Builder> implements
        PedometerReadingOrBuilder {
      // Construct using Messages.PedometerReading.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>float x = 1;</code>
       */
      @Override
      public final float getX() {
        // Reads go straight to instance with no copy; only the mutators below call copyOnWrite.
        return instance.getX();
      }
      /**
       * <code>float x = 1;</code>
       */
      public final Builder setX(float value) {
        // Every setter and clearer in this Builder calls copyOnWrite before changing instance; a
        // new mutator should keep that order.
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * <code>float x = 1;</code>
       */
      public final Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * <code>float y = 2;</code>
       */
      @Override
      public final float getY() {
        return instance.getY();
      }
      /**
       * <code>float y = 2;</code>
       */
      public final Builder setY(float value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * <code>float y = 2;</code>
       */
      public final Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      /**
       * <code>float yaw = 3;</code>
       */
      @Override
      public final float getYaw() {
        return instance.getYaw();
      }
      /**
       * <code>float yaw = 3;</code>
       */
      public final Builder setYaw(float value) {
        copyOnWrite();
        instance.setYaw(value);
        return this;
      }
      /**
       * <code>float yaw = 3;</code>
       */
      public final Builder clearYaw() {
        copyOnWrite();
        instance.clearYaw();
        return this;
      }

      /**
       * <code>float motionProb = 4;</code>
       */
      @Override
      public final float getMotionProb() {
        return instance.getMotionProb();
      }
      /**
       * <code>float motionProb = 4;</code>
       */
      public final Builder setMotionProb(float value) {
        copyOnWrite();
        instance.setMotionProb(value);
        return this;
      }
      /**
       * <code>float motionProb = 4;</code>
       */
      public final Builder clearMotionProb() {
        copyOnWrite();
        instance.clearMotionProb();
        return this;
      }

    }

  }
  /**
   * Read accessors shared by CompassReading and its Builder, so the angle can be read from either.
   */
  public interface CompassReadingOrBuilder extends
      y {

    /**
     * <code>float angle = 1;</code>
     */
    float getAngle();

    @Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }
  /**
   * Protobuf type {@code CompassReading}
   */
  public  static final class CompassReading extends
      p_2<
          CompassReading, CompassReading.Builder> implements
      CompassReadingOrBuilder {
    /**
     * Private, so instances come only from the static block and NEW_MUTABLE_INSTANCE, with angle_
     * starting at 0.
     */
    private CompassReading() {

    }

    /**
     * Must match the literal 1 passed in writeTo and getSerializedSize and the tag 13 read in
     * MERGE_FROM_STREAM.
     */
    public static final int ANGLE_FIELD_NUMBER = 1;
    private float angle_;
    /**
     * <code>float angle = 1;</code>
     */
    @Override
    public final float getAngle() {
      return angle_;
    }
    /**
     * <code>float angle = 1;</code>
     */
    private void setAngle(float value) {

      angle_ = value;
    }
    /**
     * <code>float angle = 1;</code>
     */
    private void clearAngle() {

      angle_ = 0F;
    }

    @Override
    public final void writeTo(i.e.f.i_2 output) throws IOException {
      // A field holding the default value 0 is not written
      if (angle_ != 0F) {
        // As with the pedometer fields, -0.0F equals 0F in Java and is skipped, while NaN is
        // written.
        output.v(1, angle_);
      }
    }

    @Override
    public final int getSerializedSize() {
      // -1 means the size has not been computed yet; a single field makes the result either 0 or
      // the size of that one entry.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (angle_ != 0F) {
        size += i.e.f.i_2.e(1, angle_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to p_2 and differs only in input type and
     * optional m_2 registry.
     */
    public static CompassReading parseFrom(
        i.e.f.h_2 data)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CompassReading parseFrom(
        i.e.f.h_2 data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompassReading parseFrom(byte[] data)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CompassReading parseFrom(
        byte[] data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompassReading parseFrom(InputStream input)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CompassReading parseFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CompassReading parseFrom(
        i.e.f.g_2 input, m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CompassReading parseFrom(
        i.e.f.g_2 input)
        throws s {
      return p_2.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CompassReading parseDelimitedFrom(InputStream input)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CompassReading parseDelimitedFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CompassReading prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Same dispatch as in PedometerReading, over one field; an unhandled p_2.j_2 value throws
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(
        p_2.j_2 method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CompassReading();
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
          p_2.k_2 visitor = (p_2.k_2) arg0;
          CompassReading other = (CompassReading) arg1;
          // visitor.d gets presence flags judged as angle != 0 on both sides, and its result
          // replaces angle_.
          angle_ = visitor.d(angle_ != 0F, angle_,
              other.angle_ != 0F, other.angle_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          i.e.f.h_2 input = (i.e.f.h_2) arg0;
          boolean done = false;
          // Ends on tag 0 or when input.z returns false for an unlisted tag; default only takes
          // tags other than 13, whatever its position in the switch.
          while (!done) {
            try {
              int tag = input.u();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.z(tag)) {
                    done = true;
                  }
                  break;
                }
                // 13 = (1 << 3) | 5: field 1 with the 32-bit wire type used for float, the same
                // tag the pedometer's x uses.
                case 13: {

                  angle_ = input.h();
                  break;
                }
              }
            } catch (s e) {
              // Checked exceptions are wrapped because dynamicMethod declares none; an IOException
              // keeps only its message.
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(
                  new s(
                      e.getMessage()));
            }
          }
        }
        // MERGE_FROM_STREAM falls through to here after its loop, so that call also returns
        // DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The synchronized second check keeps concurrent first calls from each creating a
          // parser; volatile on PARSER makes the write visible to the unlocked check.
          if (PARSER == null) {    synchronized (CompassReading.class) {
              if (PARSER == null) {
                PARSER = new p_2.c<>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final CompassReading DEFAULT_INSTANCE;
    static {
      // The class initializer sets this before any static method runs, so parse and newBuilder
      // calls never see it null.
      DEFAULT_INSTANCE = new CompassReading();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CompassReading getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile z<CompassReading> PARSER;

    public static z<CompassReading> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code CompassReading}
     */
    public static final class Builder extends
        p_2.b<
            CompassReading, Builder> implements
        CompassReadingOrBuilder {
      // Construct using Messages.CompassReading.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>float angle = 1;</code>
       */
      @Override
      public final float getAngle() {
        return instance.getAngle();
      }
      /**
       * <code>float angle = 1;</code>
       */
      public final Builder setAngle(float value) {
        // copyOnWrite runs before instance is changed, the same order as in every pedometer
        // mutator.
        copyOnWrite();
        instance.setAngle(value);
        return this;
      }
      /**
       * <code>float angle = 1;</code>
       */
      public final Builder clearAngle() {
        copyOnWrite();
        instance.clearAngle();
        return this;
      }

    }

  }

}
