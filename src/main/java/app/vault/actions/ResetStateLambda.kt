/*
 * Clears the view model's detected and processing flags and sets the last scan timestamp to the
 * current epoch milliseconds.
 */
package app.vault.actions

import com.dorlalin.ui.vault.Universal2FAQRCodeFragment
import java.util.Date

class ResetStateLambda(
    val fragment: Universal2FAQRCodeFragment,
) : Function0<Unit> {
  override fun invoke() {
    val viewModel = fragment.viewModel
    viewModel.isCodeDetected = false
    viewModel.lastScannedTimestamp = Date().getTime()
    viewModel.isProcessing = false
  }
}
