/*
 * Subclass of a_2 whose h, k and i overrides each return a constant string; it also declares a
 * static field that can hold an instance.
 */
package app.perf.config;

public final class SessionsMemoryCaptureFrequencyFgFlag extends android.support.v4.media.a_2 {
   public static SessionsMemoryCaptureFrequencyFgFlag instance;

   @Override
   public String h() {
      return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
   }

   @Override
   public String k() {
      return "fpr_session_gauge_memory_capture_frequency_fg_ms";
   }

   @Override
   public String i() {
      return "sessions_memory_capture_frequency_fg_ms";
   }
}
