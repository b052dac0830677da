/*
 * Closing the two-factor web view does nothing but clear the scan caches.
 */
package scan

fun ScanViewModel.onClose2FAWebViewContinuation() {
    serviceScanCache.clearCaches()
}
