/*
 * Turns a function into a back-press callback: each back press calls the handler with this
 * callback, so the handler can disable or remove it.
 */
package androidx.activity;

import functions.Function1;

import result.Unit;

public final class o_2 extends OnBackPressedCallback {
        public final Function1<OnBackPressedCallback, Unit> a;

        public o_2(Function1 handler, boolean enabled) {
            super(enabled);
            this.a = handler;
        }

        @Override
        public final void handleOnBackPressed() {
            this.a.invoke(this);
        }
    }
