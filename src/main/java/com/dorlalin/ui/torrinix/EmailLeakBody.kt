/*
 * Draws the email-leak screen's primary button, with its label and enabled flag taken from the
 * view state. A click runs ResendLinkAction on the fragment.
 */
package com.dorlalin.ui.torrinix

import androidx.compose.runtime.Composable
import app.breach.ui2.PrimaryActionButton
import app.torrinix.ReviewEmailLeakViewState

class EmailLeakBody(
    private val state: ReviewEmailLeakViewState,
    private val fragment: ReviewEmailLeakFragment
) {

    @Composable
    operator fun invoke() {
        PrimaryActionButton(
            text = state.ctaLabel,
            onPrimaryClick = ResendLinkAction(fragment),
            enabled = state.ctaEnabled
        )
    }
}
