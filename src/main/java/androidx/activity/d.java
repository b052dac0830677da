/*
 * Saves state for one of four owner types behind a single SavedStateProvider. The kind code passed
 * to the constructor picks which owner-specific method builds the Bundle from the stored payload.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.o0_2;

import savedstate.SavedStateRegistry;

public final class d implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    public d(Object payload, int kind) {
        this.a = kind;
        this.b = payload;
    }

    @Override
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                return ComponentActivity.a((ComponentActivity) this.b);
            case 1:
                return FragmentActivity.g((FragmentActivity) this.b);
            case 2:
                return ((FragmentManager) this.b).Y();
            // Every kind other than 0, 1 or 2 ends up here, so the payload must be an o0_2 or the
            // cast throws ClassCastException.
            default:
                return o0_2.a((o0_2) this.b);
        }
    }
}
