package com.melbelia.bluetooth.device.manager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards only ON_START events to the manager's onStart; any-event dispatches and every other
 * event are ignored.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
   public final AppOpenManager manager;

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger;
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      if (!onAny) {
         if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
               // Skip if onStart was already dispatched through this logger
               Integer calls = logger.mCalledMethods.get("onStart");
               int mask;
               if (calls != null) {
                  mask = calls.intValue();
               } else {
                  mask = 0;
               }

               if ((mask & 1) != 0) {
                  // onAny is reused here to mean onStart already ran for this logger.
                  onAny = true;
               } else {
                  onAny = false;
               }

               // Bit 1 is recorded before returning, so later dispatches sharing this logger skip
               // onStart.
               logger.mCalledMethods.put("onStart", mask | 1);
               if (onAny) {
                  return;
               }
            }

            // Without a logger, every ON_START event reaches onStart.
            this.manager.onStart();
         }
      }

   }

   public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
      this.manager = manager;
   }
}
