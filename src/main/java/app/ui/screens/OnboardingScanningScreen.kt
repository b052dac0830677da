package app.ui.screens

import androidx.compose.runtime.Composable
import app.model.JalreNexScanningViewState
import app.onboarding3.BreachesRiskViewModel
import app.onboarding5.JalreNexScanningLottie

/** Scanning the email for leaks: the scanning animation while the view model checks. */
@Composable
fun ContactLeakScreen(state: JalreNexScanningViewState, viewModel: BreachesRiskViewModel) {
    val item = state.scanningScreenItem
    OnboardingStep(loading = state.isLoading || item == null, icon = null, title = null, onBack = null) {
        item?.let { JalreNexScanningLottie(scanningScreenItem = it, showProgress = false, onAnimationStarted = {}, onAnimationCompleted = {}) }
    }
}
