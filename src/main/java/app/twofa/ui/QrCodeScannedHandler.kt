/*
 * Takes a scanned QR string and ignores it if there is no view model or one is already processing.
 * Otherwise it increments that code's scan count, marks the view model busy and launches the
 * capture continuation.
 */
package app.twofa.ui

import androidx.lifecycle.viewModelScope
import app.vault.viewmodel.QrCodeCapturedContinuation
import app.vault.viewmodel.Universal2FAQRCodeViewModel
import kotlinx.coroutines.launch

class QrCodeScannedHandler(private val viewModel: Universal2FAQRCodeViewModel?) : (String) -> Unit {
    override fun invoke(qrCode: String) {
        val vm = viewModel ?: return
        if (vm.isProcessing) {
            return
        }
        // Counts how often each code has been scanned
        val counts = vm.pendingScans
        // A code already counted twice gets 3; a code never seen before gets 1.
        val nextCount = (counts[qrCode] ?: 0) + 1
        counts[qrCode] = nextCount
        // This is set before launching, so a second scan that arrives before the coroutine runs is
        // dropped by the check above.
        vm.isProcessing = true
        vm.viewModelScope.launch { QrCodeCapturedContinuation(qrCode, vm, nextCount).run() }
    }
}
