/*
 * Screen events where Info carries a full snapshot of RiskFactorViewState fields and the others
 * each set one flag.
 */
package app.onboarding4

import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenItem

sealed class ScreenEvent {

    /**
     * No field has a default, so every value must be supplied.
     */
    data class Info(
        val riskFactorId: String,
        val riskFactorScreenItems: List<RiskFactorScreenItem>,

        val primaryButtonLabel: String?,
        val primaryButtonEnabled: Boolean,

        val secondaryButtonLabel: String?,
        val secondaryButtonEnabled: Boolean,
        val showSecondaryButton: Boolean,

        val skippable: Boolean?,
        val skipLabel: String?,

        val showToolbar: Boolean,
        val hideNavBackButton: Boolean,

        val showProgressBar: Boolean,
        val isShowingEmailEntryV2Screen: Boolean
    ): ScreenEvent()

    data class EnablePrimaryButton(val enable: Boolean): ScreenEvent()

    /**
     * With no argument this means false; ShowProgressBar requires a value.
     */
    data class ShowConfetti(val show: Boolean = false): ScreenEvent()

    data class ShowProgressBar(val show: Boolean): ScreenEvent()

    data class ScreenScrolling(val enabled: Boolean = false): ScreenEvent()
}
