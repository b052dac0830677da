package app.window.overlay;

import c1.t0_2;

/**
 * Used where nothing needs releasing. Repeated dispose calls have no effect.
 */
public final class NoOpDisposer implements t0_2 {
    @Override
    public final void dispose() {
    }
}
