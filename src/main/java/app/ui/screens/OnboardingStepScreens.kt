package app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.breach.ui.BreachSearchCard
import app.breach.ui2.ActionButtonLayout
import app.model.ContactDataLeaksModel
import app.model.DataBreachesSummaryViewState
import app.model.DemographicViewState
import app.model.EnableWifiMonitoringViewState
import app.model.HowCanJumboHelpViewState
import app.model.JalreNexScanningViewState
import app.model.Jumbo5OnboardingModel
import app.model.LeaksCardModel
import app.model.NoDataBreachesViewState
import app.model.RiskActivateIDTheftViewState
import app.model.RiskProtectWiFiViewState
import app.model.ValleBexSummaryViewState
import app.onboarding3.AlleVexOnboardingViewModel
import app.onboarding3.ContactDataLeaksPrimaryContinuation
import app.onboarding3.ContactDataLeaksSecondaryContinuation
import app.onboarding3.ContactDataLeaksViewModel
import app.onboarding3.DataBreachesShowNextScreenAction
import app.onboarding3.DemographicShowNextScreenCoroutine
import app.onboarding3.DemographicViewModel
import app.onboarding3.EnableWifiMonitoringViewModel
import app.onboarding3.HowCanJumboHelpCheckboxSelectedAction
import app.onboarding3.InsuranceEntitlementViewModel
import app.onboarding3.LeaksCardViewModel
import app.onboarding3.NoBreachesPrimaryCtaCoroutine
import app.onboarding3.NoBreachesSecondaryCtaCoroutine
import app.onboarding3.NoBreachesViewModel
import app.onboarding3.OnNextClickedCoroutine
import app.onboarding3.RiskHelpSkipContinuation
import app.onboarding3.RiskHelpViewModel
import app.onboarding3.RiskSummaryViewModel
import app.onboarding3.ValleBexSummaryViewModel
import app.onboarding3.enableWifiPrimaryCtaClickedContinuation
import app.onboarding3.riskActivateIdTheftPrimaryCtaClickedContinuation
import app.onboarding3.riskWiFiPrimaryCtaCoroutine
import app.onboarding3.riskWiFiSecondaryCtaCoroutine
import app.onboarding3.valleBexPrimaryCtaCoroutine
import app.onboarding5.CheckboxItemList
import app.onboarding5.SummaryItemList
import app.onboarding5.WithJumboCardScreenItemCard
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import kotlinx.coroutines.launch

/*
 * The onboarding and risk-factor steps drawn plainly: the files of this package written as the
 * Compose compiler's output stand for these screens (README "Left out"). Each step shows its header
 * image, title and subtitle, its own body, and the buttons whose clicks the view model handles;
 * back goes to the caller's handler.
 */

/** One step: a spinner while loading, else header, body and the primary and secondary buttons. */
@Composable
internal fun OnboardingStep(
    loading: Boolean,
    icon: Int?,
    title: CharSequence?,
    subtitle: CharSequence? = null,
    onBack: (() -> Unit)?,
    primaryLabel: String? = null,
    onPrimary: (() -> Unit)? = null,
    secondaryLabel: String? = null,
    onSecondary: (() -> Unit)? = null,
    body: @Composable ColumnScope.() -> Unit = {},
) {
    AppTheme {
        if (onBack != null) BackHandler(onBack = onBack)
        if (loading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@AppTheme
        }
        Column(Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
                    .padding(vertical = Dimens.contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                icon?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(120.dp)) }
                title?.let {
                    Text(it.toString(), style = MaterialTheme.typography.h5, textAlign = TextAlign.Center,
                        modifier = Modifier.padding(Dimens.contentPadding))
                }
                subtitle?.let {
                    Text(it.toString(), style = MaterialTheme.typography.body1, textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = Dimens.contentPadding))
                }
                body()
            }
            if (primaryLabel != null || secondaryLabel != null) {
                ActionButtonLayout(
                    enabled = onPrimary != null,
                    text = primaryLabel,
                    onClick = onPrimary,
                    secondaryEnabled = onSecondary != null,
                    secondaryText = secondaryLabel,
                    onSecondaryClick = onSecondary,
                )
            }
        }
    }
}

private fun ViewModel.launchClick(block: suspend () -> Unit): () -> Unit = { viewModelScope.launch { block() } }

/** Contact data leaks: scan the contacts (primary) or share instead (secondary). */
@Composable
fun ContactDataLeaksScreen(model: ContactDataLeaksModel?, viewModel: ContactDataLeaksViewModel, onBack: () -> Unit) {
    OnboardingStep(
        loading = model == null, icon = model?.headerIcon, title = model?.title, subtitle = model?.subtitle, onBack = onBack,
        primaryLabel = model?.primaryCtaLabel, onPrimary = viewModel.launchClick { ContactDataLeaksPrimaryContinuation(viewModel)() },
        secondaryLabel = model?.secondaryCtaLabel, onSecondary = viewModel.launchClick { ContactDataLeaksSecondaryContinuation(viewModel)() },
    )
}

/** Data breaches summary: the summary lines of the email's leaks, then on to the timeline. */
@Composable
fun JalreNexScreen(state: DataBreachesSummaryViewState, viewModel: RiskSummaryViewModel, onBackClicked: () -> Unit) {
    val model = state.model
    OnboardingStep(
        loading = state.isLoading || model == null, icon = model?.icon, title = model?.title, subtitle = model?.subtitle,
        onBack = onBackClicked, primaryLabel = model?.primaryCtaLabel,
        onPrimary = viewModel.launchClick { DataBreachesShowNextScreenAction(viewModel).run() },
    ) {
        model?.let { SummaryItemList(it.summaryItems) { _ -> } }
    }
}

/** Age group: choosing one moves on. */
@Composable
fun DemographicScreen(state: DemographicViewState, viewModel: DemographicViewModel, onDone: () -> Unit) {
    val model = state.model
    OnboardingStep(loading = model == null, icon = model?.headerIcon, title = model?.title, onBack = onDone) {
        model?.let { CheckboxItemList(it.list) { _, _ -> viewModel.launchClick { DemographicShowNextScreenCoroutine(viewModel)() }() } }
    }
}

/** Wi-Fi monitoring: turn it on (primary) or not now (secondary). */
@Composable
fun ResultsScreen(state: EnableWifiMonitoringViewState, viewModel: EnableWifiMonitoringViewModel, onDone: () -> Unit) {
    val model = state.model
    OnboardingStep(
        loading = state.isLoading || model == null, icon = model?.icon, title = model?.title, subtitle = model?.subtitle,
        onBack = onDone, primaryLabel = model?.primaryCtaLabel,
        onPrimary = viewModel.launchClick { viewModel.enableWifiPrimaryCtaClickedContinuation() },
        secondaryLabel = model?.secondaryCtaLabel, onSecondary = { viewModel.showNextScreen() },
    )
}

/** How can the app help: choosing a need moves on; back skips. */
@Composable
fun ContactScreen(state: HowCanJumboHelpViewState, viewModel: RiskHelpViewModel, onBack: () -> Unit) {
    val model = state.model
    OnboardingStep(
        loading = model == null, icon = null, title = model?.title, subtitle = model?.subtitle,
        onBack = { onBack(); viewModel.launchClick { RiskHelpSkipContinuation(viewModel)() }() },
    ) {
        model?.let { CheckboxItemList(it.list) { _, _ -> viewModel.launchClick { HowCanJumboHelpCheckboxSelectedAction(viewModel).run() }() } }
    }
}

/** The leaks card of an email: its breach card, then on. */
@Composable
fun JalreNexDetailScreen(model: LeaksCardModel?, viewModel: LeaksCardViewModel, onBack: () -> Unit) {
    OnboardingStep(
        loading = model == null, icon = null, title = null, onBack = onBack.takeIf { model?.showBackButton == true },
        primaryLabel = model?.ctaLabel, onPrimary = viewModel.launchClick { OnNextClickedCoroutine(viewModel).run() },
    ) {
        model?.card?.let {
            BreachSearchCard(modifier = Modifier.padding(Dimens.contentPadding), card = it, showResults = false,
                isSearchActive = false, onComposed = {}, onShareClicked = {})
        }
    }
}

/** Activate ID theft protection: what it covers, then enrol. */
@Composable
fun ProfileScreen(state: RiskActivateIDTheftViewState, viewModel: InsuranceEntitlementViewModel, onBack: () -> Unit) {
    val model = state.model
    OnboardingStep(
        loading = model == null, icon = model?.icon, title = model?.title, onBack = onBack, primaryLabel = model?.primaryCtaLabel,
        onPrimary = viewModel.launchClick { viewModel.riskActivateIdTheftPrimaryCtaClickedContinuation() },
    ) {
        model?.list?.forEach { WithJumboCardScreenItemCard(it) }
    }
}

/** Protect your Wi-Fi: turn protection on (primary) or skip (secondary). */
@Composable
fun renderScreen(state: RiskProtectWiFiViewState, viewModel: AlleVexOnboardingViewModel, onBack: () -> Unit) {
    val model = state.model
    OnboardingStep(
        loading = state.isLoading || model == null, icon = model?.icon, title = model?.title, onBack = onBack,
        primaryLabel = model?.primaryCtaLabel, onPrimary = viewModel.launchClick { viewModel.riskWiFiPrimaryCtaCoroutine() },
        secondaryLabel = model?.secondaryCtaLabel, onSecondary = viewModel.launchClick { viewModel.riskWiFiSecondaryCtaCoroutine() },
    )
}

/** Data brokers summary: the brokers that sell the user's data, then on to their timeline. */
@Composable
fun ValleBexSummaryScreen(state: ValleBexSummaryViewState, viewModel: ValleBexSummaryViewModel, onDone: () -> Unit) {
    val model = state.model
    OnboardingStep(
        loading = state.showLoadingScreen || model == null, icon = model?.icon, title = model?.title, subtitle = model?.subtitle,
        onBack = onDone, primaryLabel = model?.primaryCtaLabel,
        onPrimary = viewModel.launchClick { viewModel.valleBexPrimaryCtaCoroutine() },
    ) {
        model?.let { SummaryItemList(it.summaryItems) { _ -> } }
    }
}

/** No breaches found: go on (primary) or check again (secondary). */
@Composable
fun ScreenContent(state: NoDataBreachesViewState, viewModel: NoBreachesViewModel, onBack: () -> Unit) {
    val model = state.model
    OnboardingStep(
        loading = model == null, icon = model?.headerIcon, title = model?.title, subtitle = model?.subtitle, onBack = onBack,
        primaryLabel = model?.primaryCtaLabel, onPrimary = viewModel.launchClick { NoBreachesPrimaryCtaCoroutine(viewModel)() },
        secondaryLabel = model?.secondaryCtaLabel, onSecondary = viewModel.launchClick { NoBreachesSecondaryCtaCoroutine(viewModel)() },
    )
}

/** One page of the booster onboarding: its picture and text; the button goes to the next page. */
@Composable
fun SelectionScreen(index: Int, model: Jumbo5OnboardingModel?, onBackClicked: () -> Unit, onNextClicked: (Int?) -> Unit) {
    OnboardingStep(
        loading = model == null, icon = model?.drawable, title = model?.title, subtitle = model?.subtitle,
        onBack = onBackClicked, primaryLabel = model?.ctaLabel, onPrimary = { onNextClicked(index) },
    )
}
