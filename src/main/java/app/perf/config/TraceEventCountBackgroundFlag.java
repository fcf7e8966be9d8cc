/*
 * Subclass of a_2 that overrides h and k to return two fixed strings, and declares a static
 * instance field.
 */
package app.perf.config;

public final class TraceEventCountBackgroundFlag extends android.support.v4.media.a_2 {
   public static TraceEventCountBackgroundFlag instance;

   @Override
   public String h() {
      return "com.google.firebase.perf.TraceEventCountBackground";
   }

   @Override
   public String k() {
      return "fpr_rl_trace_event_count_bg";
   }
}
