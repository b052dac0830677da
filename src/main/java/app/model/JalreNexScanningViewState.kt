package app.model

import com.dorlalin.core.entity.onboarding.v2.ScanningScreenItem

/**
 * Same fields and defaults as JalreNexScanningState.ScreenModel: loading, no item, V2 off.
 */
data class JalreNexScanningViewState(
    val isLoading: Boolean = true,
    val scanningScreenItem: ScanningScreenItem? = null,
    val showScanningV2: Boolean = false
)
