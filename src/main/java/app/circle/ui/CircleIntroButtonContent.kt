/*
 * Renders the primary call-to-action for a circle intro screen and picks its label by circle type.
 * Its click is a CircleTypeSubmitAction that forwards the type and the background flag to the view
 * model.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import app.breach.ui2.PrimaryActionButton
import app.circle.viewmodel.CircleIntroViewModel

@Composable
internal fun CircleIntroButtonContent(
    origin: CircleType,
    viewModel: CircleIntroViewModel?,
    background: Boolean
) {
    // Only FAMILY gets the circle intro label; every other type falls back to the team label.
    val isFamilyCircle = origin == CircleType.FAMILY
    // The button is always enabled; with a null view model the click does nothing.
    PrimaryActionButton(
        enabled = true,
        text = stringResource(
            id =
            if (isFamilyCircle) R.string.circle_intro_cta else R.string.my_team_intro_cta
        ),
        onPrimaryClick = CircleTypeSubmitAction(
            circleType = origin,
            viewModel = viewModel,
            submitted = background
        ),
    )
}
