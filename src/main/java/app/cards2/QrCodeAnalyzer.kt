/*
 * Decodes barcodes from CameraX analysis frames with ZXing and passes each decoded text to the
 * callback. Only the luminance plane of YUV frames is read, and frames in other formats are
 * ignored.
 */
package app.cards2

import android.graphics.ImageFormat
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

class QrCodeAnalyzer(
    private val onQrCodeScanned: (String) -> Unit
) : ImageAnalysis.Analyzer {

    private val supportedImageFormats = listOf(
        ImageFormat.YUV_420_888,
        ImageFormat.YUV_422_888,
        ImageFormat.YUV_444_888,
    )

    private val decodeHints = mapOf(
        DecodeHintType.TRY_HARDER to true,
    )

    override fun analyze(imageProxy: ImageProxy) {
        if (imageProxy.format in supportedImageFormats) {
            try {
                // Plane 0 of a YUV image is the luminance plane, which is all ZXing needs. The
                // whole buffer is copied, including any row padding.
                val bytes = imageProxy.planes[0].buffer.run {
                    ByteArray(capacity()).also { get(it) }
                }

                // Row stride is passed as the data width so padded rows index correctly, while the
                // crop covers only width by height pixels.
                val source = PlanarYUVLuminanceSource(
                    bytes,
                    imageProxy.planes[0].rowStride,
                    imageProxy.height,
                    0,
                    0,
                    imageProxy.width,
                    imageProxy.height,
                    false
                )

                val binaryBmp = BinaryBitmap(HybridBinarizer(source))
                val reader = MultiFormatReader()
                // decode throws when no code is found, and the catch below swallows it, so the
                // callback only fires on a successful read.
                val result = reader.decode(binaryBmp, decodeHints)

                onQrCodeScanned(result.text)


            } catch (e: Exception) {
                // Ignore any exceptions
            } finally {
                // Closing the frame lets CameraX deliver the next one.
                imageProxy.close()
            }
        }
    }
}
