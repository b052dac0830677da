package app.solrerel

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import app.breach.ui2.ActionButtonLayout
import app.selvador.SelvaDorModel
import app.ui.theme.Dimens
import app.ui.theme.textColors
import com.dorlalin.R
import navigation.ScreenNavigator
import streetview2.BlurViewModel
import tools.ImageTool

/**
 * The Street View image with the finger strokes over it: each stroke paints the blurred image (the
 * model's blur shader) into the drawing layer, and once a stroke ends the image as it now looks
 * goes to the view model, which measures how much of it is blurred. The tutorial's strokes show
 * over it until the editor opens; a touch before then skips the tutorial.
 */
@Composable
internal fun DrawBlurredImage(
    modifier: Modifier,
    result: SelvaDorModel,
    navigator: ScreenNavigator,
    viewModel: BlurViewModel,
    containerSize: IntSize
) {
    val image = result.streetViewBitmap ?: return
    val drawing = result.drawBitmap ?: return
    val strokeWidth = result.brushWidth * minOf(containerSize.width, containerSize.height)
    val strokes = remember(drawing) { mutableIntStateOf(0) }
    val redraws = remember(drawing) { mutableIntStateOf(0) }
    val path = remember(drawing) { Path() }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        this.strokeWidth = strokeWidth
        shader = result.blurShader
    }
    Canvas(
        modifier.pointerInput(drawing, result.blurShader, strokeWidth) {
            detectDragGestures(
                onDragStart = {
                    if (!viewModel.started) RestartLoadAction(viewModel)()
                    path.reset()
                    path.moveTo(it.x, it.y)
                },
                onDrag = { change, _ ->
                    path.lineTo(change.position.x, change.position.y)
                    android.graphics.Canvas(drawing.asAndroidBitmap()).drawPath(path, paint)
                    redraws.intValue++
                },
                onDragEnd = {
                    strokes.intValue++
                    viewModel.editHistory.record(drawing.asAndroidBitmap().copy(Bitmap.Config.ARGB_8888, false))
                    val shown = Bitmap.createBitmap(drawing.width, drawing.height, Bitmap.Config.ARGB_8888)
                    android.graphics.Canvas(shown).apply {
                        drawBitmap(image.asAndroidBitmap(), 0f, 0f, null)
                        drawBitmap(drawing.asAndroidBitmap(), 0f, 0f, null)
                    }
                    BitmapReadyHandler(viewModel, 0L)(shown.asImageBitmap(), strokes.intValue)
                }
            )
        }
    ) {
        // Read so that each painted move redraws the canvas.
        redraws.intValue
        drawImage(image)
        drawImage(drawing)
        result.tutorialPoints?.points?.forEach { points ->
            drawPoints(points, PointMode.Polygon, Color.White.copy(alpha = 0.7f), strokeWidth, StrokeCap.Round)
        }
    }
}

/**
 * Under the image: how much of it is blurred, the tools' sliders where the tools are shown, and
 * the button that goes on once the image is blurred.
 */
@Composable
internal fun ShowBlurControls(result: SelvaDorModel, viewModel: BlurViewModel, navigator: ScreenNavigator) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(modifier = Modifier.fillMaxWidth().padding(Dimens.controlPadding)) {
            if (result.showBlurTools) {
                val onToolChanged = ImageToolChangeHandler(viewModel)
                ToolSlider(stringResource(R.string.photo_blur_brush_width), result.brushWidth) { onToolChanged(ImageTool.BRUSH, it) }
                ToolSlider(stringResource(R.string.photo_blur_strength), result.blurStrength) { onToolChanged(ImageTool.BLUR, it) }
                ToolSlider(stringResource(R.string.photo_blur_auto_progress), result.blurProgressThreshold) {
                    onToolChanged(ImageTool.BLUR_AUTO_PROGRESS, it)
                }
                val onStep = UndoRedoHandler(viewModel.editHistory, viewModel)
                Row {
                    TextButton(onClick = { onStep(ImageTool.UNDO) }, enabled = viewModel.editHistory.undoStack.isNotEmpty()) {
                        Text(stringResource(R.string.photo_blur_undo))
                    }
                    TextButton(onClick = { onStep(ImageTool.REDO) }, enabled = viewModel.editHistory.redoStack.isNotEmpty()) {
                        Text(stringResource(R.string.photo_blur_redo))
                    }
                }
            }
            val done = result.didApplyAutoBlur
            LinearProgressIndicator(
                progress = if (done) 1f else minOf(1f, result.blurProgress / result.blurProgressThreshold),
                modifier = Modifier.fillMaxWidth()
            )
            ActionButtonLayout(
                enabled = done,
                text = stringResource(if (done) R.string.photo_blur_blur_on_google else R.string.photo_blur_with_finger),
                onClick = { navigator.showNextScreen() },
                secondaryEnabled = false, secondaryText = null, onSecondaryClick = null
            )
        }
    }
}

@Composable
private fun ToolSlider(label: String, value: Float, onValueChange: (Float) -> Unit) {
    Text(text = label, color = MaterialTheme.colors.textColors.secondary, style = MaterialTheme.typography.caption)
    Slider(value = value, onValueChange = onValueChange)
}
