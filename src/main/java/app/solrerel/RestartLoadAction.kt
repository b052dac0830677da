package app.solrerel

import streetview2.BlurViewModel
import streetview2.BlurUpdateAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Handles the reload action for the model.
 *
 * @property model The BlurViewModel whose job is restarted.
 */
class RestartLoadAction(private val model: BlurViewModel) : Function0<Unit> {
    override fun invoke() {
        val tile = model
        tile.started = true
        // started is set before any bitmap is accepted, so BitmapReadyHandler then processes
        // bitmaps. The earlier job goes to c(null) and is cleared before a new
        // RestartBlurCoroutine launches.
        tile.job?.cancel(null)
        tile.job = null
        tile.viewModelScope.launch { BlurUpdateAction(tile, 0L).execute() }
    }
}
