/*
 * Subclass of a_2 that overrides h, k and i, each returning a fixed string, and declares a static
 * instance field.
 */
package app.perf.config;

public final class SessionSamplingRateFlag extends android.support.v4.media.a_2 {
   public static SessionSamplingRateFlag instance;

   @Override
   public String h() {
      return "com.google.firebase.perf.SessionSamplingRate";
   }

   @Override
   public String k() {
      return "fpr_vc_session_sampling_rate";
   }

   @Override
   public String i() {
      return "sessions_sampling_percentage";
   }
}
