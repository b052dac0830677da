package com.dorlalin.ui.vault

import androidx.compose.runtime.Composable
import app.twofa.ui.ScanScreen
import app.vault.actions.ShowDialogLambda
import app.velrevan.Universal2FAQRCodeViewState

/** The QR scanner screen for the view state; back leaves the setup flow. */
@Composable
fun Universal2FAQRCodeContent(state: Universal2FAQRCodeViewState, fragment: Universal2FAQRCodeFragment) {
    ScanScreen(state.model, fragment.viewModel, ShowDialogLambda(fragment))
}
