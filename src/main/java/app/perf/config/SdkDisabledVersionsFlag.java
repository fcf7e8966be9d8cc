/*
 * Subclass of a_2 that overrides h and k to return two fixed strings, and declares a static
 * instance field.
 */
package app.perf.config;

public final class SdkDisabledVersionsFlag extends android.support.v4.media.a_2 {
   public static SdkDisabledVersionsFlag instance;

   @Override
   public String h() {
      return "com.google.firebase.perf.SdkDisabledVersions";
   }

   @Override
   public String k() {
      return "fpr_disabled_android_versions";
   }
}
