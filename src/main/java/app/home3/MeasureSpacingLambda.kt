/*
 * Sets a spacing state once, from measured layout coordinates, to three quarters of the container
 * width in dp.
 */
package app.home3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class MeasureSpacingLambda(private val density: Density, private val spacing: MutableState<Dp>) : (LayoutCoordinates) -> Unit {
    override fun invoke(containerCoordinates: LayoutCoordinates) {
        // 0.dp means not yet measured, so later calls keep the first result. For example, 1080px
        // at density 3 gives 270.dp.
        if (spacing.value == 0.dp) {
            spacing.value = density.run { containerCoordinates.size.width.toDp() * 0.75f }
        }
    }
}
