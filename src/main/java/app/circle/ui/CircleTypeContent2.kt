/*
 * Adapts showCircleHeader to a two-argument lambda that takes a nullable composer and passes every
 * stored value through. It runs no skip check of its own.
 */
package app.circle.ui

import app.circle.viewmodel.CircleTypeViewModel
import com.dorlalin.circle.networking.entities.CircleType
import androidx.compose.runtime.Composer

internal class CircleTypeContent2(
    val circleType: CircleType,
    val isSecondary: Boolean,
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val viewModel: CircleTypeViewModel,
    val onBackClicked: () -> Unit,
    val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int) {
        showCircleHeader(
            circleType = circleType,
            isSecondary = isSecondary,
            isLoading = isLoading,
            isEnabled = isEnabled,
            viewModel = viewModel,
            onBackClicked = onBackClicked,
            composer,
            updateChangedFlags(changedFlags or 0x1))
    }
}
