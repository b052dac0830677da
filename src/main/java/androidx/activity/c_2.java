/*
 * Adapts a ComponentActivity to Function0, so each invoke hands the held activity to
 * ComponentActivity.c and returns that result.
 */
package androidx.activity;

import functions.Function0;

public final class c_2 implements Function0 {
    public final ComponentActivity b;

    public c_2(ComponentActivity activity) {
        this.b = activity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.c(this.b);
    }
}
