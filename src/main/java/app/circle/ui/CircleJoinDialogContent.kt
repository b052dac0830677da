/*
 * Renders the join-circle action layout with an email entry, a primary button and an alternative
 * button, whose labels come from string resources. Both clicks are wrapped in action objects
 * around the same FamilyInviteViewModel: JoinFamilyAction for the primary button and RefreshAction
 * for the alternative one.
 */
package app.circle.ui

import app.verifyemail.FamilyInviteViewModel
import androidx.compose.runtime.Composer
import com.dorlalin.R

internal class CircleJoinDialogContent(
    val joinCircleAction: FamilyInviteViewModel
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ActionButtonLayout(
                actionButtonText = composer.stringResource(R.string.circle_join_primary_cta),
                showEmailEntry = true,
                onNextClicked = JoinFamilyAction(
                    joinCircleAction
                ),
                showAlternativeAction = true,
                alternativeActionText = composer.stringResource(R.string.circle_join_secondary_cta),
                onAlternativeActionClicked = RefreshAction(joinCircleAction),
                composer = composer,
                changedFlags = 1573248
            )
        }
    }
}
