/*
 * Restart callback that runs OnboardingScreens.DemographicAgeScreen again with the captured model,
 * view model and flags, with bit 1 of the flags set; the flags it receives are ignored.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.model.DemographicModel
import app.onboarding3.DemographicAgeViewModel

class ScanningScreenWrapper(
    val state: DemographicModel,
    val viewModel: DemographicAgeViewModel,
    val flags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        OnboardingScreens.DemographicAgeScreen(state, viewModel, p1, updateChangedFlags(flags or 1))
    }
}
