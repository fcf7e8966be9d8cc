/*
 * Defines two message types, PathPositions (a long timestamp, a repeated list of points and a
 * boolean flag) and BarometerReading (one float pressure), each paired with a read interface and a
 * nested Builder. Public code can read a message but changes it only through its Builder, whose
 * setters call copyOnWrite() and then the message's private mutators on the builder's instance.
 * Static parseFrom and parseDelimitedFrom methods pass the class's DEFAULT_INSTANCE and the input
 * to p_2, while dynamicMethod answers p_2's requests for new instances, builders, merging, stream
 * reading and the parser. getSerializedSize and writeTo emit only fields that differ from their
 * defaults, in field-number order. Per class, the shared state is the static DEFAULT_INSTANCE and
 * a lazily created PARSER.
 */
package es.zaltaren.sdk.v1.messages;

import i.e.f.m_2;
import i.e.f.p_2;
import i.e.f.r;
import i.e.f.s;
import i.e.f.x;
import i.e.f.y;
import i.e.f.z;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state of its own, only the two nested message classes and their read interfaces.
 */
public final class Messages {

  /**
   * Read-only view shared by PathPositions and its Builder, so code can read either one through
   * this type.
   */
  public interface PathPositionsOrBuilder extends
      y {

    @Override
    x getDefaultInstanceForType();

    long getTimestamp();

    List<es.zaltaren.sdk.v1.c.a.a.s> 
        getPointsList();
    es.zaltaren.sdk.v1.c.a.a.s getPoints(int index);
    int getPointsCount();

    boolean getPathActived();

    boolean isInitialized();
  }
  /**
   * Message holding a timestamp, a list of points and a path flag; every public change goes
   * through Builder, because the mutators here are private.
   */
  public  static final class PathPositions extends
      p_2<
          PathPositions, PathPositions.Builder> implements
      PathPositionsOrBuilder {
    /**
     * points_ starts as emptyProtobufList() so the list getters and getSerializedSize never see
     * null, for DEFAULT_INSTANCE as well as for fresh instances.
     */
    private PathPositions() {
      points_ = emptyProtobufList();
    }
    /**
     * Read and written only in the merge case of dynamicMethod, where another message's bits are
     * ORed in.
     */
    private int bitField0_;
    /**
     * Field numbers 1, 2 and 3 match the tags read in dynamicMethod, where a tag is the field
     * number shifted left three bits ORed with the wire type: 1<<3|0 = 8, 2<<3|2 = 18, 3<<3|0 =
     * 24.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    @Override
    public final long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {
      
      timestamp_ = value;
    }
    private void clearTimestamp() {
      
      timestamp_ = 0L;
    }

    public static final int POINTS_FIELD_NUMBER = 2;
    /**
     * May hold a list whose a_4 flag is false after dynamicMethod case 3, so every in-place change
     * must call ensurePointsIsMutable first.
     */
    private r.h_2<es.zaltaren.sdk.v1.c.a.a.s> points_;
    @Override
    public final List<es.zaltaren.sdk.v1.c.a.a.s> getPointsList() {
      // Returns the field itself, not a copy; the Builder wraps it in an unmodifiable list before
      // handing it out.
      return points_;
    }
    public final List<? extends es.zaltaren.sdk.v1.c.a.a.t> 
        getPointsOrBuilderList() {
      return points_;
    }
    @Override
    public final int getPointsCount() {
      return points_.size();
    }
    @Override
    public final es.zaltaren.sdk.v1.c.a.a.s getPoints(int index) {
      return points_.get(index);
    }
    public final es.zaltaren.sdk.v1.c.a.a.t getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    /**
     * Tests the a_4 flag on the current list and, when it is false, swaps in the result of
     * p_2.mutableCopy, so the list a frozen message holds is not changed in place.
     */
    private void ensurePointsIsMutable() {
      r.h_2<es.zaltaren.sdk.v1.c.a.a.s> tmp = points_;
      if (!((i.e.f.c) tmp).a_4) {
        points_ =
            p_2.mutableCopy(tmp);
       }
    }

    /**
     * The null check comes before ensurePointsIsMutable, so a null value throws without replacing
     * points_; an index outside 0..size-1 fails per the List contract.
     */
    private void setPoints(
        int index, es.zaltaren.sdk.v1.c.a.a.s value) {
      Objects.requireNonNull(value);
  ensurePointsIsMutable();
      points_.set(index, value);
    }
    /**
     * No null check here: a null builderForValue throws NullPointerException at build(), after
     * points_ may already have been replaced.
     */
    private void setPoints(
        int index, es.zaltaren.sdk.v1.c.a.a.s.a_2 builderForValue) {
      ensurePointsIsMutable();
      points_.set(index, builderForValue.build());
    }
    private void addPoints(es.zaltaren.sdk.v1.c.a.a.s value) {
      Objects.requireNonNull(value);
  ensurePointsIsMutable();
      points_.add(value);
    }
    private void addPoints(
        int index, es.zaltaren.sdk.v1.c.a.a.s value) {
      Objects.requireNonNull(value);
  ensurePointsIsMutable();
      points_.add(index, value);
    }
    private void addPoints(
        es.zaltaren.sdk.v1.c.a.a.s.a_2 builderForValue) {
      ensurePointsIsMutable();
      points_.add(builderForValue.build());
    }
    private void addPoints(
        int index, es.zaltaren.sdk.v1.c.a.a.s.a_2 builderForValue) {
      ensurePointsIsMutable();
      points_.add(index, builderForValue.build());
    }
    /**
     * Runs ensurePointsIsMutable first, like the single-element adds, before passing values and
     * points_ to i.e.f.a.addAll.
     */
    private void addAllPoints(
        Iterable<? extends es.zaltaren.sdk.v1.c.a.a.s> values) {
      ensurePointsIsMutable();
      i.e.f.a.addAll(
          values, points_);
    }
    /**
     * Assigns a new empty list instead of clearing in place, so no mutability check is needed and
     * a shared list stays untouched.
     */
    private void clearPoints() {
      points_ = emptyProtobufList();
    }
    /**
     * Shifts later points down by one; an out-of-range index fails per the List contract.
     */
    private void removePoints(int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    public static final int PATHACTIVED_FIELD_NUMBER = 3;
    private boolean pathActived_;
    @Override
    public final boolean getPathActived() {
      return pathActived_;
    }
    private void setPathActived(boolean value) {
      
      pathActived_ = value;
    }
    private void clearPathActived() {
      
      pathActived_ = false;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE as the prototype and the input to p_2;
     * failures are declared as s.
     */
    public static PathPositions parseFrom(
        i.e.f.g_2 data)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PathPositions parseFrom(
        i.e.f.g_2 data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PathPositions parseFrom(byte[] data)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PathPositions parseFrom(
        byte[] data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PathPositions parseFrom(
        InputStream input)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PathPositions parseFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The delimited variants also start from DEFAULT_INSTANCE.
     */
    public static PathPositions parseDelimitedFrom(InputStream input)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PathPositions parseDelimitedFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PathPositions parseFrom(
        i.e.f.h_2 input)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PathPositions parseFrom(
        i.e.f.h_2 input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a Builder from the default instance, so every field begins at 0, empty or false.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Builds from the default instance and merges prototype in, so only the prototype's
     * non-default fields are carried over by the merge rules in dynamicMethod case 5.
     */
    public static Builder newBuilder(PathPositions prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for PathPositions: each setter calls copyOnWrite() before delegating to the
     * private method of the same name on instance, and returns this so calls can chain.
     */
    public static final class Builder extends
        p_2.b<
          PathPositions, Builder> implements
        PathPositionsOrBuilder {
      // Construct using es.zaltaren.sdk.v1.messages.Messages.PathPositions.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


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

      /**
       * Wrapped as unmodifiable so callers cannot change the list without going through the
       * setters, which call copyOnWrite() first.
       */
      @Override
      public final List<es.zaltaren.sdk.v1.c.a.a.s> getPointsList() {
        return Collections.unmodifiableList(
            instance.getPointsList());
      }
      @Override
      public final int getPointsCount() {
        return instance.getPointsCount();
      }
      @Override
      public final es.zaltaren.sdk.v1.c.a.a.s getPoints(int index) {
        return instance.getPoints(index);
      }
      public final Builder setPoints(
          int index, es.zaltaren.sdk.v1.c.a.a.s value) {
        copyOnWrite();
        instance.setPoints(index, value);
        return this;
      }
      public final Builder setPoints(
          int index, es.zaltaren.sdk.v1.c.a.a.s.a_2 builderForValue) {
        copyOnWrite();
        instance.setPoints(index, builderForValue);
        return this;
      }
      public final Builder addPoints(es.zaltaren.sdk.v1.c.a.a.s value) {
        copyOnWrite();
        instance.addPoints(value);
        return this;
      }
      public final Builder addPoints(
          int index, es.zaltaren.sdk.v1.c.a.a.s value) {
        copyOnWrite();
        instance.addPoints(index, value);
        return this;
      }
      public final Builder addPoints(
          es.zaltaren.sdk.v1.c.a.a.s.a_2 builderForValue) {
        copyOnWrite();
        instance.addPoints(builderForValue);
        return this;
      }
      public final Builder addPoints(
          int index, es.zaltaren.sdk.v1.c.a.a.s.a_2 builderForValue) {
        copyOnWrite();
        instance.addPoints(index, builderForValue);
        return this;
      }
      public final Builder addAllPoints(
          Iterable<? extends es.zaltaren.sdk.v1.c.a.a.s> values) {
        copyOnWrite();
        instance.addAllPoints(values);
        return this;
      }
      public final Builder clearPoints() {
        copyOnWrite();
        instance.clearPoints();
        return this;
      }
      public final Builder removePoints(int index) {
        copyOnWrite();
        instance.removePoints(index);
        return this;
      }

      @Override
      public final boolean getPathActived() {
        return instance.getPathActived();
      }
      public final Builder setPathActived(boolean value) {
        copyOnWrite();
        instance.setPathActived(value);
        return this;
      }
      public final Builder clearPathActived() {
        copyOnWrite();
        instance.clearPathActived();
        return this;
      }

    }
    /**
     * Single dispatch point p_2 calls for instance creation, freezing, builders, merging, parsing
     * and the parser; cases that break fall through to return DEFAULT_INSTANCE.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        j_2 method,
        Object arg0, Object arg1) {
      switch (Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
        case 1: {
          return new PathPositions();
        }
        case 2: {
          return DEFAULT_INSTANCE;
        }
        // Clears the same a_4 flag that ensurePointsIsMutable and the parse case test, so later
        // changes work on a copy instead of this list.
        case 3: {
          // Freeze the repeated field.
          ((i.e.f.c) points_).a_4 = false;
          return null;
        }
        case 4: {
          return new Builder();
        }
        // A field counts as set when it is non-zero; for pathActived_ the value is passed as its
        // own flag, so only true counts as set. bitField0_ is merged only when the visitor is
        // p_2.i_2.a.
        case 5: {
          // Merge the set fields of another message into this one.
          p_2.k_2 visitor = (p_2.k_2) arg0;
          PathPositions other = (PathPositions) arg1;
          timestamp_ = visitor.k(timestamp_ != 0L, timestamp_,
              other.timestamp_ != 0L, other.timestamp_);
          points_ = visitor.h(points_, other.points_);
          pathActived_ = visitor.i(pathActived_, pathActived_,
              other.pathActived_, other.pathActived_);
          if (visitor == p_2.i_2.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Tag 8 is field 1 and tag 24 is field 3, both varints; tag 18 is field 2,
        // length-delimited. A tag of 0 ends the loop, as does a false result from input.z(tag) for
        // any other tag.
        case 6: {
          // Read fields from the stream until its end.
          i.e.f.h_2 input = (i.e.f.h_2) arg0;
          m_2 extensionRegistry = (m_2) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.u();
              if (tag == 0) {
                done = true;
              } else if (tag == 8) {
                timestamp_ = input.q();
              } else if (tag == 18) {
                // The same flag test as ensurePointsIsMutable, done inline before each point is
                // appended.
                if (!((i.e.f.c) points_).a_4) {
                  points_ = p_2.mutableCopy(points_);
                }
                points_.add(input.j(es.zaltaren.sdk.v1.c.a.a.s.b(), extensionRegistry));
              } else if (tag == 24) {
                pathActived_ = input.e();
              } else if (!input.z(tag)) {
                done = true;
              }
            } catch (s e) {
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(new s(e.getMessage()));
            }
          }
          break;
        }
        // Nothing to do here; the break reaches the final return of DEFAULT_INSTANCE.
        case 7: {
          break;
        }
        // Double-checked locking: PARSER is read once without the lock, then again inside it, so
        // only one parser is stored even if threads race.
        case 8: {
          z<PathPositions> parser = PARSER;
          if (parser == null) {
            synchronized (PathPositions.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new c<PathPositions>(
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
      return DEFAULT_INSTANCE;
    }

    /**
     * memoizedSerializedSize of -1 means not yet computed; otherwise the cached value is returned.
     * With timestamp 0, no points and pathActived false, nothing is added and the size is 0.
     */
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      // Default values are skipped, so a zero timestamp or a false flag adds no bytes; each point
      // is counted on its own.
      if (timestamp_ != 0L) {
        size += i.e.f.i_2.n(1, timestamp_);
      }
      for (int idx = 0; idx < points_.size(); idx++) {
        size += i.e.f.i_2.i(2, points_.get(idx));
      }
      if (pathActived_) {
        size += i.e.f.i_2.b(3, pathActived_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Uses the same skip rules and field order as getSerializedSize, so an all-default message
     * writes nothing.
     */
    @Override
    public final void writeTo(i.e.f.i_2 output) throws IOException {
      if (timestamp_ != 0L) {
        output.C(1, timestamp_);
      }
      for (int i = 0; i < points_.size(); i++) {
        output.x(2, points_.get(i));
      }
      if (pathActived_) {
        output.r(3, pathActived_);
      }
    }


    /**
     * Built once when the class loads and made immutable in the static block; every parse and
     * newBuilder call starts from it.
     */
    private static final PathPositions DEFAULT_INSTANCE = new PathPositions();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PathPositions getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so a parser published under the lock in dynamicMethod is visible to threads that
     * read it without the lock.
     */
    private static volatile z<PathPositions> PARSER;

    /**
     * Goes through getParserForType rather than reading PARSER, so the parser is created on first
     * use.
     */
    public static z<PathPositions> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by BarometerReading and its Builder.
   */
  public interface BarometerReadingOrBuilder extends
      y {

    @Override
    x getDefaultInstanceForType();

    float getPressure();

    boolean isInitialized();
  }
  /**
   * Single-field message; like PathPositions, it changes only through its Builder.
   */
  public  static final class BarometerReading extends
      p_2<
          BarometerReading, BarometerReading.Builder> implements
      BarometerReadingOrBuilder {
    private BarometerReading() {
    }
    /**
     * Field 1 uses wire type 5, a 32-bit fixed value, so its tag is 1<<3|5 = 13.
     */
    public static final int PRESSURE_FIELD_NUMBER = 1;
    private float pressure_;
    @Override
    public final float getPressure() {
      return pressure_;
    }
    private void setPressure(float value) {
      
      pressure_ = value;
    }
    private void clearPressure() {
      
      pressure_ = 0F;
    }

    public static BarometerReading parseFrom(
        i.e.f.g_2 data)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BarometerReading parseFrom(
        i.e.f.g_2 data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BarometerReading parseFrom(byte[] data)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BarometerReading parseFrom(
        byte[] data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BarometerReading parseFrom(
        InputStream input)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BarometerReading parseFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BarometerReading parseDelimitedFrom(InputStream input)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BarometerReading parseDelimitedFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BarometerReading parseFrom(
        i.e.f.h_2 input)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BarometerReading parseFrom(
        i.e.f.h_2 input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BarometerReading prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Same pattern as the PathPositions builder: copyOnWrite() before each change, then this is
     * returned.
     */
    public static final class Builder extends
        p_2.b<
          BarometerReading, Builder> implements
        BarometerReadingOrBuilder {
      // Construct using es.zaltaren.sdk.v1.messages.Messages.BarometerReading.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public final float getPressure() {
        return instance.getPressure();
      }
      public final Builder setPressure(float value) {
        copyOnWrite();
        instance.setPressure(value);
        return this;
      }
      public final Builder clearPressure() {
        copyOnWrite();
        instance.clearPressure();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        j_2 method,
        Object arg0, Object arg1) {
      switch (Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
        case 1: {
          return new BarometerReading();
        }
        case 2: {
          return DEFAULT_INSTANCE;
        }
        // No repeated field, so there is nothing to freeze.
        case 3: {
          return null;
        }
        case 4: {
          return new Builder();
        }
        // Non-zero pressure counts as set; there is no bitField0_ to merge in this class.
        case 5: {
          // Merge the set fields of another message into this one.
          p_2.k_2 visitor = (p_2.k_2) arg0;
          BarometerReading other = (BarometerReading) arg1;
          pressure_ = visitor.d(pressure_ != 0.0F, pressure_,
              other.pressure_ != 0.0F, other.pressure_);
          return this;
        }
        // arg1 is not read here, since the only field is a plain float.
        case 6: {
          // Read fields from the stream until its end.
          i.e.f.h_2 input = (i.e.f.h_2) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.u();
              if (tag == 0) {
                done = true;
              } else if (tag == 13) {
                pressure_ = input.h();
              } else if (!input.z(tag)) {
                done = true;
              }
            } catch (s e) {
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(new s(e.getMessage()));
            }
          }
          break;
        }
        case 7: {
          break;
        }
        // Same double-checked lazy creation as in PathPositions, locked on this class.
        case 8: {
          z<BarometerReading> parser = PARSER;
          if (parser == null) {
            synchronized (BarometerReading.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new c<BarometerReading>(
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
      return DEFAULT_INSTANCE;
    }

    /**
     * In Java, -0.0F != 0.0F is false, so a negative zero adds no bytes; NaN compares unequal and
     * is counted.
     */
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (pressure_ != 0.0F) {
        size += i.e.f.i_2.e(1, pressure_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public final void writeTo(i.e.f.i_2 output) throws IOException {
      // The same != 0.0F test as getSerializedSize, so the written bytes match the computed size.
      if (pressure_ != 0.0F) {
        output.v(1, pressure_);
      }
    }


    /**
     * Static initialization runs in text order, so this instance exists before the static block
     * makes it immutable and before any parse call uses it.
     */
    private static final BarometerReading DEFAULT_INSTANCE = new BarometerReading();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static BarometerReading getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile z<BarometerReading> PARSER;

    public static z<BarometerReading> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
