package app.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

import appcore.AppInstance;
import logging.PerfLogger;

import java.util.concurrent.ExecutorService;

/**
 * Stores feature flags in shared preferences.
 *
 * <p>Values are written into persistent storage asynchronously.
 */
public class FlagPreferenceStore {
  public static final PerfLogger logger = PerfLogger.getInstance();
  public final ExecutorService executor;
  /**
   * volatile so that the value assigned on the executor thread is visible to threads calling the
   * put methods.
   */
  public volatile SharedPreferences prefs;
  public static FlagPreferenceStore instance;

  public FlagPreferenceStore(ExecutorService executor) {
    this.executor = executor;
  }

  /**
   * Loads the SharedPreferences on the executor if they are not loaded yet.
   *
   * <p>Loading happens asynchronously, so the preferences may still be null right after this
   * call returns. Writes made in the meantime are skipped.
   */
  public synchronized void initPrefs(Context context) {
    // Several calls made before the task runs can each queue a task. The null check in InitTask
    // turns the extra tasks into no-ops.
    if (prefs == null && context != null) {
      executor.execute(
          new InitTask(this, context, 0));
    }
  }

  /**
   * Writes the given key value pair asynchronously into persistent storage.
   *
   * @return true if the write was handed to the preferences, false if no preferences are available.
   */
  public boolean putFloat2(String key, float value) {
    if (prefs == null) {
      initPrefs(getAppContext());
      // Loading runs on the executor, so this check may still see null. In that case the value is
      // dropped, not queued for later.
      if (prefs == null) {
        return false;
      }
    }
    // apply() returns before the disk write finishes, so true means the value was handed over, not
    // that it was persisted.
    prefs.edit().putFloat(key, value).apply();
    return true;
  }

  public boolean putLong2(String key, long value) {
    if (prefs == null) {
      initPrefs(getAppContext());
      if (prefs == null) {
        return false;
      }
    }
    prefs.edit().putLong(key, value).apply();
    return true;
  }

  /** Writes the given string, or removes the key when the value is null. */
  public boolean putString2(String key, String value) {
    if (prefs == null) {
      initPrefs(getAppContext());
      if (prefs == null) {
        return false;
      }
    }
    // A null value removes the key, so later reads fall back to their default.
    if (value == null) {
      prefs.edit().remove(key).apply();
    } else {
      prefs.edit().putString(key, value).apply();
    }
    return true;
  }

  /** Returns the application context, or null if the app instance is not initialized. */
  public final Context getAppContext() {
    // If getInstance throws IllegalStateException, this returns null, and initPrefs then does
    // nothing.
    try {
      AppInstance.getInstance();
    } catch (IllegalStateException e) {
      return null;
    }
    AppInstance app = AppInstance.getInstance();
    app.ensureActive();
    return app.context;
  }
}
