/*
 * Passes the section model and view model unchanged to ScannerContent, adding no state or layout
 * of its own.
 */
package app.twofa.ui

import androidx.compose.runtime.Composable
import app.velrevan.Universal2FAQRCodeModel
import app.vault.viewmodel.Universal2FAQRCodeViewModel

@Composable
fun VaultScreenWrapper(
    section: Universal2FAQRCodeModel?,
    uiState: Universal2FAQRCodeViewModel,
) {
    ScannerContent(section, uiState)
}
