package app.selvador

import r1.c_2

/**
 * Outer list holds separate groups; each inner list keeps its c_2 values in order.
 */
data class BlurTutorialPoints(
    val points: List<List<c_2>>
)
