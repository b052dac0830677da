/*
 * Forwards ON_START to the delegate's onAppInForeground and ON_STOP to onAppBackgrounded. Other
 * events, and any call with onAny set, do nothing.
 */
package com.dorlalin;

import androidx.lifecycle.k_2;
import androidx.lifecycle.n_2;

import app.resources.map.e_2;

public class AppDelegate_LifecycleAdapter implements k_2 {
    public final AppDelegate delegate;

    public AppDelegate_LifecycleAdapter(AppDelegate appDelegate) {
        this.delegate = appDelegate;
    }

    @Override
    public final void a(n_2.a_2 event, boolean onAny, e_2 resourceHolder) {
        boolean hasHolder = resourceHolder != null;
        if (onAny) {
            return;
        }
        if (event == n_2.a_2.ON_START) {
            // With a null holder the call always proceeds; otherwise it needs a true result from a
            // on the method's name.
            if (!hasHolder || resourceHolder.a("onAppInForeground")) {
                this.delegate.onAppInForeground();
            }
        } else if (event == n_2.a_2.ON_STOP && (!hasHolder || resourceHolder.a("onAppBackgrounded"))) {
            this.delegate.onAppBackgrounded();
        }
    }
}
