package app.window.overlay;

import androidx.lifecycle.c1_2;

import c1.t0_2;

public final class OverlayDisposer implements t0_2 {

    public final OverlayHostView hostView;

    public OverlayDisposer(OverlayHostView overlayHostView) {
        this.hostView = overlayHostView;
    }

    // Releases the overlay's content, clears its owner and removes it from the window.
    @Override
    public final void dispose() {
        OverlayHostView overlayHostView = this.hostView;
        overlayHostView.disposeContent();
        // Content is disposed before the view leaves the window. removeViewImmediate detaches the
        // view synchronously.
        c1_2.b(overlayHostView, null);
        overlayHostView.windowManager.removeViewImmediate(overlayHostView);
    }
}
