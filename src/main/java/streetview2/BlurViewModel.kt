package streetview2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import app.selvador.SelvaDorModel
import app.selvador.SelvaDorViewState
import app.injection.ConsentStore
import app.media.ImageRequestFactory
import app.ui.base.BaseViewModel
import blur.BlurRequest
import editor.EditHistory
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

/** The blur screen's name for this view model. */
typealias SelvaDorViewModel = BlurViewModel

@SuppressLint("StaticFieldLeak")
class BlurViewModel(
    val context: Context,
    val repository: GoogleStreetViewRepository,
    val imageLoader: ImageRequestFactory,
    val flagger: ConsentStore
) : BaseViewModel<BlurViewModel.Args, SelvaDorViewState>() {
    var args: Args? = null
    var imageHolder: FutureTarget<Drawable>? = null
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
        const val TUTORIAL_HOLD_MILLIS = 1000L
    }

    override fun createInitialState(args: Args?): SelvaDorViewState {
        return SelvaDorViewState(null)
    }

    // Cancels the running job and starts a new one for the given value.
    fun launchBlurUpdate(value: Long) {
        // Cancelling first leaves only the latest value's update running, even when values arrive
        // quickly.
        job?.cancel(null)
        job = viewModelScope.launch {
            BlurUpdateAction(this@BlurViewModel, value).execute()
        }
    }

    fun updateModel(model: SelvaDorModel) {
        // Just the model is copied into the current state.
        state.value = currentViewState().copy(model)
    }

    fun loadArgs(args: Args): MutableStateFlow<SelvaDorViewState> {
        this.args = args
        val isStateInitialized = isStateInitialized()
        val result = initState(args)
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
            updateModel(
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

    /** The state the blur steps read and copy. */
    val viewState: SelvaDorViewState
        get() = currentViewState

    /** The strokes drawn, for undo and redo. */
    val editHistory = EditHistory()

    /** The size of the last canvas the image was loaded for. */
    var lastImageSize: IntSize? = null

    /** The canvas the image is drawn on, known once it is laid out. */
    var canvasSize = IntSize.Zero

    /**
     * The image is ready on a canvas of this size: the tutorial shows where to blur with a finger,
     * then the editor opens.
     */
    fun startBlur(canvasSize: IntSize) {
        this.canvasSize = canvasSize
        job?.cancel(null)
        job = viewModelScope.launch { LaunchTutorialCoroutine(this@BlurViewModel, TUTORIAL_HOLD_MILLIS)(this) }
    }

    /** The tutorial is over: the editor opens once its last stroke has shown this long. */
    fun startBlur(duration: Long) = launchBlurUpdate(duration)

    /**
     * The tutorial's finger strokes: two sweeps back and forth across the middle of the canvas,
     * where the house stands in a Street View image.
     */
    fun tutorialSteps(): List<List<Offset>> {
        val width = canvasSize.width.toFloat()
        val height = canvasSize.height.toFloat()
        return listOf(0.4f, 0.6f).map { row ->
            listOf(0.2f, 0.4f, 0.6f, 0.8f).mapIndexed { index, column ->
                Offset(width * column, height * (row + if (index % 2 == 0) -0.05f else 0.05f))
            }
        }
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
