/*
 * Wraps the fragment's RiskFactorContent call in a composable lambda bound to one view state.
 */
package riskfactor

import androidx.compose.runtime.Composable
import com.dorlalin.ui.onboarding.v2.RiskFactorFragment
import app.onboarding4.RiskFactorViewState

fun content(fragment: RiskFactorFragment, viewState: RiskFactorViewState): @Composable () -> Unit = {
    fragment.RiskFactorContent(viewState)
}
