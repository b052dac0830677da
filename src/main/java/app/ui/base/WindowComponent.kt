package app.ui.base

import android.view.Window

/**
 * A part of an activity's window that is switched on in onStart and off in onStop.
 */
abstract class WindowComponent(val window: Window) {
    abstract fun onStart()

    abstract fun onStop()
}
