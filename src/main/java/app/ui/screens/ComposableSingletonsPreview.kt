package app.ui.screens
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Built once, on first access to this object, and then reused.
 */
object ComposableSingletonsPreview {
    @JvmField
    val previewContent: ComposableLambda = j1.b_2.c(PreviewContentLambda, -1648662296, false)
}
