/*
 * Draws one action button, and a click launches OnCloseClickedCoroutine for the requested view
 * model.
 */
package app.solrerel

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.selvador.GoogleStreetRequestedModel
import kotlinx.coroutines.launch
import streetview2.GoogleStreetRequestedViewModel
import streetview2.OnCloseClickedCoroutine

/**
 * The launch runs in viewModelScope, so the coroutine is cancelled when the view model is cleared.
 * The secondary button is disabled and has no text or handler.
 */
@Composable
fun ScaffoldBody(
    requestedModel: GoogleStreetRequestedModel?,
    viewModel: GoogleStreetRequestedViewModel
) {
    // Always enabled and never loading. The button text is null whenever requestedModel is null.
    ActionButtonLayout(
        enabled = true,
        text = requestedModel?.ctaLabel,
        onClick = {
            viewModel.viewModelScope.launch { OnCloseClickedCoroutine(viewModel)() }
        },
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null
    )
}
