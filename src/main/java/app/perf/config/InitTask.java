/*
 * Fields are typed Object and cast according to kind, so the constructor's target and argument
 * must match the kind given or run throws ClassCastException. FlagPreferenceStore.initPrefs queues
 * this task with kind 0 on the store's executor.
 */
package app.perf.config;

import android.content.Context;

import gauge.GaugeCollector;
import logging.PerfLogger;
import metrics.GaugeMetric;
import timing.ReferenceTime;

/**
 * Background task: kind 0 loads the shared preferences of a {@link FlagPreferenceStore},
 * any other kind collects one metric from a {@link GaugeCollector}.
 */
public final class InitTask implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public InitTask(Object target, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            FlagPreferenceStore store = (FlagPreferenceStore)this.target;
            Context context = (Context)this.argument;
            // initPrefs can queue several tasks before any of them runs, so this check keeps the
            // first loaded instance; prefs is volatile, so writers on other threads see the
            // assignment.
            if (store.prefs == null && context != null) {
               store.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
            }
            break;
         default:
            GaugeCollector collector = (GaugeCollector)this.target;
            ReferenceTime time = (ReferenceTime)this.argument;
            PerfLogger logger = GaugeCollector.logger;
            GaugeMetric metric = collector.collectMetric(time);
            if (metric != null) {
               collector.metrics.add(metric);
            }
      }
   }
}
