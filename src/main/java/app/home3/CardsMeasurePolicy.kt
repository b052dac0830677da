/*
 * Stacks every child at the top-left corner of a box as wide as the maximum allowed width and as
 * tall as the tallest child, so the alert cards overlap in place.
 */
package app.home3

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

object CardsMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // With no children, it reports the minimum size the constraints allow.
        if (measurables.isEmpty()) return layout(constraints.minWidth, constraints.minHeight) {}

        val placeables = measurables.map {
            it.measure(constraints)
        }
        val heightCenter: Int = placeables.maxOf {
            it.height
        }

        return layout(constraints.maxWidth, heightCenter) {
            placeables.forEach {
                it.place(0, 0)
            }
        }
    }
}
