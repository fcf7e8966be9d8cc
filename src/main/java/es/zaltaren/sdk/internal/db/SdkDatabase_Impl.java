/*
 * Defines the SQLite schema for three tables, realtime, model_aps and realtime_found_items, inside
 * the open callback passed to the helper built in createOpenHelper. The callback creates and drops
 * these tables, stores the opened database and starts invalidation tracking in onOpen, and checks
 * in validateMigration that each table's columns match the expected layout. clearAllTables empties
 * all three in one transaction, and the two DAO getters create their instances lazily, once each.
 */
package es.zaltaren.sdk.internal.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

@SuppressWarnings({"unchecked", "deprecation"})
public class SdkDatabase_Impl extends SdkDatabase {
  // Volatile so the double-checked creation in getPositionDao publishes a fully built object to
  // other threads.
  private volatile PositionDao realtimeDao;

  private volatile FoundItemsDao modelApDao;

  @Override
  public g.w.a.c createOpenHelper(final g.u.a configuration) {
    // The same hash string appears in the room_master_table INSERT and as the first string
    // argument here; changing one without the other leaves them different.
    final g.u.f_2 _openCallback = new g.u.f_2(configuration, new g.u.f_2.a(4) {
      // IF NOT EXISTS makes rerunning these statements harmless on tables that already exist. The
      // composite keys let one item id appear once per type and realtimePositionId in
      // realtime_found_items, and once per buildingId and type in model_aps.
      @Override
      public void createAllTables(final g.w.a.b _db) {
        ((g.w.a.g.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `realtime` (`id` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `sessionId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `provider` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `bearingDegrees` REAL NOT NULL, `bearingRadians` REAL NOT NULL, `quality` TEXT NOT NULL, `bearingQuality` TEXT NOT NULL, `cartesianBearingDegrees` REAL, `x` REAL, `y` REAL, `buildingId` TEXT, `floorId` TEXT, `closestBuildingId` TEXT, `snr` REAL, PRIMARY KEY(`id`))");
        ((g.w.a.g.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `model_aps` (`buildingId` TEXT NOT NULL, `type` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`buildingId`, `type`, `id`))");
        ((g.w.a.g.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `realtime_found_items` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `lat` REAL NOT NULL, `long` REAL NOT NULL, `x` REAL, `y` REAL, `realtimePositionId` TEXT NOT NULL, PRIMARY KEY(`id`, `type`, `realtimePositionId`))");
        ((g.w.a.g.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((g.w.a.g.a) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"098c348ececbedfe77dd17175d811797\")");
      }

      // Drops only the three data tables; room_master_table and its hash row stay.
      @Override
      public void dropAllTables(final g.w.a.b _db) {
        ((g.w.a.g.a) _db).b.execSQL("DROP TABLE IF EXISTS `realtime`");
        ((g.w.a.g.a) _db).b.execSQL("DROP TABLE IF EXISTS `model_aps`");
        ((g.w.a.g.a) _db).b.execSQL("DROP TABLE IF EXISTS `realtime_found_items`");
      }

      // The loop only casts each entry and checks that it is non-null, throwing
      // NullPointerException or ClassCastException on a bad entry.
      @Override
      public void onCreate(final g.w.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((g.u.e_2.b) mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final g.w.a.b _db) {
        // Stores the opened database in mDatabase before passing it on to
        // internalInitInvalidationTracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((g.u.e_2.b) mCallbacks.get(_i));
          }
        }
      }

      // Each table's expected columns mirror its CREATE statement: the boolean follows NOT NULL,
      // and the integer is the column's place in the primary key, or 0 when it is not part of it.
      // For example, model_aps gives buildingId 1, type 2 and id 3, while realtime's nullable snr
      // gets false and 0.
      @Override
      public void validateMigration(final g.w.a.b _db) {
        final HashMap<String, g.u.j.b.a> _columnsRealtime = new HashMap<String, g.u.j.b.a>(20);
        _columnsRealtime.put("id", new g.u.j.b.a("id", "TEXT", true, 1));
        _columnsRealtime.put("userEmail", new g.u.j.b.a("userEmail", "TEXT", true, 0));
        _columnsRealtime.put("sessionId", new g.u.j.b.a("sessionId", "INTEGER", true, 0));
        _columnsRealtime.put("timestamp", new g.u.j.b.a("timestamp", "INTEGER", true, 0));
        _columnsRealtime.put("provider", new g.u.j.b.a("provider", "TEXT", true, 0));
        _columnsRealtime.put("deviceId", new g.u.j.b.a("deviceId", "TEXT", true, 0));
        _columnsRealtime.put("latitude", new g.u.j.b.a("latitude", "REAL", true, 0));
        _columnsRealtime.put("longitude", new g.u.j.b.a("longitude", "REAL", true, 0));
        _columnsRealtime.put("accuracy", new g.u.j.b.a("accuracy", "REAL", true, 0));
        _columnsRealtime.put("bearingDegrees", new g.u.j.b.a("bearingDegrees", "REAL", true, 0));
        _columnsRealtime.put("bearingRadians", new g.u.j.b.a("bearingRadians", "REAL", true, 0));
        _columnsRealtime.put("quality", new g.u.j.b.a("quality", "TEXT", true, 0));
        _columnsRealtime.put("bearingQuality", new g.u.j.b.a("bearingQuality", "TEXT", true, 0));
        _columnsRealtime.put("cartesianBearingDegrees", new g.u.j.b.a("cartesianBearingDegrees", "REAL", false, 0));
        _columnsRealtime.put("x", new g.u.j.b.a("x", "REAL", false, 0));
        _columnsRealtime.put("y", new g.u.j.b.a("y", "REAL", false, 0));
        _columnsRealtime.put("buildingId", new g.u.j.b.a("buildingId", "TEXT", false, 0));
        _columnsRealtime.put("floorId", new g.u.j.b.a("floorId", "TEXT", false, 0));
        _columnsRealtime.put("closestBuildingId", new g.u.j.b.a("closestBuildingId", "TEXT", false, 0));
        _columnsRealtime.put("snr", new g.u.j.b.a("snr", "REAL", false, 0));
        // Left empty because the CREATE statements declare no foreign keys or indices.
        final HashSet<g.u.j.b.b_2> _foreignKeysRealtime = new HashSet<g.u.j.b.b_2>(0);
        final HashSet<g.u.j.b.d_2> _indicesRealtime = new HashSet<g.u.j.b.d_2>(0);
        final g.u.j.b _infoRealtime = new g.u.j.b("realtime", _columnsRealtime, _foreignKeysRealtime, _indicesRealtime);
        final g.u.j.b _existingRealtime = g.u.j.b.a(_db, "realtime");
        // Tables are checked in order, so the first mismatch throws and the later tables are not
        // checked.
        if (! _infoRealtime.equals(_existingRealtime)) {
          throw new IllegalStateException("Migration didn't properly handle realtime(es.zaltaren.sdk.internal.db.RealtimePosition).\n"
                  + " Expected:\n" + _infoRealtime + "\n"
                  + " Found:\n" + _existingRealtime);
        }
        final HashMap<String, g.u.j.b.a> _columnsModelAps = new HashMap<String, g.u.j.b.a>(3);
        _columnsModelAps.put("buildingId", new g.u.j.b.a("buildingId", "TEXT", true, 1));
        _columnsModelAps.put("type", new g.u.j.b.a("type", "TEXT", true, 2));
        _columnsModelAps.put("id", new g.u.j.b.a("id", "INTEGER", true, 3));
        final HashSet<g.u.j.b.b_2> _foreignKeysModelAps = new HashSet<g.u.j.b.b_2>(0);
        final HashSet<g.u.j.b.d_2> _indicesModelAps = new HashSet<g.u.j.b.d_2>(0);
        final g.u.j.b _infoModelAps = new g.u.j.b("model_aps", _columnsModelAps, _foreignKeysModelAps, _indicesModelAps);
        final g.u.j.b _existingModelAps = g.u.j.b.a(_db, "model_aps");
        if (! _infoModelAps.equals(_existingModelAps)) {
          throw new IllegalStateException("Migration didn't properly handle model_aps(es.zaltaren.sdk.internal.db.ModelAp).\n"
                  + " Expected:\n" + _infoModelAps + "\n"
                  + " Found:\n" + _existingModelAps);
        }
        final HashMap<String, g.u.j.b.a> _columnsRealtimeFoundItems = new HashMap<String, g.u.j.b.a>(7);
        _columnsRealtimeFoundItems.put("id", new g.u.j.b.a("id", "TEXT", true, 1));
        _columnsRealtimeFoundItems.put("type", new g.u.j.b.a("type", "TEXT", true, 2));
        _columnsRealtimeFoundItems.put("lat", new g.u.j.b.a("lat", "REAL", true, 0));
        _columnsRealtimeFoundItems.put("long", new g.u.j.b.a("long", "REAL", true, 0));
        _columnsRealtimeFoundItems.put("x", new g.u.j.b.a("x", "REAL", false, 0));
        _columnsRealtimeFoundItems.put("y", new g.u.j.b.a("y", "REAL", false, 0));
        _columnsRealtimeFoundItems.put("realtimePositionId", new g.u.j.b.a("realtimePositionId", "TEXT", true, 3));
        final HashSet<g.u.j.b.b_2> _foreignKeysRealtimeFoundItems = new HashSet<g.u.j.b.b_2>(0);
        final HashSet<g.u.j.b.d_2> _indicesRealtimeFoundItems = new HashSet<g.u.j.b.d_2>(0);
        final g.u.j.b _infoRealtimeFoundItems = new g.u.j.b("realtime_found_items", _columnsRealtimeFoundItems, _foreignKeysRealtimeFoundItems, _indicesRealtimeFoundItems);
        final g.u.j.b _existingRealtimeFoundItems = g.u.j.b.a(_db, "realtime_found_items");
        if (! _infoRealtimeFoundItems.equals(_existingRealtimeFoundItems)) {
          throw new IllegalStateException("Migration didn't properly handle realtime_found_items(es.zaltaren.sdk.internal.db.RealtimeFoundItem).\n"
                  + " Expected:\n" + _infoRealtimeFoundItems + "\n"
                  + " Found:\n" + _existingRealtimeFoundItems);
        }
      }
    }, "098c348ececbedfe77dd17175d811797", "152a7c92e84b4aa5c9cddaa08d262ea8");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Fails before the helper is built, so a missing context never reaches g.w.a.g.b.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Throws NullPointerException if configuration.a is null, or ClassCastException if it is not a
    // g.w.a.g.c.
    Objects.requireNonNull((g.w.a.g.c) configuration.a);
    return new g.w.a.g.b(_context, _name, _openCallback);
  }

  @Override
  public g.u.d_2 createInvalidationTracker() {
    // These table names have to match the three tables created above.
    return new g.u.d_2(this, "realtime","model_aps","realtime_found_items");
  }

  // Refuses to run on the main thread, then deletes from all three tables in one transaction so
  // they empty together or not at all. The finally block ends the transaction even when a delete
  // fails, and only then runs the WAL checkpoint and the conditional VACUUM, since SQLite cannot
  // VACUUM inside an open transaction.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g.w.a.b _db = ((g.w.a.g.b) super.getOpenHelper()).a();
    try {
      super.beginTransaction();
      ((g.w.a.g.a) _db).b.execSQL("DELETE FROM `realtime`");
      ((g.w.a.g.a) _db).b.execSQL("DELETE FROM `model_aps`");
      ((g.w.a.g.a) _db).b.execSQL("DELETE FROM `realtime_found_items`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      ((g.w.a.g.a) _db).d(new g.w.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((g.w.a.g.a) _db).b()) {
        ((g.w.a.g.a) _db).b.execSQL("VACUUM");
      }
    }
  }

  // Double-checked creation: the volatile read skips the lock once the DAO exists, and the second
  // check under the lock stops two threads from each building one. Both getters lock on this, so
  // their first creations run one at a time.
  @Override
  public final PositionDao getPositionDao() {
    if (realtimeDao != null) {
      return realtimeDao;
    } else {
      synchronized(this) {
        if(realtimeDao == null) {
          realtimeDao = new RealtimeDao_Impl(this);
        }
        return realtimeDao;
      }
    }
  }

  @Override
  public final FoundItemsDao getFoundItemsDao() {
    // Same lazy, once-only pattern as getPositionDao, applied to the modelApDao field.
    if (modelApDao != null) {
      return modelApDao;
    } else {
      synchronized(this) {
        if(modelApDao == null) {
          modelApDao = new ModelApDao_Impl(this);
        }
        return modelApDao;
      }
    }
  }
}
