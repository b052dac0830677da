/*
 * Single state case that starts out loading, with no scanning item and the V2 flag off, the same
 * defaults as the scanning view state.
 */
package app.model

import com.dorlalin.core.entity.onboarding.v2.ScanningScreenItem

sealed class JalreNexScanningState {
    data class ScreenModel(
        val isLoading: Boolean = true,
        val scanningScreenItem: ScanningScreenItem? = null,
        val showScanningV2: Boolean = false
    ) : JalreNexScanningState()
}
