package app.selvador

import androidx.compose.ui.geometry.Offset

/**
 * Outer list holds separate groups; each inner list keeps its Offset values in order.
 */
data class BlurTutorialPoints(
    val points: List<List<Offset>>
)
