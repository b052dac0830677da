package app.solrerel

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.selvador.GoogleStreetRequestedModel
import kotlinx.coroutines.launch
import streetview2.GoogleStreetRequestedViewModel
import streetview2.OnCloseClickedCoroutine

@Composable
fun ScaffoldBody(
    requestedModel: GoogleStreetRequestedModel?,
    viewModel: GoogleStreetRequestedViewModel
) {
    // Always enabled and never loading. The title is null whenever requestedModel is null.
    ActionButtonLayout(
        enabled = true,
        title = requestedModel?.ctaLabel,
        onClose = {
            viewModel.viewModelScope.launch(block = OnCloseClickedCoroutine(viewModel, null))
        },
        loading = false,
        subtitle = null,
        actionButtonText = null
    )
}
