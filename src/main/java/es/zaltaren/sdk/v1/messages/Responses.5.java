/*
 * Defines three response messages that are read from and written to the protocol buffer wire
 * format. DebugInfo carries six strings, two int counters and three repeated lists of LoadedModel,
 * Pair and User; InvalidPoseComputed and Error have no fields. Each message keeps one shared
 * DEFAULT_INSTANCE, made immutable during class initialization, and the static parseFrom,
 * parseDelimitedFrom and newBuilder methods start from it. The base class p_2 calls dynamicMethod
 * to create instances and builders, merge one message into another, decode a stream tag by tag and
 * fetch a lazily built parser. Outgoing data goes through getSerializedSize, which caches its
 * result, and writeTo, and the two must skip the same empty fields. DebugInfo's fields change only
 * in its private add and clear helpers, the VISIT merge and stream decoding, and its lists are
 * copied before the first change once they have been made immutable.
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

/**
 * Holds only nested message types and their read-only interfaces; it has no state or methods of
 * its own.
 */
public final class Responses {
  
/**
 * Read-only view of DebugInfo, implemented by the message class. Getters for the repeated fields
 * expose the whole list, its size and one element by index. getNumClients and getNumBuildings read
 * fields 7 and 8, as the constants in DebugInfo show.
 */
public interface DebugInfoOrBuilder extends
      y {

    /**
     * <code>string compileDate = 1;</code>
     * @return The compileDate.
     */
    String getCompileDate();
    /**
     * <code>string compileDate = 1;</code>
     * @return The bytes for compileDate.
     */
    i.e.f.g_2
        getCompileDateBytes();

    /**
     * <code>string uptime = 2;</code>
     * @return The uptime.
     */
    String getUptime();
    /**
     * <code>string uptime = 2;</code>
     * @return The bytes for uptime.
     */
    i.e.f.g_2
        getUptimeBytes();

    /**
     * <code>string loads = 3;</code>
     * @return The loads.
     */
    String getLoads();
    /**
     * <code>string loads = 3;</code>
     * @return The bytes for loads.
     */
    i.e.f.g_2
        getLoadsBytes();

    /**
     * <code>string logDir = 4;</code>
     * @return The logDir.
     */
    String getLogDir();
    /**
     * <code>string logDir = 4;</code>
     * @return The bytes for logDir.
     */
    i.e.f.g_2
        getLogDirBytes();

    /**
     * <code>string dataDir = 5;</code>
     * @return The dataDir.
     */
    String getDataDir();
    /**
     * <code>string dataDir = 5;</code>
     * @return The bytes for dataDir.
     */
    i.e.f.g_2
        getDataDirBytes();

    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    java.util.List<LoadedModel> 
        getModelsList();
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    LoadedModel getModels(int index);
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    int getModelsCount();

    /**
     * @return The numClients.
     */
    int getNumClients();

    /**
     * @return The numBuildings.
     */
    int getNumBuildings();

    /**
     * <code>repeated Pair options = 9;</code>
     */
    java.util.List<Pair> 
        getOptionsList();
    /**
     * <code>repeated Pair options = 9;</code>
     */
    Pair getOptions(int index);
    /**
     * <code>repeated Pair options = 9;</code>
     */
    int getOptionsCount();

    /**
     * <code>string modelVersion = 10;</code>
     * @return The modelVersion.
     */
    String getModelVersion();
    /**
     * <code>string modelVersion = 10;</code>
     * @return The bytes for modelVersion.
     */
    i.e.f.g_2
        getModelVersionBytes();

    /**
     * <code>repeated User users = 11;</code>
     */
    java.util.List<User> 
        getUsersList();
    /**
     * <code>repeated User users = 11;</code>
     */
    User getUsers(int index);
    /**
     * <code>repeated User users = 11;</code>
     */
    int getUsersCount();

    @Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }
  /**
   * Diagnostic message whose strings, counters and lists are filled by decoding or merging.
   * Nothing public sets them: every add and clear helper is private, so the values seen by callers
   * come from the wire or from the merge in dynamicMethod.
   */
  public static final class DebugInfo extends
      p_2<
          DebugInfo, DebugInfo.Builder> implements
      DebugInfoOrBuilder {
    /**
     * Gives every string "" and every list an empty list so no getter returns null. writeTo and
     * getSerializedSize call isEmpty() and size() on these fields without null checks, so they
     * depend on this.
     */
    private DebugInfo() {
      compileDate_ = "";
      uptime_ = "";
      loads_ = "";
      logDir_ = "";
      dataDir_ = "";
      models_ = emptyProtobufList();
      options_ = emptyProtobufList();
      modelVersion_ = "";
      users_ = emptyProtobufList();
    }
    /**
     * Presence bits for the message. In this class they are only written, by OR-ing in another
     * message's bits during the VISIT merge; no getter reads them.
     */
    private int bitField0_;
    public static final int COMPILEDATE_FIELD_NUMBER = 1;
    /**
     * Never null. An empty value counts as absent: writeTo skips it and decoding overwrites it
     * only when tag 10 appears.
     */
    private String compileDate_;
    /**
     * <code>string compileDate = 1;</code>
     * @return The compileDate.
     */
    @Override
    public final String getCompileDate() {
      return compileDate_;
    }
    /**
     * <code>string compileDate = 1;</code>
     * @return The bytes for compileDate.
     */
    @Override
    public final i.e.f.g_2
        getCompileDateBytes() {
      // Converts the current string through g_2.h on every call; nothing is cached here, so
      // repeated calls repeat the conversion.
      return i.e.f.g_2.h(compileDate_);
    }
    /**
     * <code>string compileDate = 1;</code>
     */
    private void clearCompileDate() {
      
      // Resets to the default instance's value, which is "" because the constructor sets it, so
      // the field is again skipped on output.
      compileDate_ = getDefaultInstance().getCompileDate();
    }

    public static final int UPTIME_FIELD_NUMBER = 2;
    private String uptime_;
    /**
     * <code>string uptime = 2;</code>
     * @return The uptime.
     */
    @Override
    public final String getUptime() {
      return uptime_;
    }
    /**
     * <code>string uptime = 2;</code>
     * @return The bytes for uptime.
     */
    @Override
    public final i.e.f.g_2
        getUptimeBytes() {
      return i.e.f.g_2.h(uptime_);
    }
    /**
     * <code>string uptime = 2;</code>
     */
    private void clearUptime() {
      
      // Same reset as for compileDate: the default holds "", so field 2 drops out of writeTo and
      // getSerializedSize.
      uptime_ = getDefaultInstance().getUptime();
    }

    public static final int LOADS_FIELD_NUMBER = 3;
    private String loads_;
    /**
     * <code>string loads = 3;</code>
     * @return The loads.
     */
    @Override
    public final String getLoads() {
      return loads_;
    }
    /**
     * <code>string loads = 3;</code>
     * @return The bytes for loads.
     */
    @Override
    public final i.e.f.g_2
        getLoadsBytes() {
      return i.e.f.g_2.h(loads_);
    }
    /**
     * <code>string loads = 3;</code>
     */
    private void clearLoads() {
      
      // Restores "" from the default instance, so tag 26 is no longer emitted.
      loads_ = getDefaultInstance().getLoads();
    }

    public static final int LOGDIR_FIELD_NUMBER = 4;
    private String logDir_;
    /**
     * <code>string logDir = 4;</code>
     * @return The logDir.
     */
    @Override
    public final String getLogDir() {
      return logDir_;
    }
    /**
     * <code>string logDir = 4;</code>
     * @return The bytes for logDir.
     */
    @Override
    public final i.e.f.g_2
        getLogDirBytes() {
      return i.e.f.g_2.h(logDir_);
    }
    /**
     * <code>string logDir = 4;</code>
     */
    private void clearLogDir() {
      
      // Restores "" from the default instance, so field 4 is treated as unset again.
      logDir_ = getDefaultInstance().getLogDir();
    }

    public static final int DATADIR_FIELD_NUMBER = 5;
    private String dataDir_;
    /**
     * <code>string dataDir = 5;</code>
     * @return The dataDir.
     */
    @Override
    public final String getDataDir() {
      return dataDir_;
    }
    /**
     * <code>string dataDir = 5;</code>
     * @return The bytes for dataDir.
     */
    @Override
    public final i.e.f.g_2
        getDataDirBytes() {
      return i.e.f.g_2.h(dataDir_);
    }
    /**
     * <code>string dataDir = 5;</code>
     */
    private void clearDataDir() {
      
      // Restores "" from the default instance, so field 5 is skipped when the message is written.
      dataDir_ = getDefaultInstance().getDataDir();
    }

    public static final int MODELS_FIELD_NUMBER = 6;
    /**
     * Starts as the empty list from emptyProtobufList. Any code that adds to it must first go
     * through ensureModelsIsMutable, or through the matching copy in MERGE_FROM_STREAM, so that a
     * list frozen by MAKE_IMMUTABLE is never changed in place.
     */
    private r.h_2<LoadedModel> models_;
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    @Override
    public final java.util.List<LoadedModel> getModelsList() {
      // Returns the internal list itself rather than a copy, so the caller sees later additions
      // made to that same list object.
      return models_;
    }
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    @Override
    public final int getModelsCount() {
      return models_.size();
    }
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    @Override
    public final LoadedModel getModels(int index) {
      // An index outside 0 to getModelsCount() - 1 fails inside the list's get, as java.util.List
      // requires; nothing is checked here.
      return models_.get(index);
    }
    // Replaces the list with a modifiable copy when it is no longer modifiable.
    private void ensureModelsIsMutable() {
      r.h_2<LoadedModel> list = models_;
      if (!((i.e.f.c) list).a_4) {
        models_ = p_2.mutableCopy(list);
       }
    }

    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    private void addModels(LoadedModel value) {
      // getClass() throws NullPointerException on null before the list is touched, so a null
      // element never reaches writeTo or getSerializedSize.
      value.getClass();
  ensureModelsIsMutable();
      models_.add(value);
    }
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    private void addModels(
        int index, LoadedModel value) {
      value.getClass();
  ensureModelsIsMutable();
      models_.add(index, value);
    }
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    private void addModels(
        LoadedModel.Builder builderForValue) {
      ensureModelsIsMutable();
      // The builder is built before insertion, so later changes to builderForValue do not alter
      // the stored element.
      models_.add(builderForValue.build());
    }
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    private void addModels(
        int index, LoadedModel.Builder builderForValue) {
      ensureModelsIsMutable();
      models_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    private void addAllModels(
        Iterable<? extends LoadedModel> values) {
      ensureModelsIsMutable();
      // Ensures the list can be changed, then appends every element of values in iteration order
      // after the existing ones.
      i.e.f.a.addAll(
          values, models_);
    }
    /**
     * <code>repeated LoadedModel models = 6;</code>
     */
    private void clearModels() {
      // Replaces the field with a fresh empty list instead of clearing in place, so a list handed
      // out earlier by getModelsList keeps its elements.
      models_ = emptyProtobufList();
    }

    public static final int NUMCLIENTS_FIELD_NUMBER = 7;
    /**
     * Zero counts as unset: writeTo and getSerializedSize skip field 7 when it is 0, so a decoded
     * message without tag 56 reads back as 0.
     */
    private int numClients_;
    /**
     * @return The numClients.
     */
    @Override
    public final int getNumClients() {
      return numClients_;
    }
    private void clearNumClients() {

      // Zero is the unset value, so after this the field disappears from the encoded form.
      numClients_ = 0;
    }

    public static final int NUMBUILDINGS_FIELD_NUMBER = 8;
    /**
     * Same zero-as-unset rule as numClients_, for field 8 and tag 64.
     */
    private int numBuildings_;
    /**
     * @return The numBuildings.
     */
    @Override
    public final int getNumBuildings() {
      return numBuildings_;
    }
    private void clearNumBuildings() {

      // Zero is the unset value, so tag 64 is no longer written.
      numBuildings_ = 0;
    }

    public static final int OPTIONS_FIELD_NUMBER = 9;
    /**
     * Empty at construction; it follows the same copy-before-change rule as models_, through
     * ensureOptionsIsMutable or the inline check in MERGE_FROM_STREAM.
     */
    private r.h_2<Pair> options_;
    /**
     * <code>repeated Pair options = 9;</code>
     */
    @Override
    public final java.util.List<Pair> getOptionsList() {
      // Returns the internal list, not a copy.
      return options_;
    }
    /**
     * <code>repeated Pair options = 9;</code>
     */
    @Override
    public final int getOptionsCount() {
      return options_.size();
    }
    /**
     * <code>repeated Pair options = 9;</code>
     */
    @Override
    public final Pair getOptions(int index) {
      return options_.get(index);
    }
    // Replaces the list with a modifiable copy when it is no longer modifiable.
    private void ensureOptionsIsMutable() {
      r.h_2<Pair> list = options_;
      if (!((i.e.f.c) list).a_4) {
        options_ = p_2.mutableCopy(list);
       }
    }

    /**
     * <code>repeated Pair options = 9;</code>
     */
    private void addOptions(Pair value) {
      // Null is rejected by getClass() before the list is copied or changed.
      value.getClass();
  ensureOptionsIsMutable();
      options_.add(value);
    }
    /**
     * <code>repeated Pair options = 9;</code>
     */
    private void addOptions(
        int index, Pair value) {
      value.getClass();
  ensureOptionsIsMutable();
      options_.add(index, value);
    }
    /**
     * <code>repeated Pair options = 9;</code>
     */
    private void addOptions(
        Pair.Builder builderForValue) {
      ensureOptionsIsMutable();
      options_.add(builderForValue.build());
    }
    /**
     * <code>repeated Pair options = 9;</code>
     */
    private void addOptions(
        int index, Pair.Builder builderForValue) {
      ensureOptionsIsMutable();
      options_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated Pair options = 9;</code>
     */
    private void addAllOptions(
        Iterable<? extends Pair> values) {
      ensureOptionsIsMutable();
      // Appends all of values after the existing elements once the list is known to be changeable.
      i.e.f.a.addAll(
          values, options_);
    }
    /**
     * <code>repeated Pair options = 9;</code>
     */
    private void clearOptions() {
      // Installs a new empty list; previously returned lists are left as they were.
      options_ = emptyProtobufList();
    }

    public static final int MODELVERSION_FIELD_NUMBER = 10;
    /**
     * Never null; "" is skipped on output, and tag 82 overwrites it on input.
     */
    private String modelVersion_;
    /**
     * <code>string modelVersion = 10;</code>
     * @return The modelVersion.
     */
    @Override
    public final String getModelVersion() {
      return modelVersion_;
    }
    /**
     * <code>string modelVersion = 10;</code>
     * @return The bytes for modelVersion.
     */
    @Override
    public final i.e.f.g_2
        getModelVersionBytes() {
      return i.e.f.g_2.h(modelVersion_);
    }
    /**
     * <code>string modelVersion = 10;</code>
     */
    private void clearModelVersion() {
      
      // Restores "" from the default instance, so field 10 is omitted again.
      modelVersion_ = getDefaultInstance().getModelVersion();
    }

    public static final int USERS_FIELD_NUMBER = 11;
    /**
     * Empty at construction and copied before its first change, like the other two repeated
     * fields.
     */
    private r.h_2<User> users_;
    /**
     * <code>repeated User users = 11;</code>
     */
    @Override
    public final java.util.List<User> getUsersList() {
      // Returns the internal list, not a copy.
      return users_;
    }
    /**
     * <code>repeated User users = 11;</code>
     */
    @Override
    public final int getUsersCount() {
      return users_.size();
    }
    /**
     * <code>repeated User users = 11;</code>
     */
    @Override
    public final User getUsers(int index) {
      return users_.get(index);
    }
    // Replaces the list with a modifiable copy when it is no longer modifiable.
    private void ensureUsersIsMutable() {
      r.h_2<User> list = users_;
      if (!((i.e.f.c) list).a_4) {
        users_ = p_2.mutableCopy(list);
       }
    }

    /**
     * <code>repeated User users = 11;</code>
     */
    private void addUsers(User value) {
      // Null is rejected by getClass() before the list is touched.
      value.getClass();
  ensureUsersIsMutable();
      users_.add(value);
    }
    /**
     * <code>repeated User users = 11;</code>
     */
    private void addUsers(
        int index, User value) {
      value.getClass();
  ensureUsersIsMutable();
      users_.add(index, value);
    }
    /**
     * <code>repeated User users = 11;</code>
     */
    private void addUsers(
        User.Builder builderForValue) {
      ensureUsersIsMutable();
      users_.add(builderForValue.build());
    }
    /**
     * <code>repeated User users = 11;</code>
     */
    private void addUsers(
        int index, User.Builder builderForValue) {
      ensureUsersIsMutable();
      users_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated User users = 11;</code>
     */
    private void addAllUsers(
        Iterable<? extends User> values) {
      ensureUsersIsMutable();
      // Appends every element of values after the current ones once the list can be changed.
      i.e.f.a.addAll(
          values, users_);
    }
    /**
     * <code>repeated User users = 11;</code>
     */
    private void clearUsers() {
      // Installs a new empty list rather than clearing the old one.
      users_ = emptyProtobufList();
    }

    @Override
    public final void writeTo(i.e.f.i_2 output)
        throws IOException {
      // Fields go out in field-number order. Each skip rule here must match the one in
      // getSerializedSize, or the cached size will disagree with the bytes written.
      if (!compileDate_.isEmpty()) {
        output.y(1, getCompileDate());
      }
      if (!uptime_.isEmpty()) {
        output.y(2, getUptime());
      }
      if (!loads_.isEmpty()) {
        output.y(3, getLoads());
      }
      if (!logDir_.isEmpty()) {
        output.y(4, getLogDir());
      }
      if (!dataDir_.isEmpty()) {
        output.y(5, getDataDir());
      }
      // Each element is written as its own field 6 entry, in list order; an empty list writes
      // nothing. Three models give three separate entries with the same field number.
      for (int i = 0; i < models_.size(); i++) {
        output.x(6, models_.get(i));
      }
      // Only nonzero counts are written, matching the check in getSerializedSize.
      if (numClients_ != 0) {
        output.A(7, numClients_);
      }
      if (numBuildings_ != 0) {
        output.A(8, numBuildings_);
      }
      for (int i = 0; i < options_.size(); i++) {
        output.x(9, options_.get(i));
      }
      // Field 10 is written after the lists for fields 6 and 9, keeping field-number order.
      if (!modelVersion_.isEmpty()) {
        output.y(10, getModelVersion());
      }
      for (int i = 0; i < users_.size(); i++) {
        output.x(11, users_.get(i));
      }
    }

    @Override
    public final int getSerializedSize() {
      // -1 marks a size not yet computed. After the first call, the stored value is returned
      // directly.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      // Adds one term per field that writeTo would emit, under the same conditions. Empty strings,
      // zero counts and empty lists add nothing, so a message with no fields set sizes to 0.
      size = 0;
      if (!compileDate_.isEmpty()) {
        size += i.e.f.i_2
          .j(1, getCompileDate());
      }
      if (!uptime_.isEmpty()) {
        size += i.e.f.i_2
          .j(2, getUptime());
      }
      if (!loads_.isEmpty()) {
        size += i.e.f.i_2
          .j(3, getLoads());
      }
      if (!logDir_.isEmpty()) {
        size += i.e.f.i_2
          .j(4, getLogDir());
      }
      if (!dataDir_.isEmpty()) {
        size += i.e.f.i_2
          .j(5, getDataDir());
      }
      // Each list element is sized on its own, with field number 6, so the total grows with every
      // element, as writeTo emits one entry per element.
      for (int j = 0; j < models_.size(); j++) {
        size += i.e.f.i_2
          .i(6, models_.get(j));
      }
      if (numClients_ != 0) {
        size += i.e.f.i_2
          .l(7, numClients_);
      }
      if (numBuildings_ != 0) {
        size += i.e.f.i_2
          .l(8, numBuildings_);
      }
      for (int j = 0; j < options_.size(); j++) {
        size += i.e.f.i_2
          .i(9, options_.get(j));
      }
      if (!modelVersion_.isEmpty()) {
        size += i.e.f.i_2
          .j(10, getModelVersion());
      }
      for (int j = 0; j < users_.size(); j++) {
        size += i.e.f.i_2
          .i(11, users_.get(j));
      }
      // Stores the result so that later calls return at the early exit above without walking the
      // fields again.
      memoizedSerializedSize = size;
      return size;
    }

    public static DebugInfo parseFrom(
        i.e.f.g_2 data)
        throws s {
      // Hands DEFAULT_INSTANCE to p_2.parseFrom as the type to parse into; decoding itself runs
      // through the MERGE_FROM_STREAM branch below.
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DebugInfo parseDelimitedFrom(InputStream input)
        throws s {
      // Delimited input starts with a length prefix before the message bytes, so several messages
      // can follow one another in one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DebugInfo parseDelimitedFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the shared default, so a new builder begins with every string "", both
      // counters 0 and all lists empty.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DebugInfo prototype) {
      // Merges prototype's fields on top of a builder made from the default, which gives a builder
      // holding prototype's values.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Adds no setters of its own, so it can only build, merge and read through what p_2.b
     * provides. Its constructor is private; instances come from the NEW_BUILDER branch of
     * dynamicMethod.
     */
    public static final class Builder extends
        p_2.b<
            DebugInfo, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        p_2.j_2 method,
        Object arg0, Object arg1) {
      // Each branch answers one operation that p_2 asks for by passing a p_2.j_2 value; arg0 and
      // arg1 are used only by VISIT and MERGE_FROM_STREAM, and any other value ends in
      // UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DebugInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Setting the flag to false on all three lists makes the next add go through a copy first,
        // which the ensure helpers and the decoding cases check before every change.
        case MAKE_IMMUTABLE: {
          ((i.e.f.c) models_).a_4 = false;
          ((i.e.f.c) options_).a_4 = false;
          ((i.e.f.c) users_).a_4 = false;
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Merges field by field: strings and ints are passed with a presence flag (non-empty or
        // nonzero) for this message and for other, and the visitor returns the value to keep; the
        // three lists are combined by visitor.h.
        case VISIT: {
          p_2.k_2 visitor = 
              (p_2.k_2) arg0;
          DebugInfo other = (DebugInfo) arg1;
          compileDate_ = visitor.b(
              !compileDate_.isEmpty(), compileDate_,
              !other.compileDate_.isEmpty(), other.compileDate_);
          uptime_ = visitor.b(
              !uptime_.isEmpty(), uptime_,
              !other.uptime_.isEmpty(), other.uptime_);
          loads_ = visitor.b(
              !loads_.isEmpty(), loads_,
              !other.loads_.isEmpty(), other.loads_);
          logDir_ = visitor.b(
              !logDir_.isEmpty(), logDir_,
              !other.logDir_.isEmpty(), other.logDir_);
          dataDir_ = visitor.b(
              !dataDir_.isEmpty(), dataDir_,
              !other.dataDir_.isEmpty(), other.dataDir_);
          models_= visitor.h(
              models_, other.models_);
          numClients_ = visitor.n(
              numClients_ != 0, numClients_,
              other.numClients_ != 0, other.numClients_);
          numBuildings_ = visitor.n(
              numBuildings_ != 0, numBuildings_,
              other.numBuildings_ != 0, other.numBuildings_);
          options_= visitor.h(
              options_, other.options_);
          modelVersion_ = visitor.b(
              !modelVersion_.isEmpty(), modelVersion_,
              !other.modelVersion_.isEmpty(), other.modelVersion_);
          users_= visitor.h(
              users_, other.users_);
          // Only when the visitor is the instance held in p_2.i_2.a are other's presence bits
          // OR-ed into this message's bits; any other visitor leaves bitField0_ unchanged.
          if (visitor == p_2.i_2.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until the end of input or until an unknown tag ends the loop. In the protocol
        // buffer wire format a tag is the field number shifted left by 3, OR-ed with the wire
        // type: field 1 as a string is 1 << 3 | 2 = 10, and field 7 as a varint is 7 << 3 | 0 =
        // 56.
        case MERGE_FROM_STREAM: {
          i.e.f.h_2 input =
              (i.e.f.h_2) arg0;
          m_2 extensionRegistry =
              (m_2) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.u();
              switch (tag) {
                // A tag of 0 marks the end of the input, so the loop stops.
                case 0:
                  done = true;
                  break;
                // String cases overwrite the field, so if compileDate appears twice the later
                // value wins.
                case 10: {
                  String s = input.t();

                  compileDate_ = s;
                  break;
                }
                case 18: {
                  String s = input.t();

                  uptime_ = s;
                  break;
                }
                case 26: {
                  String s = input.t();

                  loads_ = s;
                  break;
                }
                case 34: {
                  String s = input.t();

                  logDir_ = s;
                  break;
                }
                case 42: {
                  String s = input.t();

                  dataDir_ = s;
                  break;
                }
                // Field 6 with wire type 2 gives tag 50. Repeated occurrences accumulate, one
                // element per tag, in the order they arrive.
                case 50: {
                  // Inline form of ensureModelsIsMutable: a list frozen by MAKE_IMMUTABLE is
                  // copied before the first element is added.
                  if (!((i.e.f.c) models_).a_4) {
                    models_ =
                        p_2.mutableCopy(models_);
                   }
                  models_.add(
                      input.j(LoadedModel.parser(), extensionRegistry));
                  break;
                }
                // Field 7 with wire type 0 gives tag 56; a later occurrence replaces an earlier
                // one.
                case 56: {

                  numClients_ = input.o();
                  break;
                }
                case 64: {

                  numBuildings_ = input.o();
                  break;
                }
                // Field 9 gives tag 74; each occurrence appends one Pair parsed with Pair's parser
                // and the same extension registry.
                case 74: {
                  if (!((i.e.f.c) options_).a_4) {
                    options_ =
                        p_2.mutableCopy(options_);
                   }
                  options_.add(
                      input.j(Pair.parser(), extensionRegistry));
                  break;
                }
                case 82: {
                  String s = input.t();

                  modelVersion_ = s;
                  break;
                }
                // Field 11 gives tag 90; each occurrence appends one User to the list after the
                // same copy check.
                case 90: {
                  if (!((i.e.f.c) users_).a_4) {
                    users_ =
                        p_2.mutableCopy(users_);
                   }
                  users_.add(
                      input.j(User.parser(), extensionRegistry));
                  break;
                }
                // Any other tag goes to input.z; a false result ends the loop, and a true one
                // continues with the next tag.
                default: {
                  if (!input.z(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (s e) {
              // Both failure kinds leave this method as RuntimeException: a parse error is wrapped
              // as is, and an IOException is first turned into an s that carries only its message.
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(
                  new s(
                      e.getMessage()));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation: the first caller builds the parser under the class lock, and
          // later callers see it through the volatile field without locking.
          if (PARSER == null) {    synchronized (DebugInfo.class) {
              if (PARSER == null) {
                PARSER = new c<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
    }
      // Reached only after MERGE_FROM_STREAM breaks out of the switch; every other branch returns
      // or throws.
      return DEFAULT_INSTANCE;
    }


    /**
     * One shared instance whose strings are "", counters 0 and lists empty; builders and parsers
     * all start from it.
     */
    private static final DebugInfo DEFAULT_INSTANCE = new DebugInfo();
    static {
      // makeImmutable is called once here, during class initialization, so the shared instance is
      // in its immutable state before getDefaultInstance can return it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static DebugInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Null until the first GET_PARSER request; volatile so the parser built under the lock is
     * fully visible to other threads.
     */
    private static volatile z<DebugInfo> PARSER;
  }

  /**
   * Read-only view of InvalidPoseComputed; with no fields, it adds nothing beyond the
   * default-instance and initialization queries.
   */
  public interface InvalidPoseComputedOrBuilder extends
      y {
    @Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }
  /**
   * A message with no fields: every instance writes zero bytes, and every tag found while decoding
   * goes to the default branch of MERGE_FROM_STREAM.
   */
  public static final class InvalidPoseComputed extends
      p_2<
          InvalidPoseComputed, InvalidPoseComputed.Builder> implements
      InvalidPoseComputedOrBuilder {
    private InvalidPoseComputed() {
    }
    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE and its input to the matching
     * p_2.parseFrom; the overloads differ only in the source type (g_2, byte[], InputStream, h_2)
     * and in whether an extension registry is passed along.
     */
    public static InvalidPoseComputed parseFrom(
        i.e.f.g_2 data)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InvalidPoseComputed parseFrom(
        i.e.f.g_2 data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InvalidPoseComputed parseFrom(byte[] data)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InvalidPoseComputed parseFrom(
        byte[] data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InvalidPoseComputed parseFrom(InputStream input)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static InvalidPoseComputed parseFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a length prefix before the message bytes, unlike the InputStream form of parseFrom.
     */
    public static InvalidPoseComputed parseDelimitedFrom(InputStream input)
        throws s {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static InvalidPoseComputed parseDelimitedFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static InvalidPoseComputed parseFrom(
        i.e.f.h_2 input)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static InvalidPoseComputed parseFrom(
        i.e.f.h_2 input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static z<InvalidPoseComputed> parser() {
      // Returns the parser reported by DEFAULT_INSTANCE, the same object the GET_PARSER branch
      // creates lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
      // Starts from the shared default; with no fields there is nothing for a builder to change.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(InvalidPoseComputed prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    // The message has no fields, so it always serializes to zero bytes.
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      // Caches 0 so later calls return at the early exit.
      memoizedSerializedSize = 0;
      return 0;
    }

    /**
     * Writes nothing, matching the size of 0 reported above.
     */
    @Override
    public final void writeTo(i.e.f.i_2 output) {}

    /**
     * Private constructor; instances come only from the NEW_BUILDER branch of dynamicMethod.
     */
    public static final class Builder extends
        p_2.b<
            InvalidPoseComputed, Builder> implements
        InvalidPoseComputedOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        p_2.j_2 method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new InvalidPoseComputed();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // There are no lists to freeze, so this operation has no work to do.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // With no fields to merge, the message is returned unchanged whatever the visitor.
        case VISIT: {
          return this;
        }
        // arg1 (the extension registry) is not read here, because no field needs a nested parser.
        case MERGE_FROM_STREAM: {
          i.e.f.h_2 input =
              (i.e.f.h_2) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.u();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Every nonzero tag lands here; input.z decides whether the loop goes on.
                default: {
                  if (!input.z(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (s e) {
              // Parse errors leave as RuntimeException, and IOException is first wrapped in an s
              // carrying its message.
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(
                  new s(
                      e.getMessage()));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation on the volatile PARSER, locked on this class.
          if (PARSER == null) {    synchronized (InvalidPoseComputed.class) {
              if (PARSER == null) {
                PARSER = new c<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
    }
      return DEFAULT_INSTANCE;
    }


    private static final InvalidPoseComputed DEFAULT_INSTANCE = new InvalidPoseComputed();
    static {
      // Run once during class initialization, before getDefaultInstance can return the instance.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static InvalidPoseComputed getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile z<InvalidPoseComputed> PARSER;
  }

  /**
   * Read-only view of Error; it declares only the default-instance and initialization queries.
   */
  public interface ErrorOrBuilder extends
      y {
    @Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }
  /**
   * Another fieldless message: it encodes to zero bytes, and decoding only steps past whatever
   * tags arrive.
   */
  public static final class Error extends
      p_2<
          Error, Error.Builder> implements
      ErrorOrBuilder {
    private Error() {
    }
    /**
     * These overloads all delegate to p_2.parseFrom with DEFAULT_INSTANCE, varying only the input
     * type and the optional extension registry.
     */
    public static Error parseFrom(
        i.e.f.g_2 data)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Error parseFrom(
        i.e.f.g_2 data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Error parseFrom(byte[] data)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Error parseFrom(
        byte[] data,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Error parseFrom(InputStream input)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Error parseFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a length prefix, then exactly that many message bytes.
     */
    public static Error parseDelimitedFrom(InputStream input)
        throws s {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Error parseDelimitedFrom(
        InputStream input,
        m_2 extensionRegistry)
        throws s {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Error parseFrom(
        i.e.f.h_2 input)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Error parseFrom(
        i.e.f.h_2 input,
        m_2 extensionRegistry)
        throws s {
      return p_2.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static z<Error> parser() {
      // Same parser object the GET_PARSER branch builds on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
      // A builder over the shared default; since Error has no fields, every build yields an empty
      // message.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Error prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    // The message has no fields, so it always serializes to zero bytes.
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      memoizedSerializedSize = 0;
      return 0;
    }

    /**
     * Writes nothing, in line with the zero size.
     */
    @Override
    public final void writeTo(i.e.f.i_2 output) {}

    public static final class Builder extends
        p_2.b<
            Error, Builder> implements
        ErrorOrBuilder {
      /**
       * Reachable only through NEW_BUILDER in dynamicMethod.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        p_2.j_2 method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Error();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // No lists exist, so there is nothing to mark immutable.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Nothing to merge; the instance is returned as it is.
        case VISIT: {
          return this;
        }
        case MERGE_FROM_STREAM: {
          i.e.f.h_2 input =
              (i.e.f.h_2) arg0;
          // Loops until tag 0 or until input.z returns false; the extension registry in arg1 is
          // ignored.
          boolean done = false;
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
              }
            } catch (s e) {
              // Both exception kinds are rethrown as RuntimeException, with IOException first
              // converted to an s holding its message.
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(
                  new s(
                      e.getMessage()));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The first caller creates the parser under the class lock; the volatile field publishes
          // it to everyone after that.
          if (PARSER == null) {    synchronized (Error.class) {
              if (PARSER == null) {
                PARSER = new c<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
    }
      return DEFAULT_INSTANCE;
    }


    private static final Error DEFAULT_INSTANCE = new Error();
    static {
      // Runs in the static initializer, so the shared instance is immutable before any caller can
      // reach it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Error getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request, then holds the single parser for Error.
     */
    private static volatile z<Error> PARSER;
  }


}
