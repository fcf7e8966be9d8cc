/*
 * Subclass of a_2 that overrides h and k with fixed strings, plus a static instance field.
 */
package app.perf.config;

public final class TraceSamplingRateFlag extends android.support.v4.media.a_2 {
   public static TraceSamplingRateFlag instance;

   @Override
   public String h() {
      return "com.google.firebase.perf.TraceSamplingRate";
   }

   @Override
   public String k() {
      return "fpr_vc_trace_sampling_rate";
   }
}
