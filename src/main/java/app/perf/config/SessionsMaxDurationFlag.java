/*
 * Subclass of a_2 that overrides h, k and i, each returning a fixed string, and declares a static
 * instance field.
 */
package app.perf.config;

public final class SessionsMaxDurationFlag extends android.support.v4.media.a_2 {
   public static SessionsMaxDurationFlag instance;

   @Override
   public String h() {
      return "com.google.firebase.perf.SessionsMaxDurationMinutes";
   }

   @Override
   public String k() {
      return "fpr_session_max_duration_min";
   }

   @Override
   public String i() {
      return "sessions_max_length_minutes";
   }
}
