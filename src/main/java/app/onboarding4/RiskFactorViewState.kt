/*
 * Immutable risk-factor screen state holding every ScreenEvent.Info field plus showConfetti and
 * screenScrollingEnabled.
 */
package app.onboarding4

import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenItem

/**
 * With the defaults, both buttons start disabled, the secondary button is hidden, and the toolbar
 * and scrolling are on.
 */
data class RiskFactorViewState(
    val riskFactorId: String = "",
    val riskFactorScreenItems: List<RiskFactorScreenItem> = listOf(),

    val primaryButtonLabel: String? = null,
    val primaryButtonEnabled: Boolean = false,

    val secondaryButtonLabel: String? = null,
    val secondaryButtonEnabled: Boolean = false,
    val showSecondaryButton: Boolean = false,

    val skippable: Boolean? = false,
    val skipLabel: String? = null,

    val showProgressBar: Boolean = false,

    val showToolbar: Boolean = true,
    val hideNavBackButton: Boolean = false,

    val showConfetti: Boolean = false,
    val screenScrollingEnabled: Boolean = true,
    val isShowingEmailEntryV2Screen: Boolean = false
)
