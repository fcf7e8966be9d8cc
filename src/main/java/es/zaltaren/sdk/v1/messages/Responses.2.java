/*
 * Holds one response message: scalar header fields (mac, timestamps, identifier, return IP and
 * port, ping, provider), an optional analytics block, and a single payload picked from eight
 * kinds, tracked by responseSubmessageCase_. Callers read it through the typed getters, which
 * return default instances instead of null. dynamicMethod switches on a p_2.j_2 operation to
 * create instances and builders, merge another Response, parse from an input stream and hand out
 * one shared parser that is built on first use. getSerializedSize caches its sum in
 * memoizedSerializedSize, so fields must not change after the first call.
 */
package es.zaltaren.sdk.v1.messages;

import es.zaltaren.sdk.v1.analytics.messages.Analytics;
import es.zaltaren.sdk.v1.core.messages.types.Provider;
import i.e.f.m_2;
import i.e.f.p_2;
import i.e.f.s;
import i.e.f.x;
import i.e.f.y;
import i.e.f.z;

import java.io.IOException;

public final class Responses {
  /**
   * Read-only view implemented by Response. The typed getters for payload members return a default
   * instance when a different member is set. getProvider and getProviderValue give the same stored
   * field, once as an enum and once as a raw number.
   */
  public interface ResponseOrBuilder extends y {

    long getMac();

    long getTimestamp();

    long getIdentifier();

    Positioning getPositioning();

    OutOfBuilding getOutOfBuilding();

    Unknown getUnknown();

    DebugInfo getDebugInfo();

    Error getError();

    InvalidPoseComputed getInvalid();

    PingOK getPingOk();

    long getDebugBuilding();

    long getResponseIp();

    int getResponsePort();

    boolean getResponseWithOldProtocol();

    int getPing();

    int getProviderValue();

    Provider getProvider();

    OutdoorLocation getOutdoorLocation();

    long getTimestampSession();

    boolean hasAnalytics();

    Analytics getAnalytics();

    /**
     * Tells which single payload member is set. Check it before calling a typed getter, because
     * those never return null and so cannot tell a missing payload from an empty one.
     */
    public Response.ResponseSubmessageCase getResponseSubmessageCase();

    @Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }

  public  static final class Response extends
      i.e.f.p_2<
          Response, Response.Builder> implements
      ResponseOrBuilder {
    /**
     * Created on the first GET_PARSER request. It is volatile so that the double-checked locking
     * there hands other threads a fully built parser.
     */
    private static volatile z<Response> PARSER;
    /**
     * One shared empty message. dynamicMethod returns it for IS_INITIALIZED and
     * GET_DEFAULT_INSTANCE, and also at the end of a stream merge.
     */
    private static final Response DEFAULT_INSTANCE = new Response();

    /**
     * Field number of the payload held in responseSubmessage_, one of 3, 4, 5, 6, 8, 10, 11 or 18,
     * or 0 when there is none. The two fields must change together, because every typed getter and
     * getSerializedSize cast responseSubmessage_ based on this number alone.
     */
    private int responseSubmessageCase_ = 0;
    private Object responseSubmessage_;
    @java.lang.Override
    public final Response.ResponseSubmessageCase
    getResponseSubmessageCase() {
      // Worked out from the stored number on each call rather than kept as an enum field.
      return Response.ResponseSubmessageCase.forNumber(
          responseSubmessageCase_);
    }

    private long mac_;
    @java.lang.Override
    public final long getMac() {
      return mac_;
    }

    private long timestamp_;
    @java.lang.Override
    public final long getTimestamp() {
      return timestamp_;
    }

    private long identifier_;
    @java.lang.Override
    public final long getIdentifier() {
      return identifier_;
    }

    @java.lang.Override
    public final Positioning getPositioning() {
      // Only case 3 holds a Positioning. In any other case the shared empty Positioning comes
      // back, so callers never get null and never hit a failing cast.
      if (responseSubmessageCase_ == 3) {
         return (Positioning) responseSubmessage_;
      }
      return Positioning.getDefaultInstance();
    }

    @java.lang.Override
    public final OutOfBuilding getOutOfBuilding() {
      if (responseSubmessageCase_ == 4) {
         return (OutOfBuilding) responseSubmessage_;
      }
      return OutOfBuilding.getDefaultInstance();
    }

    @java.lang.Override
    public final Unknown getUnknown() {
      if (responseSubmessageCase_ == 5) {
         return (Unknown) responseSubmessage_;
      }
      return Unknown.getDefaultInstance();
    }

    @java.lang.Override
    public final DebugInfo getDebugInfo() {
      if (responseSubmessageCase_ == 6) {
         return (DebugInfo) responseSubmessage_;
      }
      return DebugInfo.getDefaultInstance();
    }

    @java.lang.Override
    public final Error getError() {
      // The numbers skip 7 and 9, so each getter's check has to match the exact field number used
      // in getSerializedSize and in the stream tags.
      if (responseSubmessageCase_ == 8) {
         return (Error) responseSubmessage_;
      }
      return Error.getDefaultInstance();
    }

    @java.lang.Override
    public final InvalidPoseComputed getInvalid() {
      if (responseSubmessageCase_ == 10) {
         return (InvalidPoseComputed) responseSubmessage_;
      }
      return InvalidPoseComputed.getDefaultInstance();
    }

    @java.lang.Override
    public final PingOK getPingOk() {
      if (responseSubmessageCase_ == 11) {
         return (PingOK) responseSubmessage_;
      }
      return PingOK.getDefaultInstance();
    }

    private long debugBuilding_;
    @java.lang.Override
    public final long getDebugBuilding() {
      return debugBuilding_;
    }

    private long responseIp_;
    @java.lang.Override
    public final long getResponseIp() {
      return responseIp_;
    }

    private int responsePort_;
    @java.lang.Override
    public final int getResponsePort() {
      return responsePort_;
    }

    private boolean responseWithOldProtocol_;
    @java.lang.Override
    public final boolean getResponseWithOldProtocol() {
      return responseWithOldProtocol_;
    }

    private int ping_;
    @java.lang.Override
    public final int getPing() {
      return ping_;
    }

    /**
     * Kept as a raw int, so that a number Provider does not define still survives a parse and a
     * later serialization.
     */
    private int provider_;
    @java.lang.Override
    public final int getProviderValue() {
      return provider_;
    }
    @java.lang.Override
    public final Provider getProvider() {
      // forNumber yields null for a number Provider does not define. That case is reported as
      // UNRECOGNIZED, while getProviderValue still returns the raw number.
      Provider result = Provider.forNumber(provider_);
      return result == null ? Provider.UNRECOGNIZED : result;
    }

    @java.lang.Override
    public final OutdoorLocation getOutdoorLocation() {
      if (responseSubmessageCase_ == 18) {
         return (OutdoorLocation) responseSubmessage_;
      }
      return OutdoorLocation.getDefaultInstance();
    }

    private long timestampSession_;
    @java.lang.Override
    public final long getTimestampSession() {
      return timestampSession_;
    }

    /**
     * Unlike the scalar fields, null marks absence here. An empty but present Analytics still
     * makes hasAnalytics true and is still counted as field 21.
     */
    private Analytics analytics_;
    @java.lang.Override
    public final boolean hasAnalytics() {
      return analytics_ != null;
    }
    @java.lang.Override
    public final Analytics getAnalytics() {
      return analytics_ == null ? Analytics.getDefaultInstance() : analytics_;
    }

    @java.lang.Override
    public final int getSerializedSize() {
      // -1 means not yet computed. Any other value is returned at once, so a change made after the
      // first call would not be reflected.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Scalars count only when they differ from zero or false. A field left at its default costs
      // no bytes and reads back as that default.
      if (mac_ != 0L) {
        size += i.e.f.i_2
          .n(1, mac_);
      }
      if (timestamp_ != 0L) {
        size += i.e.f.i_2
          .n(2, timestamp_);
      }
      // At most one of the payload branches below matches, since responseSubmessageCase_ holds a
      // single number. Sizes are added in field-number order, from 1 up to 21.
      if (responseSubmessageCase_ == 3) {
        size += i.e.f.i_2
            .i(3, (Positioning) responseSubmessage_);
      }
      if (responseSubmessageCase_ == 4) {
        size += i.e.f.i_2
            .i(4, (OutOfBuilding) responseSubmessage_);
      }
      if (responseSubmessageCase_ == 5) {
        size += i.e.f.i_2
            .i(5, (Unknown) responseSubmessage_);
      }
      if (responseSubmessageCase_ == 6) {
        size += i.e.f.i_2
            .i(6, (DebugInfo) responseSubmessage_);
      }
      if (responseSubmessageCase_ == 8) {
        size += i.e.f.i_2
            .i(8, (Error) responseSubmessage_);
      }
      if (responseSubmessageCase_ == 10) {
        size += i.e.f.i_2
            .i(10, (InvalidPoseComputed) responseSubmessage_);
      }
      if (responseSubmessageCase_ == 11) {
        size += i.e.f.i_2
            .i(11, (PingOK) responseSubmessage_);
      }
      if (debugBuilding_ != 0L) {
        size += i.e.f.i_2
          .n(12, debugBuilding_);
      }
      if (responseIp_ != 0L) {
        size += i.e.f.i_2
          .n(13, responseIp_);
      }
      if (responsePort_ != 0) {
        size += i.e.f.i_2
          .l(14, responsePort_);
      }
      if (responseWithOldProtocol_ != false) {
        size += i.e.f.i_2
          .b(15, responseWithOldProtocol_);
      }
      if (ping_ != 0) {
        size += i.e.f.i_2
          .f(16, ping_);
      }
      // Provider is compared with UNKNOWN's number rather than with a literal 0, so a provider
      // equal to UNKNOWN adds nothing.
      if (provider_ != Provider.UNKNOWN.getNumber()) {
        size += i.e.f.i_2
          .c(17, provider_);
      }
      if (responseSubmessageCase_ == 18) {
        size += i.e.f.i_2
            .i(18, (OutdoorLocation) responseSubmessage_);
      }
      if (timestampSession_ != 0L) {
        size += i.e.f.i_2
          .n(19, timestampSession_);
      }
      if (identifier_ != 0L) {
        size += i.e.f.i_2
          .n(20, identifier_);
      }
      // getAnalytics() returns analytics_ itself here, because the check has just ruled out null.
      if (analytics_ != null) {
        size += i.e.f.i_2
          .i(21, getAnalytics());
      }
      memoizedSerializedSize = size;
      return size;
    }

    @java.lang.Override
    public final Object dynamicMethod(
        p_2.j_2 method,
        Object arg0,
        Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh Response with every field at its default, separate from the shared
          // DEFAULT_INSTANCE.
          return new Response();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Does no work here and returns null.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Merges the fields of the other message into this one
          p_2.k_2 visitor = (p_2.k_2) arg0;
          Response other = (Response) arg1;
          // Each scalar passes a "has value" flag for both sides, worked out as non-zero. For
          // example, mac_ = 5 here and 0 in other gives the flags true and false for visitor.k.
          mac_ = visitor.k(mac_ != 0L, mac_,
              other.mac_ != 0L, other.mac_);
          timestamp_ = visitor.k(timestamp_ != 0L, timestamp_,
              other.timestamp_ != 0L, other.timestamp_);
          identifier_ = visitor.k(identifier_ != 0L, identifier_,
              other.identifier_ != 0L, other.identifier_);
          debugBuilding_ = visitor.k(debugBuilding_ != 0L, debugBuilding_,
              other.debugBuilding_ != 0L, other.debugBuilding_);
          responseIp_ = visitor.k(responseIp_ != 0L, responseIp_,
              other.responseIp_ != 0L, other.responseIp_);
          responsePort_ = visitor.n(responsePort_ != 0, responsePort_,
              other.responsePort_ != 0, other.responsePort_);
          // The boolean field passes its own value as its flag, so false is treated the same as
          // unset.
          responseWithOldProtocol_ = visitor.i(responseWithOldProtocol_, responseWithOldProtocol_,
              other.responseWithOldProtocol_, other.responseWithOldProtocol_);
          ping_ = visitor.n(ping_ != 0, ping_,
              other.ping_ != 0, other.ping_);
          provider_ = visitor.n(provider_ != 0, provider_,
              other.provider_ != 0, other.provider_);
          timestampSession_ = visitor.k(timestampSession_ != 0L, timestampSession_,
              other.timestampSession_ != 0L, other.timestampSession_);
          // Only the two references are passed. A null on either side stands for a missing block.
          analytics_ = visitor.c(analytics_, other.analytics_);
          // Only other's payload member is visited. The flag says whether this message already
          // holds that same member: if both hold POSITIONING, the check against 3 gives true.
          switch (other.getResponseSubmessageCase()) {
            case POSITIONING: {
              responseSubmessage_ = visitor.o(responseSubmessageCase_ == 3,
                  responseSubmessage_, other.responseSubmessage_);
              break;
            }
            case OUT_OF_BUILDING: {
              responseSubmessage_ = visitor.o(responseSubmessageCase_ == 4,
                  responseSubmessage_, other.responseSubmessage_);
              break;
            }
            case UNKNOWN: {
              responseSubmessage_ = visitor.o(responseSubmessageCase_ == 5,
                  responseSubmessage_, other.responseSubmessage_);
              break;
            }
            case DEBUG_INFO: {
              responseSubmessage_ = visitor.o(responseSubmessageCase_ == 6,
                  responseSubmessage_, other.responseSubmessage_);
              break;
            }
            case ERROR: {
              responseSubmessage_ = visitor.o(responseSubmessageCase_ == 8,
                  responseSubmessage_, other.responseSubmessage_);
              break;
            }
            case INVALID: {
              responseSubmessage_ = visitor.o(responseSubmessageCase_ == 10,
                  responseSubmessage_, other.responseSubmessage_);
              break;
            }
            case PINGOK: {
              responseSubmessage_ = visitor.o(responseSubmessageCase_ == 11,
                  responseSubmessage_, other.responseSubmessage_);
              break;
            }
            case OUTDOOR_LOCATION: {
              responseSubmessage_ = visitor.o(responseSubmessageCase_ == 18,
                  responseSubmessage_, other.responseSubmessage_);
              break;
            }
            case RESPONSESUBMESSAGE_NOT_SET: {
              // When other has no payload, only the fact of whether this message has one is
              // reported.
              visitor.m(responseSubmessageCase_ != 0);
              break;
            }
            default:
              break;
          }
          // A plain merge also takes over which oneof member is set
          if (visitor == p_2.i_2.a) {
            // If other has no payload, this message keeps its own case number and payload
            // unchanged.
            if (other.responseSubmessageCase_ != 0) {
              responseSubmessageCase_ = other.responseSubmessageCase_;
            }
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Reads tagged fields until the end tag; unknown fields are skipped
          i.e.f.h_2 input = (i.e.f.h_2) arg0;
          m_2 extensionRegistry = (m_2) arg1;
          boolean done = false;
          while (!done) {
            try {
              // Each tag is the field number times eight, plus two for nested messages. So 8 is
              // field 1, 26 is 3*8+2 for Positioning, 146 is 18*8+2 and 170 is 21*8+2. A tag of 0
              // ends the loop.
              int tag = input.u();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  mac_ = input.w();
                  break;
                }
                case 16: {
                  timestamp_ = input.w();
                  break;
                }
                case 26: {
                  // If Positioning is already the payload, a second Positioning on the stream is
                  // merged into the existing one through its builder. If a different member was
                  // set, it is simply replaced.
                  Positioning.Builder subBuilder = null;
                  if (responseSubmessageCase_ == 3) {
                    subBuilder = ((Positioning) responseSubmessage_).toBuilder();
                  }
                  responseSubmessage_ = input.j(Positioning.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Positioning) responseSubmessage_);
                    responseSubmessage_ = subBuilder.buildPartial();
                  }
                  // Set after the payload is stored, so the number always matches the object now
                  // in responseSubmessage_.
                  responseSubmessageCase_ = 3;
                  break;
                }
                case 34: {
                  OutOfBuilding.Builder subBuilder = null;
                  if (responseSubmessageCase_ == 4) {
                    subBuilder = ((OutOfBuilding) responseSubmessage_).toBuilder();
                  }
                  responseSubmessage_ = input.j(OutOfBuilding.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((OutOfBuilding) responseSubmessage_);
                    responseSubmessage_ = subBuilder.buildPartial();
                  }
                  responseSubmessageCase_ = 4;
                  break;
                }
                case 42: {
                  Unknown.Builder subBuilder = null;
                  if (responseSubmessageCase_ == 5) {
                    subBuilder = ((Unknown) responseSubmessage_).toBuilder();
                  }
                  responseSubmessage_ = input.j(Unknown.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Unknown) responseSubmessage_);
                    responseSubmessage_ = subBuilder.buildPartial();
                  }
                  responseSubmessageCase_ = 5;
                  break;
                }
                case 50: {
                  DebugInfo.Builder subBuilder = null;
                  if (responseSubmessageCase_ == 6) {
                    subBuilder = ((DebugInfo) responseSubmessage_).toBuilder();
                  }
                  responseSubmessage_ = input.j(DebugInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((DebugInfo) responseSubmessage_);
                    responseSubmessage_ = subBuilder.buildPartial();
                  }
                  responseSubmessageCase_ = 6;
                  break;
                }
                case 66: {
                  Error.Builder subBuilder = null;
                  if (responseSubmessageCase_ == 8) {
                    subBuilder = ((Error) responseSubmessage_).toBuilder();
                  }
                  responseSubmessage_ = input.j(Error.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Error) responseSubmessage_);
                    responseSubmessage_ = subBuilder.buildPartial();
                  }
                  responseSubmessageCase_ = 8;
                  break;
                }
                case 82: {
                  InvalidPoseComputed.Builder subBuilder = null;
                  if (responseSubmessageCase_ == 10) {
                    subBuilder = ((InvalidPoseComputed) responseSubmessage_).toBuilder();
                  }
                  responseSubmessage_ = input.j(InvalidPoseComputed.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((InvalidPoseComputed) responseSubmessage_);
                    responseSubmessage_ = subBuilder.buildPartial();
                  }
                  responseSubmessageCase_ = 10;
                  break;
                }
                case 90: {
                  PingOK.Builder subBuilder = null;
                  if (responseSubmessageCase_ == 11) {
                    subBuilder = ((PingOK) responseSubmessage_).toBuilder();
                  }
                  responseSubmessage_ = input.j(PingOK.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((PingOK) responseSubmessage_);
                    responseSubmessage_ = subBuilder.buildPartial();
                  }
                  responseSubmessageCase_ = 11;
                  break;
                }
                case 96: {
                  debugBuilding_ = input.w();
                  break;
                }
                case 104: {
                  responseIp_ = input.w();
                  break;
                }
                case 112: {
                  // The port is read into an int field, while the address sits in a long,
                  // responseIp_.
                  responsePort_ = input.v();
                  break;
                }
                case 120: {
                  responseWithOldProtocol_ = input.e();
                  break;
                }
                case 128: {
                  ping_ = input.i();
                  break;
                }
                case 136: {
                  // The raw number is stored without checking it against Provider, which is why
                  // getProvider needs its UNRECOGNIZED fallback.
                  provider_ = input.g();
                  break;
                }
                case 146: {
                  OutdoorLocation.Builder subBuilder = null;
                  if (responseSubmessageCase_ == 18) {
                    subBuilder = ((OutdoorLocation) responseSubmessage_).toBuilder();
                  }
                  responseSubmessage_ = input.j(OutdoorLocation.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((OutdoorLocation) responseSubmessage_);
                    responseSubmessage_ = subBuilder.buildPartial();
                  }
                  responseSubmessageCase_ = 18;
                  break;
                }
                case 152: {
                  timestampSession_ = input.w();
                  break;
                }
                case 160: {
                  identifier_ = input.w();
                  break;
                }
                case 170: {
                  Analytics.Builder subBuilder = null;
                  // Same merge pattern as the payload members, but with no case number: a repeated
                  // field 21 merges into the Analytics already read instead of replacing it.
                  if (analytics_ != null) {
                    subBuilder = analytics_.toBuilder();
                  }
                  analytics_ = input.j(Analytics.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(analytics_);
                    analytics_ = subBuilder.buildPartial();
                  }
                  break;
                }
                default: {
                  // Loop ends when input.z returns false for this tag; otherwise reading goes on
                  // with the next tag.
                  if (!input.z(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (s e) {
              // Parsing stops with an unchecked exception, and fields already read stay set on
              // this message.
              e.d(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              // An IOException is first wrapped in an s built from its message, so both failure
              // paths throw the same kind of exception.
              s wrapped = new s(e.getMessage());
              wrapped.d(this);
              throw new RuntimeException(wrapped);
            }
          }
          // Falls through to return DEFAULT_INSTANCE. The parsed data lives in this message, not
          // in the return value.
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Double-checked locking: the outer test skips the lock once the parser exists, and the
          // inner test stops two threads that raced past the outer one from each building a
          // parser.
          if (PARSER == null) {
            synchronized (Response.class) {
              if (PARSER == null) {
                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          // Any operation not listed above is rejected.
          throw new UnsupportedOperationException();
      }
      // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE, which break out of the switch
      // instead of returning.
      return DEFAULT_INSTANCE;
    }
  }
}
