/*
 * Builds the photo blur screen: a scaffold kept clear of the system bars and keyboard, holding the
 * drawable image with the blur controls stacked over it. On every recomposition the model's
 * shader, strength, overlay and strokes are copied into one shared DrawController and into fresh
 * state lists. User input goes back to BlurViewModel: drawing start and finished paths come from
 * the canvas, and blur taps, strength changes and clearing come from the controls.
 */
package app.solrerel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import app.blurcontrols.BlurStrengthPanel
import app.breach.ui2.ProgressButton
import app.drawing.DrawController
import app.drawing.DrawingCanvas
import app.drawing.DrawnPath
import app.selvador.SelvaDorModel
import app.ui.colors.accentColors
import app.ui.colors.textColors
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.insets.ui.Scaffold
import com.dorlalin.R
import streetview2.BlurViewModel

/**
 * Renders the photo blur panels with controls
 */
@Composable
fun ShowSolreRel(
    model: SelvaDorModel,
    viewModel: BlurViewModel,
    onBackClicked: () -> Unit
) {
    SystemBarsContent {
        // Remembered once for the whole screen and handed to both the canvas and the controls, so
        // clearing from the panel acts on the same controller the canvas draws with.
        val blurState = remember { DrawController(null) }
        // The bars are only spacers as tall as the status and navigation bars, so paddingValues
        // carries those heights; imePadding shrinks the scaffold further while the keyboard is
        // open.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            topBar = { Spacer(Modifier.statusBarsHeight()) },
            bottomBar = { Spacer(Modifier.navigationBarsHeight()) },
            backgroundColor = MaterialTheme.colors.background,
            contentColor = contentColorFor(MaterialTheme.colors.background)
        ) { paddingValues ->
            BackHandler(onBack = onBackClicked)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The controls are declared after the canvas in the same Box, so they draw on top
                // of the image.
                DrawBlurredImage(
                    model = model,
                    blurState = blurState,
                    viewModel = viewModel,
                    color = MaterialTheme.colors.primary
                )
                ShowBlurControls(
                    model = model,
                    viewModel = viewModel,
                    blurState = blurState
                )
            }
        }
    }
}

/**
 * Draws blurred image with Canvas
 */
@Composable
fun DrawBlurredImage(
    modifier: Modifier = Modifier,
    model: SelvaDorModel,
    blurState: DrawController,
    viewModel: BlurViewModel,
    color: Color
) {
    // Push the current shader and blur strength into the drawing state
    blurState.shader.value = model.blurShader
    // Scaled by 100 on the way into the controller, so a model strength of 0.5 becomes 50f.
    blurState.blurStrength.value = model.blurStrength * 100f

    // The same list instance is reused and refilled on every recomposition. It holds the overlay
    // image when the model has one and stays empty when overlayImage is null.
    val overlays = remember { mutableStateListOf<ImageBitmap>() }
    overlays.clear()
    model.overlayImage?.let { overlays.add(it) }

    // Rebuild the drawn paths from the model's point lists
    val paths = remember { mutableStateListOf<DrawnPath>() }
    paths.clear()
    // Each point list is copied into a new state list and paired with a fresh paint from the
    // controller. When drawing or its paths is null, the list stays empty.
    model.drawing?.paths?.map { points ->
        val pathPoints = mutableStateListOf<Offset>()
        pathPoints.addAll(points)
        paths.add(DrawnPath(pathPoints, blurState.createPaint()))
    }

    val image = model.image
    // Without an image no canvas is composed, so no drawing callbacks can reach the view model.
    if (image != null) {
        // The three empty lambdas ignore their events. Only drawing start and finished paths reach
        // the view model, and each path carries the colour the caller passed in.
        DrawingCanvas(
            modifier,
            blurState,
            MaterialTheme.colors.background,
            image,
            overlays,
            paths,
            {},
            {},
            {},
            { viewModel.onDrawingStarted() },
            { path -> viewModel.onPathDrawn(path, color) }
        )
    }
}

/**
 * Shows blur controls (progress button and, while editing, the strength panel)
 */
@Composable
fun ShowBlurControls(
    model: SelvaDorModel,
    viewModel: BlurViewModel,
    blurState: DrawController
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomStart
    ) {
        val progress = remember { mutableStateOf(0f) }
        // Reassigned on every recomposition, so the remembered value always mirrors the model.
        // Once the photo is blurred on Google the value is forced to 1f, so a model progress of
        // 0.4 still shows as 1f.
        progress.value = if (model.isBlurredOnGoogle) 1f else model.progress
        val isEditing = model.isEditing
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = Dimens.controlPadding,
                    top = Dimens.controlPadding,
                    end = Dimens.controlPadding,
                    bottom = if (isEditing) Dimens.controlBottomPadding else Dimens.screenPadding
                )
        ) {
            val backgroundColor = MaterialTheme.colors.accentColors().primary
            val isDone = progress.value == 1f
            // The done state, label and colour all test exact equality with 1f, so a progress of
            // 0.99 still shows the finger prompt in the secondary text colour.
            val text = if (progress.value == 1f) {
                stringResource(R.string.photo_blur_blur_on_google)
            } else {
                stringResource(R.string.photo_blur_with_finger)
            }
            val progressColor = if (progress.value == 1f) {
                Color.Gray
            } else {
                MaterialTheme.colors.textColors().secondary
            }
            ProgressButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                progressColor = progressColor,
                backgroundColor = backgroundColor,
                isDone = isDone,
                progress = progress.value,
                text = text,
                onClick = { viewModel.onBlurClicked() }
            )
        }
        // Both children of the Box are aligned bottom-start, so the panel overlaps the lower part
        // of the Column. The Column's bottom padding switches to controlBottomPadding at the same
        // time.
        if (isEditing) {
            BlurStrengthPanel(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = Dimens.controlPadding,
                        end = Dimens.controlPadding,
                        bottom = Dimens.screenPadding
                    ),
                MaterialTheme.colors.surface,
                model.blurStrength,
                model.undoEnabled,
                model.clearEnabled,
                { viewModel.onBlurStrengthChanged(it) },
                {
                    // The controller is remembered by the screen rather than held in the model, so
                    // it is cleared directly; the view model is notified afterwards.
                    blurState.clear()
                    viewModel.onDrawingCleared()
                }
            )
        }
    }
}
