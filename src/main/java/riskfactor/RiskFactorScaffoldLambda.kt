/*
 * Supplies the scaffold body lambda that renders the fragment's risk factor content for a given
 * view state. Of the scaffold's PaddingValues only the bottom inset is used; top and side values
 * are ignored, and the Box fills the rest.
 */
package riskfactor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.ui.onboarding.v2.RiskFactorFragment
import app.onboarding4.RiskFactorViewState
import androidx.compose.foundation.layout.fillMaxSize

// Lays the content out above the scaffold's bottom padding.
fun scaffold(fragment: RiskFactorFragment, viewState: RiskFactorViewState): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(
        modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()).fillMaxSize()
    ) {
        fragment.RiskFactorContent(viewState)
    }
}
