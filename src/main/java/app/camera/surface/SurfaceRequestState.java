/*
 * Extends i0_2 with a public Surface future handle and an int resolution field, which starts at
 * zero like DEFAULT_VALUE.
 */
package app.camera.surface;

import android.view.Surface;

import androidx.camera.core.impl.i0_2;

public final class SurfaceRequestState extends i0_2 {
    public static final int DEFAULT_VALUE = 0;

    public androidx.concurrent.futures.b_2.a_2<Surface> onNegative;
    public int mSurfaceResolution;
}
