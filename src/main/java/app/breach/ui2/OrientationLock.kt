/*
 * Requests a fixed orientation for the hosting Activity while in composition and restores the
 * earlier request afterwards.
 */
package app.breach.ui2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.LocalContext

// locks the screen orientation for the activity. it restores on dispose.
@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    // Keyed on orientation: a new value disposes the old effect, which restores the saved
    // orientation, before the new one is applied.
    DisposableEffect(orientation) {
        // A context that resolves to no Activity gets a no-op result, so nothing is changed or
        // restored.
        val activity = context.findActivity()
            // if not an activity return and do nothing
            ?: return@DisposableEffect object : DisposableEffectResult {
                override fun dispose() {
                    //Empty dispose
                }
            }
        // Saved before the change so onDispose can put back whatever was requested before this
        // lock.
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation
        onDispose {
            activity.requestedOrientation = originalOrientation
        }
    }
}
/**
 * Unwraps ContextWrapper layers recursively until an Activity is found; a context that is neither
 * returns null.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
