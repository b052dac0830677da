package streetview2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.selvador.SelvaDorModel
import app.selvador.SelvaDorScreenState
import app.selvador.SelvaDorViewState
import app.injection.ConsentStore
import app.media.ImageRequestFactory
import app.ui.base.BaseViewModel
import blur.BlurRequest
import com.dorlalin.R
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import app.feature.Feature
import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class SelvaDorViewModel(
    val context: Context,
    val repository: GoogleStreetViewRepository,
    val imageLoader: ImageRequestFactory,
    val flagger: ConsentStore
) : BaseViewModel<SelvaDorViewModel.Args, SelvaDorViewState>() {
    var args: Args? = null
    var imageHolder: FutureTarget<Bitmap>? = null
    var bitmap: Bitmap? = null
    var blurredBitmap: Bitmap? = null
    var job: Job? = null
    var blurRequest: BlurRequest? = null
    var blurred = false
    var started = false

    /**
     * Each event reaches a single collector through receiveAsFlow. Send suspends only when the
     * buffer is full.
     */
    val events = Channel<BlurEvent>(Channel.BUFFERED)
    val uiState: Flow<BlurEvent> = events.receiveAsFlow()

    // Both buffers start out sharing the same empty array.
    var maskPixels = IntArray(0)
    var maskBuffer = maskPixels

    sealed class BlurEvent {
        data class ShowCompletedScreen(
            val invitedFrom: String?,
        ) : BlurEvent()
    }

    data class Args(val invitedFrom: String?)

    companion object {
        const val TAG = 0
    }

    override fun initialState(args: Args): SelvaDorViewState {
        return SelvaDorViewState(null)
    }

    // Cancels the running job and starts a new one for the given value.
    fun launchBlurUpdate(value: Long) {
        // Cancelling first leaves only the latest value's update running, even when values arrive
        // quickly.
        job?.cancel(null)
        job = viewModelScope.launch {
            BlurUpdateAction(this@SelvaDorViewModel, value).execute()
        }
    }

    fun setState(model: SelvaDorModel) {
        val screenState = SelvaDorScreenState.Loaded(model)
        val stateFlow = mutableState()
        // Loaded only wraps the model here. Just the model is copied into the current state.
        stateFlow.value = currentState().copy(screenState.model)
    }

    override fun loadArgs(args: Args): MutableStateFlow<SelvaDorViewState> {
        this.args = args
        val isStateInitialized = isStateInitialized()
        val result = super.loadArgs(args)
        // Runs only on the first load, so state that is restored or reloaded is not overwritten.
        if (!isStateInitialized) {
            // Throws IllegalStateException with this message if no image was stored before the
            // screen opened.
            val sourceImage = checkNotNull(repository.image) {
                "Google Street view Image cannot be null"
            }
            val showBlurTool = flagger.isAllowed(Feature.SHOW_BLUR_TOOL)
            // The resource holds a percentage, so a value of 25 gives a brush width of 0.25.
            val brushWidth = context.resources.getInteger(R.integer.default_blur_brush_width) / 100f
            setState(
                SelvaDorModel(
                    sourceImage,
                    true,
                    null,
                    null,
                    null,
                    0.8f,
                    0.0f,
                    0.4f,
                    brushWidth,
                    null,
                    false,
                    showBlurTool
                )
            )
        }
        return result
    }

    /**
     * Puts every field back to its constructed value and clears the pending image request so it is
     * not left with the loader.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel(null)
        job = null
        imageHolder?.let { imageLoader.clear(it) }
        imageHolder = null
        blurredBitmap = null
        bitmap = null
        blurred = false
        started = false
        blurRequest = null
        maskPixels = IntArray(0)
        // As at construction, both buffers point to the same new empty array.
        maskBuffer = maskPixels
    }

}
