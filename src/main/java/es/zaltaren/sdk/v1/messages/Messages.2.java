/*
 * Defines the top-level SDK message. It holds scalar fields, an optional nested GroundTruth, and a
 * oneof slot that carries at most one command or status submessage. The interface exposes
 * read-only getters, and ZaltarenMessage keeps the values in private fields. All lifecycle work
 * (new instances, builders, merging another message, parsing input and handing out a lazily
 * created parser) runs through the one dynamicMethod switch. The oneof getters check
 * submessageCase_ before casting submessage_, so those two fields have to change together.
 */
package es.zaltaren.sdk.v1.messages;

import es.zaltaren.sdk.v1.core.protocol.types.Provider;
import i.e.f.h_2;
import i.e.f.m_2;
import i.e.f.p_2;
import i.e.f.s;
import i.e.f.x;
import i.e.f.y;
import i.e.f.z;

import java.io.IOException;

/**
 * Serves only as a namespace for the nested interface and message class and keeps no state of its
 * own.
 */
public final class Messages {
  /**
   * Read-only contract that ZaltarenMessage implements. Each getter maps to one stored field or
   * one member of the submessage oneof, and getSubmessageCase reports which member, if any, is
   * filled.
   */
  public interface ZaltarenMessageOrBuilder extends
      y {

    long getMac();

    long getTimestamp();

    long getIdentifier();

    boolean getResponseWithOldProtocol();

    Set getSet();

    Reset getReset();

    Stop getStop();

    DebugInfo getDebug();

    InitPositioned getInit();

    Config getConfig();

    Ping getPing();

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

    long getBuildingId();

    long getTimestampReceive();

    boolean hasGt();

    GroundTruth getGt();

    public ZaltarenMessage.SubmessageCase getSubmessageCase();

    @java.lang.Override
    x getDefaultInstanceForType();

    boolean isInitialized();
  }

  /**
   * Holds the decoded values. Scalars stay zero or false and objects stay null until a parse or
   * merge fills them, and dynamicMethod is the only code shown that writes these fields.
   */
  public static final class ZaltarenMessage extends
      p_2<
          ZaltarenMessage, ZaltarenMessage.Builder> implements
      ZaltarenMessageOrBuilder {

    /**
     * When merging, this value is flagged as absent whenever it is zero, so a MAC of zero is
     * reported the same way as a missing one.
     */
    private long mac_;
    @java.lang.Override
    public final long getMac() {
      return mac_;
    }

    private long timestamp_;

    private long identifier_;
    @java.lang.Override
    public final long getIdentifier() {
      return identifier_;
    }

    private boolean responseWithOldProtocol_;
    @java.lang.Override
    public final boolean getResponseWithOldProtocol() {
      return responseWithOldProtocol_;
    }

    /**
     * Field number of the active oneof member, or 0 when none is set. submessage_ holds the
     * matching object, and every getter checks this number before casting, so a pair that does not
     * match would throw ClassCastException in the getter.
     */
    private int submessageCase_ = 0;
    private java.lang.Object submessage_;

    /**
     * Null means the nested GroundTruth was never received or merged in. getGt returns the shared
     * default instance in that case, so that getter alone cannot tell absence from an empty value.
     */
    private GroundTruth gt_;
    @java.lang.Override
    public final GroundTruth getGt() {
      return gt_ == null ? GroundTruth.getDefaultInstance() : gt_;
    }

    @java.lang.Override
    public final Reset getReset() {
      // Example: after a Reset is parsed the case is 4 and the stored object comes back. If a Ping
      // is parsed after it, the case becomes 9 and this returns the empty default, never null.
      if (submessageCase_ == 4) {
         return (Reset) submessage_;
      }
      return Reset.getDefaultInstance();
    }

    @java.lang.Override
    public final DebugInfo getDebug() {
      if (submessageCase_ == 6) {
         return (DebugInfo) submessage_;
      }
      return DebugInfo.getDefaultInstance();
    }

    @java.lang.Override
    public final InitPositioned getInit() {
      if (submessageCase_ == 7) {
         return (InitPositioned) submessage_;
      }
      return InitPositioned.getDefaultInstance();
    }

    @java.lang.Override
    public final Config getConfig() {
      if (submessageCase_ == 8) {
         return (Config) submessage_;
      }
      return Config.getDefaultInstance();
    }

    @java.lang.Override
    public final Ping getPing() {
      if (submessageCase_ == 9) {
         return (Ping) submessage_;
      }
      return Ping.getDefaultInstance();
    }

    private int clientIp_;
    @java.lang.Override
    public final int getClientIp() {
      return clientIp_;
    }

    private int clientPort_;
    @java.lang.Override
    public final int getClientPort() {
      return clientPort_;
    }

    private int proxyPort_;
    @java.lang.Override
    public final int getProxyPort() {
      return proxyPort_;
    }

    /**
     * Kept as the raw wire number, so numbers that Provider does not define are not lost, and
     * getProviderValue returns the number unchanged.
     */
    private int provider_;
    @java.lang.Override
    public final int getProviderValue() {
      return provider_;
    }
    @java.lang.Override
    public final Provider getProvider() {
      // A null from forNumber is mapped to UNRECOGNIZED. For example, if 99 has no Provider
      // constant, a stored 99 gives UNRECOGNIZED here while getProviderValue still returns 99.
      Provider result = Provider.forNumber(provider_);
      return result == null ? Provider.UNRECOGNIZED : result;
    }

    @java.lang.Override
    public final LocationRequest getLocationRequest() {
      if (submessageCase_ == 19) {
         return (LocationRequest) submessage_;
      }
      return LocationRequest.getDefaultInstance();
    }

    @java.lang.Override
    public final Disconnect getDisconnect() {
      if (submessageCase_ == 21) {
         return (Disconnect) submessage_;
      }
      return Disconnect.getDefaultInstance();
    }

    @java.lang.Override
    public final BatterySaver getBatterySaver() {
      if (submessageCase_ == 22) {
         return (BatterySaver) submessage_;
      }
      return BatterySaver.getDefaultInstance();
    }

    private long timestampSession_;

    private long buildingId_;
    @java.lang.Override
    public final long getBuildingId() {
      return buildingId_;
    }

    private long timestampReceive_;

    /**
     * Single dispatch point for creating objects, merging, parsing and getting the parser, chosen
     * by the constant passed in. The two arguments mean different things in each case, and cases
     * that break instead of returning fall through to return DEFAULT_INSTANCE.
     */
    @java.lang.Override
    public final java.lang.Object dynamicMethod(p_2.j_2 method, java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case e:
          // new mutable instance
          return new ZaltarenMessage();
        case a:
          // no required fields, so the message is always initialized
          return DEFAULT_INSTANCE;
        case d:
          // make immutable: nothing to freeze
          return null;
        case f:
          return new Builder();
        case b: {
          // merge the fields of another message through the visitor
          p_2.k_2 visitor = (p_2.k_2) arg0;
          ZaltarenMessage other = (ZaltarenMessage) arg1;
          // Each scalar is passed with two flags saying whether it is non-zero on this side and on
          // the other side, so a zero is always reported as absent. The visitor's result replaces
          // the field.
          mac_ = visitor.k(mac_ != 0L, mac_,
              other.mac_ != 0L, other.mac_);
          timestamp_ = visitor.k(timestamp_ != 0L, timestamp_,
              other.timestamp_ != 0L, other.timestamp_);
          identifier_ = visitor.k(identifier_ != 0L, identifier_,
              other.identifier_ != 0L, other.identifier_);
          // The boolean serves as its own presence flag, so false is reported as absent.
          responseWithOldProtocol_ = visitor.i(responseWithOldProtocol_, responseWithOldProtocol_,
              other.responseWithOldProtocol_, other.responseWithOldProtocol_);
          // The nested message is passed as two objects, and either one may be null.
          gt_ = visitor.c(gt_, other.gt_);
          buildingId_ = visitor.k(buildingId_ != 0L, buildingId_,
              other.buildingId_ != 0L, other.buildingId_);
          timestampReceive_ = visitor.k(timestampReceive_ != 0L, timestampReceive_,
              other.timestampReceive_ != 0L, other.timestampReceive_);
          clientIp_ = visitor.n(clientIp_ != 0, clientIp_,
              other.clientIp_ != 0, other.clientIp_);
          clientPort_ = visitor.n(clientPort_ != 0, clientPort_,
              other.clientPort_ != 0, other.clientPort_);
          proxyPort_ = visitor.n(proxyPort_ != 0, proxyPort_,
              other.proxyPort_ != 0, other.proxyPort_);
          provider_ = visitor.n(provider_ != 0, provider_,
              other.provider_ != 0, other.provider_);
          timestampSession_ = visitor.k(timestampSession_ != 0L, timestampSession_,
              other.timestampSession_ != 0L, other.timestampSession_);
          // Only the other message's active member is looked at. The first argument tells the
          // visitor whether this message already holds the same member, for example when both are
          // at case 4.
          switch (other.getSubmessageCase()) {
            case SET: {
              submessage_ = visitor.o(submessageCase_ == 3, submessage_, other.submessage_);
              break;
            }
            case RESET: {
              submessage_ = visitor.o(submessageCase_ == 4, submessage_, other.submessage_);
              break;
            }
            case STOP: {
              submessage_ = visitor.o(submessageCase_ == 5, submessage_, other.submessage_);
              break;
            }
            case DEBUG: {
              submessage_ = visitor.o(submessageCase_ == 6, submessage_, other.submessage_);
              break;
            }
            case INIT: {
              submessage_ = visitor.o(submessageCase_ == 7, submessage_, other.submessage_);
              break;
            }
            case CONFIG: {
              submessage_ = visitor.o(submessageCase_ == 8, submessage_, other.submessage_);
              break;
            }
            case PING: {
              submessage_ = visitor.o(submessageCase_ == 9, submessage_, other.submessage_);
              break;
            }
            case LOCATIONREQUEST: {
              submessage_ = visitor.o(submessageCase_ == 19, submessage_, other.submessage_);
              break;
            }
            case STATUS: {
              submessage_ = visitor.o(submessageCase_ == 20, submessage_, other.submessage_);
              break;
            }
            case DISCONNECT: {
              submessage_ = visitor.o(submessageCase_ == 21, submessage_, other.submessage_);
              break;
            }
            case BATTERYSAVER: {
              submessage_ = visitor.o(submessageCase_ == 22, submessage_, other.submessage_);
              break;
            }
            case SUBMESSAGE_NOT_SET: {
              // When the other side has no member, the visitor is only told whether this side has
              // one, and submessage_ is left as it is.
              visitor.m(submessageCase_ != 0);
              break;
            }
            default:
              break;
          }
          // a plain merge takes over the other message's oneof case when it has one
          if (visitor == p_2.i_2.a) {
            // A zero case on the other side leaves this side's case unchanged, so merging in a
            // message without a submessage keeps the current one. Visitors other than this one
            // never copy the case.
            if (other.submessageCase_ != 0) {
              submessageCase_ = other.submessageCase_;
            }
          }
          return this;
        }
        case c: {
          // parse from the wire
          h_2 input = (h_2) arg0;
          m_2 extensionRegistry = (m_2) arg1;
          // Reads tags until the input gives 0 or an unknown field cannot be skipped. Fields may
          // arrive in any order, and a repeated scalar tag overwrites the earlier value.
          boolean done = false;
          while (!done) {
            try {
              int tag = input.u();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tags follow the protocol buffers layout of field number times eight plus wire
                // type. Tag 8 is field 1 with wire type 0, and tag 26 below is field 3 with wire
                // type 2, which matches oneof case 3.
                case 8: {
                  mac_ = input.w();
                  break;
                }
                case 16: {
                  timestamp_ = input.w();
                  break;
                }
                case 26: {
                  // If this member was already parsed, the new copy is merged into the old one
                  // through a builder. Otherwise it replaces whatever member was stored, so when a
                  // Set is followed by a Reset only the Reset survives, with case 4.
                  Set.Builder subBuilder = null;
                  if (submessageCase_ == 3) {
                    subBuilder = ((Set) submessage_).toBuilder();
                  }
                  submessage_ = input.j(Set.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Set) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  // The case is written after submessage_ is assigned, so the pair is consistent
                  // again once this branch ends.
                  submessageCase_ = 3;
                  break;
                }
                case 34: {
                  Reset.Builder subBuilder = null;
                  if (submessageCase_ == 4) {
                    subBuilder = ((Reset) submessage_).toBuilder();
                  }
                  submessage_ = input.j(Reset.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Reset) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 4;
                  break;
                }
                case 42: {
                  Stop.Builder subBuilder = null;
                  if (submessageCase_ == 5) {
                    subBuilder = ((Stop) submessage_).toBuilder();
                  }
                  submessage_ = input.j(Stop.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Stop) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 5;
                  break;
                }
                case 50: {
                  DebugInfo.Builder subBuilder = null;
                  if (submessageCase_ == 6) {
                    subBuilder = ((DebugInfo) submessage_).toBuilder();
                  }
                  submessage_ = input.j(DebugInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((DebugInfo) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 6;
                  break;
                }
                case 58: {
                  InitPositioned.Builder subBuilder = null;
                  if (submessageCase_ == 7) {
                    subBuilder = ((InitPositioned) submessage_).toBuilder();
                  }
                  submessage_ = input.j(InitPositioned.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((InitPositioned) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 7;
                  break;
                }
                case 66: {
                  Config.Builder subBuilder = null;
                  if (submessageCase_ == 8) {
                    subBuilder = ((Config) submessage_).toBuilder();
                  }
                  submessage_ = input.j(Config.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Config) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 8;
                  break;
                }
                case 74: {
                  Ping.Builder subBuilder = null;
                  if (submessageCase_ == 9) {
                    subBuilder = ((Ping) submessage_).toBuilder();
                  }
                  submessage_ = input.j(Ping.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Ping) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 9;
                  break;
                }
                // Tag 88 is field 11 with wire type 0.
                case 88: {
                  responseWithOldProtocol_ = input.e();
                  break;
                }
                // Uses the same merge-on-repeat pattern as the oneof members, but gt_ is a
                // separate field and is not touched by submessageCase_. Tag 98 is field 12 with
                // wire type 2.
                case 98: {
                  GroundTruth.Builder subBuilder = null;
                  if (gt_ != null) {
                    subBuilder = gt_.toBuilder();
                  }
                  gt_ = input.j(GroundTruth.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(gt_);
                    gt_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 104: {
                  buildingId_ = input.w();
                  break;
                }
                case 112: {
                  timestampReceive_ = input.w();
                  break;
                }
                // Tags 120, 128 and 136 are fields 15, 16 and 17 with wire type 0.
                case 120: {
                  clientIp_ = input.v();
                  break;
                }
                case 128: {
                  clientPort_ = input.v();
                  break;
                }
                case 136: {
                  proxyPort_ = input.v();
                  break;
                }
                // Tag 144 is field 18. The number is stored raw and only mapped to Provider when
                // it is read.
                case 144: {
                  provider_ = input.g();
                  break;
                }
                case 154: {
                  // Tags 154, 162, 170 and 178 are fields 19 to 22 with wire type 2, matching
                  // oneof cases 19 to 22.
                  LocationRequest.Builder subBuilder = null;
                  if (submessageCase_ == 19) {
                    subBuilder = ((LocationRequest) submessage_).toBuilder();
                  }
                  submessage_ = input.j(LocationRequest.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((LocationRequest) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 19;
                  break;
                }
                case 162: {
                  Status.Builder subBuilder = null;
                  if (submessageCase_ == 20) {
                    subBuilder = ((Status) submessage_).toBuilder();
                  }
                  submessage_ = input.j(Status.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Status) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 20;
                  break;
                }
                case 170: {
                  Disconnect.Builder subBuilder = null;
                  if (submessageCase_ == 21) {
                    subBuilder = ((Disconnect) submessage_).toBuilder();
                  }
                  submessage_ = input.j(Disconnect.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Disconnect) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 21;
                  break;
                }
                case 178: {
                  BatterySaver.Builder subBuilder = null;
                  if (submessageCase_ == 22) {
                    subBuilder = ((BatterySaver) submessage_).toBuilder();
                  }
                  submessage_ = input.j(BatterySaver.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((BatterySaver) submessage_);
                    submessage_ = subBuilder.buildPartial();
                  }
                  submessageCase_ = 22;
                  break;
                }
                // Tags 184 and 192 are fields 23 and 24, so identifier_ is field 24 even though it
                // is declared near the top.
                case 184: {
                  timestampSession_ = input.w();
                  break;
                }
                case 192: {
                  identifier_ = input.w();
                  break;
                }
                default: {
                  // unknown field: stop when it can't be skipped
                  if (!input.z(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (s e) {
              e.d(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              s wrapped = new s(e.getMessage());
              wrapped.d(this);
              throw new RuntimeException(wrapped);
            }
          }
          // After parsing, control falls through to return DEFAULT_INSTANCE, while the decoded
          // values live in this instance rather than in the returned object.
          break;
        }
        // Does nothing here, and like parsing it ends by returning DEFAULT_INSTANCE.
        case g:
          break;
        case h: {
          // Double-checked locking. Because PARSER is volatile, the first check without the lock
          // sees a fully built parser, and the lock makes sure only one parser is created when
          // threads race.
          if (PARSER == null) {
            synchronized (ZaltarenMessage.class) {
              if (PARSER == null) {
                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        // Any other constant is rejected with an exception instead of being ignored.
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Built once when the class loads and then shared. Cases a, c and g return it and the parser
     * is built from it, so any change to it would be seen by all of them.
     */
    private static final ZaltarenMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ZaltarenMessage();
    }

    /**
     * Stays null until case h is first requested, after which the same parser is returned every
     * time.
     */
    private static volatile z<ZaltarenMessage> PARSER;
  }

}
