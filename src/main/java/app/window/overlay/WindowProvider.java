/*
 * Single-method interface for anything that can supply an Android Window.
 */
package app.window.overlay;

import android.view.Window;

public interface WindowProvider {
    Window getWindow();
}
