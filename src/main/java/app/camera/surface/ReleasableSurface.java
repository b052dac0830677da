/*
 * Implements z0_2 with a single public field, mReleaseFuture, and no methods.
 */
package app.camera.surface;

import t.z0_2;

public final class ReleasableSurface implements z0_2 {
    public androidx.concurrent.futures.b_2.a_2<Void> mReleaseFuture;
}
