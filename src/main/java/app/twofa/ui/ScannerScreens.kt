/*
 * Builds the QR code scan screen: a camera preview with an overlay image on top, and a list below
 * it. Frames from the back camera go to QrCodeAnalyzer, which reports scanned strings through
 * onQrCodeScanned. ScannerContent supplies that callback as QrCodeScannedHandler(presenter) and
 * takes the analyzer executor from the model. ScanScreen wraps the content in AppTheme and a
 * scaffold whose footer receives the back callback.
 */
package app.twofa.ui

import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.velrevan.Universal2FAQRCodeModel
import app.cards2.QrCodeAnalyzer
import app.vault.viewmodel.Universal2FAQRCodeViewModel
import app.ui.components.ScreenScaffold
import app.ui.theme.AppTheme
import com.dorlalin.R
import java.util.concurrent.Executor

/** Composable that shows the back camera preview and scans it for 2FA QR Codes. */
@Composable
fun CameraPreview(
        modifier: Modifier = Modifier,
        onQrCodeScanned: (qrCode: String) -> Unit,
        executor: Executor?
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the provider is requested once per composition and not on every recomposition.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    // The preview and the analysis both use this 480x640 size as their target resolution. It is
    // read only when the view is first built.
    val previewSize = remember { mutableStateOf(Size(480, 640)) }

    // The factory runs when the view is created, and the camera is set up and bound inside it.
    // Analysis keeps only the newest frame and drops older ones while the analyzer is busy. It
    // runs on the given executor, or on the main thread executor when none is given.
    AndroidView(
            factory = { ctx ->
                val previewView = PreviewView(ctx)
                val preview = Preview.Builder().setTargetResolution(previewSize.value).build()
                val cameraSelector = CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val imageAnalysis = ImageAnalysis.Builder()
                        .setTargetResolution(previewSize.value)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                val mainExecutor = executor ?: ContextCompat.getMainExecutor(ctx)
                imageAnalysis.setAnalyzer(mainExecutor, QrCodeAnalyzer(onQrCodeScanned))
                try {
                    // get() blocks until the camera provider is ready.
                    val cameraProvider = cameraProviderFuture.get()
                    // Binding to the composition's lifecycle owner lets CameraX start and stop the
                    // camera along with that lifecycle.
                    cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            cameraSelector,
                            preview,
                            imageAnalysis
                    )
                } catch (e: Exception) {
                    // On failure the error is logged and the view is still returned, so the screen
                    // appears without a camera image.
                    android.util.Log.e(null, "Error capturing preview from camera. " + e.message)
                }
                previewView
            },
            modifier = modifier
    )
}

/** Composable function to display the Scan screen and handle back action. */
@Composable
fun ScanScreen(
        model: Universal2FAQRCodeModel?,
        presenter: Universal2FAQRCodeViewModel?,
        onBackClicked: () -> Unit
) {
    AppTheme {
        ScreenScaffold(
                topBar = {},
                content = { ScannerContent(model, presenter) },
                bottomBar = { ScannerFooter(model, presenter, onBackClicked) }
        )
    }
}

/** Composable function to display the scanner content screen layout. */
@Composable
fun ScannerContent(
        model: Universal2FAQRCodeModel?,
        presenter: Universal2FAQRCodeViewModel?
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The box and the list each get weight 0.5f and split the column's height evenly, though
        // the box is capped at the v4_screen_image_height dimension.
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.5f)
                        .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height))
                        .background(Color.Black)
        ) {
            CameraPreview(
                    Modifier.fillMaxSize(),
                    QrCodeScannedHandler(presenter),
                    model?.cameraExecutor
            )
            // Drawn after the preview in the same box, so the scanner image sits on top of the
            // camera feed.
            Image(
                    painter = painterResource(R.drawable.qr_code_scanner),
                    contentDescription = null
            )
        }
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(0.5f)) {
            qrCodeItems(model)
        }
    }
}
