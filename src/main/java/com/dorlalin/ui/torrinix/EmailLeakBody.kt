package com.dorlalin.ui.torrinix

import androidx.compose.runtime.Composable
import components.PrimaryActionButton
import app.torrinix.EmailLeakViewState

class EmailLeakBody(
    private val state: EmailLeakViewState,
    private val fragment: ReviewEmailLeakFragment
) {

    @Composable
    operator fun invoke() {
        // Single call to action. Its label and enabled flag come from the view state, and clicks
        // are ignored while the view model has no email.
        PrimaryActionButton(
            text = state.ctaLabel,
            onClick = ResendLinkAction(fragment),
            enabled = state.ctaEnabled
        )
    }
}
