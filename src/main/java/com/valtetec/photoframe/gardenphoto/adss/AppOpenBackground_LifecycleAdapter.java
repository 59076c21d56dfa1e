/*
 * Forwards process lifecycle events to an AppOpenBackground: ON_START calls its onStart, and every
 * other event and any ON_ANY dispatch is ignored.
 */
package com.valtetec.photoframe.gardenphoto.adss;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenBackground_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenBackground mReceiver;

    AppOpenBackground_LifecycleAdapter(AppOpenBackground receiver) {

        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // When a logger is given, onStart runs only if the logger approves the call, which
                // keeps it from running twice for one event.
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.mReceiver.onStart();
                }
            }
        }

    }
}
