/*
 * Compose DisposableEffectResult whose dispose does nothing, for effects that need no cleanup.
 */
package app.window.overlay;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposer implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
