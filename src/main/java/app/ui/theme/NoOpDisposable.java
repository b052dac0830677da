/*
 * Gives a DisposableEffectResult whose dispose does nothing, for effects needing no cleanup.
 */
package app.ui.theme;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
