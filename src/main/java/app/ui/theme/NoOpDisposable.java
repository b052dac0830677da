package app.ui.theme;

import c1.t0_2;

/**
 * dispose does nothing and there is no state, so calling it any number of times has no effect.
 */
public final class NoOpDisposable implements t0_2 {
    @Override
    public void dispose() {
    }
}
