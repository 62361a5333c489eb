/*
 * Forwards lifecycle events to an AppOpenManager by calling its onStart on an ON_START dispatch
 * and ignoring every other event, including the catch-all onAny pass.
 */
package com.melbelia.bluetooth.device.manager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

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

      // The onAny pass has no handler here, so only the event-specific dispatch can reach onStart.
      if (!onAny) {
         if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
               // Skip if onStart was already dispatched through this logger. approveCall records
               // bit 1 before returning, so later dispatches sharing this logger skip onStart.
               if (!logger.approveCall("onStart", 1)) {
                  // onAny is reused as the skip flag, and true makes the method return early.
                  onAny = true;
               } else {
                  onAny = false;
               }

               if (onAny) {
                  return;
               }
            }

            // Without a logger there is no deduplication, so every ON_START dispatch calls
            // onStart.
            this.manager.onStart();
         }
      }

   }

   public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
      this.manager = manager;
   }
}
