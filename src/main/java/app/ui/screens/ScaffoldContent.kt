/*
 * Hosts ProtectionLevelScaffold in a full-size box inside a Material Scaffold that fills only its
 * content slot, with display cutout padding applied to the whole scaffold.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.HearOfJumboModel
import app.onboarding3.HearOfJumboViewModel

@Composable
internal fun ScaffoldContent(
    model: HearOfJumboModel,
    viewModel: HearOfJumboViewModel
) {
    // Only the scaffold's bottom inset is applied, and navigation bar padding is added after it;
    // the scaffold's top padding value is never applied.
    Scaffold(
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(bottom = paddingValues.calculateBottomPadding())
                    .navigationBarsPadding()
                    .fillMaxSize()
            ) {
                ProtectionLevelScaffold(model, viewModel)
            }
        },
        modifier = Modifier.displayCutoutPadding()
    )
}
