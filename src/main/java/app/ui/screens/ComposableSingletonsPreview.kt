/*
 * Holds PreviewContentLambda, wrapped once by j1.b_2.c, so it can be shared.
 */
package app.ui.screens

object ComposableSingletonsPreview {
    @JvmField
    val previewContent: j1.a_2 = j1.b_2.c(PreviewContentLambda, -1648662296, false)
}
