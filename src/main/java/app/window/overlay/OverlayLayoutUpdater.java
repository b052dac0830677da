/*
 * Abstracts three window operations on a view: adding it with layout params, filling a Rect with
 * its bounds, and moving it to x, y.
 */
package app.window.overlay;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

public interface OverlayLayoutUpdater {
    void addView(WindowManager windowManager, View view, WindowManager.LayoutParams layoutParams);

    void getBounds(View view, Rect rect);

    void setPosition(View view, int x, int y);
}
