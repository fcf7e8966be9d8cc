/*
 * Provides one shared Room database whose file name depends on the host of a base URL, plus the
 * migrations that bring older schemas up to version 4. getInstance works out the file name and
 * keeps the cached database while that name stays the same. When the name changes, it closes the
 * old database and builds a new one. It registers the three migrations so Room can run them in
 * order, from 1 to 2 to 3 to 4. The migrations create and fill model_aps, rebuild realtime with a
 * text key, and add realtime_found_items.
 */
package es.zaltaren.sdk.internal.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import es.zaltaren.sdk.communication.storage.BuildingRepository
import es.zaltaren.sdk.communication.storage.files.FileUtils
import es.zaltaren.sdk.internal.db.migration.MigrationContext1To2
import es.zaltaren.sdk.internal.db.migration.MigrationContext2To3
import es.zaltaren.sdk.internal.db.migration.MigrationContext3To4
import java.net.MalformedURLException
import java.net.URL
import java.sql.SQLException
import java.util.Arrays

/**
 * Room generates the subclass, which supplies both DAO accessors.
 */
abstract class SdkDatabase :  RoomDatabase() {

    abstract fun getPositionDao(): PositionDao
    abstract fun getFoundItemsDao(): FoundItemsDao

    companion object {
        /**
         * Holds the file name of the cached instance, so a later call can tell when the target
         * database has changed.
         */
        private var databaseName: String? = null

        /**
         * Volatile makes the new reference visible to other threads; writes happen only inside the
         * synchronized getInstance.
         */
        @Volatile
        private var instance: SdkDatabase? = null

        /**
         * Synchronized on the companion, so two threads cannot both close and rebuild the
         * instance. A malformed baseUrl throws in extractHost before any state changes.
         */
        @Synchronized
        fun getInstance(cxt: Context, baseUrl: String): SdkDatabase {
            val host = extractHost(baseUrl)
            // Only an exact match of this URL gets no suffix; even a trailing slash changes it.
            // For example, host "a.example" gives "zaltaren-db-a.example.sqlite".
            val databaseSuffix = if (baseUrl.equals("https://dashboard.example")) "" else String.format("-%s", host)
            val databaseName = String.format("%s%s%s", "zaltaren-db", databaseSuffix, ".sqlite")
            // The cached instance is reused only when the derived name matches the stored one; any
            // other host swaps the database.
            if (null == instance || !databaseName.equals(SdkDatabase.databaseName)) {
                // The previous database is closed before it is replaced, so DAOs already taken
                // from it can no longer be used.
                instance?.close()
                SdkDatabase.databaseName = databaseName
                // The application context is used so the database holds no reference to an
                // activity or service context.
                instance = Room.databaseBuilder(
                    cxt.applicationContext,
                    SdkDatabase::class.java,
                    SdkDatabase.databaseName!!
                ).addMigrations(
                    MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4
                ).build()
            }

            return instance!!
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val migrationContext = MigrationContext1To2.create(database)
                migrationContext.database.execSQL("CREATE TABLE IF NOT EXISTS model_aps (`buildingId` TEXT NOT NULL, `type` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`buildingId`, `type`, `id`))")
                // Fills model_aps from the building models already stored on disk
                val repository = migrationContext.buildingRepository
                // When list returns null, the empty-array fallback makes the loop do nothing, and
                // the migration only creates the table.
                val buildingsWithModelDownloaded = Arrays.asList(*(FileUtils.getFile(repository.fileProvider.getBaseDirectory(), "buildings")
                    .list(BuildingRepository.DownloadedModelFilter(repository)) ?: emptyArray<String>()))
                for (buildingId in buildingsWithModelDownloaded) {
                    // Buildings whose model cannot be loaded from the cache are skipped, not
                    // treated as errors.
                    val model = migrationContext.buildingCache.getModel(buildingId)
                    if (model != null) {
                        migrationContext.modelApsWriter.saveAps(model)
                    }
                }
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val migrationContext = MigrationContext2To3.create(database)
                try {
                    // Diagnostic messages; their results are discarded
                    StringBuilder("path is: ").append(migrationContext.database.path)
                    StringBuilder("database state :").append(migrationContext.database)
                    StringBuilder("is database opened: ").append(migrationContext.database.isOpen)
                    migrationContext.database.execSQL("CREATE TABLE IF NOT EXISTS `realtime_new` (`id` TEXT NOT NULL PRIMARY KEY, `userEmail` TEXT NOT NULL, `sessionId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `provider` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `bearingDegrees` REAL NOT NULL, `bearingRadians` REAL NOT NULL, `quality` TEXT NOT NULL, `bearingQuality` TEXT NOT NULL, `cartesianBearingDegrees` REAL, `x` REAL, `y` REAL, `buildingId` TEXT, `floorId` TEXT, `closestBuildingId` TEXT, `snr` REAL);")
                    // Each new id joins deviceId and timestamp as text. For example, "d1" and 1700
                    // give "d11700". Because id is the primary key, two old rows that join to the
                    // same text make this insert fail.
                    migrationContext.database.execSQL("INSERT INTO realtime_new (id, userEmail, sessionId, timestamp, provider, deviceId, latitude, longitude, accuracy, bearingDegrees, bearingRadians, quality, bearingQuality, cartesianBearingDegrees, x, y, buildingId, floorId, closestBuildingId, snr) SELECT deviceId || timestamp, userEmail, sessionId, timestamp, provider, deviceId, latitude, longitude, accuracy, bearingDegrees, bearingRadians, quality, bearingQuality, cartesianBearingDegrees, x, y, buildingId, floorId, closestBuildingId, snr FROM realtime;")
                    // The old table is dropped only after its rows are copied. The rename then
                    // gives the rebuilt table the name that Room expects.
                    migrationContext.database.execSQL("DROP TABLE realtime;")
                    migrationContext.database.execSQL("ALTER TABLE realtime_new RENAME TO \"realtime\";")
                } catch (e: SQLException) {
                    StringBuilder("exception e:").append(e)
                }
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val migrationContext = MigrationContext3To4.create(database)
                try {
                    // Diagnostic messages; their results are discarded
                    StringBuilder("path is: ").append(migrationContext.database.path)
                    StringBuilder("database state :").append(migrationContext.database)
                    StringBuilder("is database opened: ").append(migrationContext.database.isOpen)
                    // The three-column key lets the same item id and type appear once for each
                    // realtime position.
                    migrationContext.database.execSQL("CREATE TABLE IF NOT EXISTS `realtime_found_items` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `lat` REAL NOT NULL, `long` REAL NOT NULL, `x` REAL, `y` REAL, `realtimePositionId` TEXT NOT NULL, PRIMARY KEY(`id`, `type`, `realtimePositionId`))")
                } catch (e: SQLException) {
                    StringBuilder("exception e:").append(e)
                }
            }
        }

        private fun extractHost(baseUrl: String) : String {
            var host: String
            try {
                val url: URL = URL(baseUrl)
                host = url.getHost()
            } catch (e: MalformedURLException) {
                // A malformed URL is rethrown as IllegalStateException that names the rejected
                // string, and the original exception is not attached.
                throw java.lang.IllegalStateException("$baseUrl is not a valid url")
            }
            return host
        }

    }
}
