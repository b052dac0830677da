package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.breach.ui2.CheckboxRow
import app.breach.ui2.SectionLayout
import app.breach.ui2.StyledCard
import app.cards2.toAnnotatedString
import app.model.ContactDataLeaksModel
import app.model.HearOfJumboModel
import app.model.NoDataBreachesModel
import app.model.RiskIDTheftCompletedModel
import app.model.RiskIDTheftModel
import app.model.EnableWifiMonitoringModel
import app.model.ValleBexSummaryModel
import app.model.ValleBexTimelineModel
import app.model.DataBreachesSummaryViewState
import app.model.DemographicViewState
import app.model.EnableWifiMonitoringViewState
import app.model.HowCanJumboHelpViewState
import app.model.JalreNexScanningViewState
import app.model.LeaksCardModel
import app.model.RiskActivateIDTheftViewState
import app.model.RiskProtectWiFiViewState
import app.model.ValleBexSummaryViewState
import app.onboarding3.BreachesRiskViewModel
import app.onboarding3.ContactDataLeaksPrimaryContinuation
import app.onboarding3.ContactDataLeaksSecondaryContinuation
import app.onboarding3.ContactDataLeaksViewModel
import app.onboarding3.DemographicViewModel
import app.onboarding3.EnableWifiMonitoringViewModel
import app.onboarding3.HearOfJumboViewModel
import app.onboarding3.InsuranceEntitlementViewModel
import app.onboarding3.LeaksCardViewModel
import app.onboarding3.RiskHelpSkipContinuation
import app.onboarding3.RiskHelpViewModel
import app.onboarding3.RiskSummaryViewModel
import app.onboarding3.AlleVexOnboardingViewModel
import app.onboarding3.ValleBexSummaryViewModel
import app.onboarding3.ValleBexRiskViewModel
import app.onboarding3.enableWifiPrimaryCtaClickedContinuation
import app.onboarding3.riskActivateIdTheftPrimaryCtaClickedContinuation
import app.onboarding3.riskWiFiPrimaryCtaCoroutine
import app.onboarding3.riskWiFiSecondaryCtaCoroutine
import app.onboarding3.valleBexPrimaryCtaCoroutine
import app.onboarding5.JalreNexScanningLottie
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import app.ui.toolbar.BackButtonAppBar
import app.ui.toolbar.SkipButton
import com.dorlalin.core.entity.item.SummaryItem
import kotlinx.coroutines.launch

/*
 * The risk onboarding screens that the onboarding contents (app.navigation) draw, written plainly
 * from their compiled forms (JalreNexScreen.kt, JalreNexDetailScreen.kt, ContactLeakScreen.kt) and
 * from the screens beside them (ScreenContent of NoBreaches): a back bar, the model's card and rows
 * in a list, and the model's call to action at the bottom, each tap handed to the view model's
 * action. A screen whose model is null draws nothing inside its system bars.
 */

/** The risk screens' frame: back bar, list content and the primary and secondary buttons. */
@Composable
private fun RiskScreenFrame(
    onBackClicked: (() -> Unit)?,
    primaryText: String?,
    onPrimaryClick: () -> Unit,
    secondaryText: String? = null,
    onSecondaryClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    CarouselSurface(
        topBar = { if (onBackClicked != null) BackButtonAppBar(onBackClicked = onBackClicked) },
        bottomBar = {
            ActionButtonLayout(
                enabled = true,
                text = primaryText,
                onClick = onPrimaryClick,
                secondaryEnabled = secondaryText != null,
                secondaryText = secondaryText,
                onSecondaryClick = onSecondaryClick,
            )
        },
        content = content,
        containerColor = MaterialTheme.colors.primary,
        contentColor = contentColorFor(MaterialTheme.colors.primary),
    )
}

/** A risk screen's scrolling body. */
@Composable
internal fun RiskCardList(items: LazyListScope.() -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize(), content = items)
}

/** The screen's card: its icon, title and subtitle. */
internal fun LazyListScope.riskCardItem(icon: Int?, title: CharSequence, subtitle: String?) {
    item { StyledCard(badgeIcon = icon, title = toAnnotatedString(title, LocalDensity.current), subtitle = subtitle) }
}

/** The no-breaches screen's card (ScreenContent of NoBreaches). */
internal fun LazyListScope.noDataBreachesItems(model: NoDataBreachesModel) {
    riskCardItem(model.headerIcon, model.title, model.subtitle)
}

/** The ID theft completed screen's card (ProgressOverlay). */
internal fun LazyListScope.riskIdTheftCompletedItems(model: RiskIDTheftCompletedModel) {
    riskCardItem(model.icon, model.title, null)
}

/** The how-did-you-hear screen's list (ProtectionLevelScreen): the question's card, then its answers. */
internal class HearOfUsListContent(
    private val model: HearOfJumboModel,
    private val viewModel: HearOfJumboViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.riskCardItem(model.headerIcon, model.title, null)
        scope.item { CheckboxListContent(model, viewModel) }
    }
}

/** One row per summary line: its icon and its styled text. */
private fun LazyListScope.summaryItems(summaryItems: List<SummaryItem>) {
    items(summaryItems) { summary ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(summary.icon), contentDescription = null, modifier = Modifier.size(Dimens.spacingLarge))
            Text(text = toAnnotatedString(summary.text, LocalDensity.current), style = MaterialTheme.typography.body1)
        }
    }
}

/** Contact data leaks (ContactDataLeaksFragment): share with contacts, or skip. */
@Composable
fun ContactDataLeaksScreen(model: ContactDataLeaksModel?, viewModel: ContactDataLeaksViewModel, onBackClicked: () -> Unit) {
    SystemBarsContent {
        if (model != null) {
            RiskScreenFrame(
                onBackClicked = onBackClicked,
                primaryText = model.primaryCtaLabel,
                onPrimaryClick = { viewModel.viewModelScope.launch { ContactDataLeaksPrimaryContinuation(viewModel)() } },
                secondaryText = model.secondaryCtaLabel,
                onSecondaryClick = { viewModel.viewModelScope.launch { ContactDataLeaksSecondaryContinuation(viewModel)() } },
            ) {
                DataBreachesRepository.ContactDataLeaksBody(model)
            }
        }
    }
}

/** Data breaches summary (DataBreachesSummaryFragment): the leaks found, then on to the next step. */
@Composable
fun JalreNexScreen(state: DataBreachesSummaryViewState, viewModel: RiskSummaryViewModel, onBackClicked: () -> Unit) {
    SystemBarsContent {
        val model = state.model
        if (state.isLoading) {
            SectionLayout()
        } else if (model != null) {
            RiskScreenFrame(onBackClicked, model.primaryCtaLabel, LaunchScanAction(viewModel)) {
                RiskCardList {
                    riskCardItem(model.icon, model.title, model.subtitle)
                    summaryItems(model.summaryItems)
                }
            }
        }
    }
}

/** Age group question (DemographicFragment): one tap on an answer saves it and moves on. */
@Composable
fun DemographicScreen(state: DemographicViewState, viewModel: DemographicViewModel, onBackClicked: () -> Unit) {
    SystemBarsContent {
        val model = state.model
        if (model != null) {
            CarouselSurface(
                topBar = { BackButtonAppBar(onBackClicked = onBackClicked) },
                content = {
                    LazyColumn(modifier = Modifier.fillMaxSize(), content = ProtectionLevelLazyContent(model, viewModel))
                },
            )
        }
    }
}

/** Wi-Fi monitoring (EnableWiFiMonitoringFragment): turn it on, or leave it for later. */
@Composable
fun ResultsScreen(state: EnableWifiMonitoringViewState, viewModel: EnableWifiMonitoringViewModel, onDone: () -> Unit) {
    SystemBarsContent {
        val model = state.model
        if (state.isLoading) {
            SectionLayout()
        } else if (model != null) {
            RiskScreenFrame(
                onBackClicked = onDone,
                primaryText = model.primaryCtaLabel,
                onPrimaryClick = { viewModel.viewModelScope.launch { viewModel.enableWifiPrimaryCtaClickedContinuation() } },
                secondaryText = model.secondaryCtaLabel,
                onSecondaryClick = viewModel::showNextScreen,
            ) {
                ResultsScreens.ResultsBody(model)
            }
        }
    }
}

/** How can we help (HowCanJumboHelpFragment): the goals to pick, or skip. */
@Composable
fun ContactScreen(state: HowCanJumboHelpViewState, viewModel: RiskHelpViewModel, onBack: () -> Unit) {
    SystemBarsContent {
        val model = state.model
        if (model != null) {
            CarouselSurface(
                topBar = {
                    BackButtonAppBar(
                        actionButton = { SkipButton(onClicked = { viewModel.viewModelScope.launch { RiskHelpSkipContinuation(viewModel)() } }) },
                        onBackClicked = onBack,
                    )
                },
                content = {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        riskCardItem(null, model.title, model.subtitle)
                        item {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                model.list.forEach { checkbox ->
                                    CheckboxRow(checkboxItem = checkbox, checked = checkbox.checked, onChecked = RiskHelpCheckboxChangeHandler(viewModel))
                                }
                            }
                        }
                    }
                },
            )
        }
    }
}

/** Scanning for leaks (JalreNexScanningFragment): the scanning animation; its start is stamped once. */
@Composable
fun ContactLeakScreen(state: JalreNexScanningViewState, viewModel: BreachesRiskViewModel) {
    SystemBarsContent {
        val scanningScreenItem = state.scanningScreenItem
        if (scanningScreenItem != null) {
            JalreNexScanningLottie(
                scanningScreenItem = scanningScreenItem,
                showProgress = state.showScanningV2,
                onAnimationStarted = SetTimestampAction(viewModel),
                onAnimationCompleted = {},
            )
        }
    }
}

/** The leaks of one email (LeaksCardFragment): the search card's rows, then next. */
@Composable
fun JalreNexDetailScreen(model: LeaksCardModel?, viewModel: LeaksCardViewModel, onBack: () -> Unit) {
    SystemBarsContent {
        val card = model?.card
        if (card != null) {
            RiskScreenFrame(if (model.showBackButton) onBack else null, model.ctaLabel, LeaksCardNextAction(viewModel)) {
                RiskCardList {
                    riskCardItem(null, card.title, card.email)
                    items(card.listRows) { row ->
                        StyledCard(title = toAnnotatedString(row.label, LocalDensity.current), subtitle = row.subLabel.toString(), showBadge = false)
                    }
                }
            }
        }
    }
}

/** ID theft protection offer (RiskActivateIDTheftFragment): its cards, then start. */
@Composable
fun ProfileScreen(state: RiskActivateIDTheftViewState, viewModel: InsuranceEntitlementViewModel, onBackClicked: () -> Unit) {
    SystemBarsContent {
        val model = state.model
        if (model != null) {
            RiskScreenFrame(
                onBackClicked = onBackClicked,
                primaryText = model.primaryCtaLabel,
                onPrimaryClick = { viewModel.viewModelScope.launch { viewModel.riskActivateIdTheftPrimaryCtaClickedContinuation() } },
            ) {
                RiskCardList {
                    riskCardItem(model.icon, model.title, null)
                    items(model.list) { card -> StyledCard(badgeIcon = card.imageRes, title = card.titleLabel?.let { toAnnotatedString(it, LocalDensity.current) }, subtitle = card.subtitleLabel) }
                }
            }
        }
    }
}

/** Wi-Fi protection (RiskProtectWiFiFragment): allow it, or ignore. */
@Composable
fun renderScreen(state: RiskProtectWiFiViewState, viewModel: AlleVexOnboardingViewModel, onBackClicked: () -> Unit) {
    SystemBarsContent {
        val model = state.model
        if (state.isLoading) {
            SectionLayout()
        } else if (model != null) {
            RiskScreenFrame(
                onBackClicked = onBackClicked,
                primaryText = model.primaryCtaLabel,
                onPrimaryClick = { viewModel.viewModelScope.launch { viewModel.riskWiFiPrimaryCtaCoroutine() } },
                secondaryText = model.secondaryCtaLabel,
                onSecondaryClick = { viewModel.viewModelScope.launch { viewModel.riskWiFiSecondaryCtaCoroutine() } },
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize(), content = ProtectionLevelListContent(model))
            }
        }
    }
}

/** Data broker summary (ValleBexSummaryFragment): the brokers found, then continue. */
@Composable
fun ValleBexSummaryScreen(state: ValleBexSummaryViewState, viewModel: ValleBexSummaryViewModel, onBackClicked: () -> Unit) {
    SystemBarsContent {
        val model = state.model
        if (state.showLoadingScreen) {
            SectionLayout()
        } else if (model != null) {
            RiskScreenFrame(
                onBackClicked = onBackClicked,
                primaryText = model.primaryCtaLabel,
                onPrimaryClick = { viewModel.viewModelScope.launch { viewModel.valleBexPrimaryCtaCoroutine() } },
            ) {
                ValleBexSummaryScreens.ValleBexSummaryBody(model)
            }
        }
    }
}

/** The bodies that the screens' content slots name. */
object ResultsScreens {
    @Composable
    fun ResultsBody(model: EnableWifiMonitoringModel) {
        RiskCardList { riskCardItem(model.icon, model.title, model.subtitle) }
    }
}

object ValleBexSummaryScreens {
    @Composable
    fun ValleBexSummaryBody(model: ValleBexSummaryModel) {
        RiskCardList {
            riskCardItem(model.icon, model.title, model.subtitle)
            summaryItems(model.summaryItems)
        }
    }
}

object DataBreachesRepository {
    @Composable
    fun ContactDataLeaksBody(model: ContactDataLeaksModel) {
        RiskCardList { riskCardItem(model.headerIcon, model.title, model.subtitle) }
    }
}

@Composable
fun RiskIdTheftContent(model: RiskIDTheftModel) {
    RiskCardList { riskCardItem(model.icon, model.title, model.subtitle) }
}

@Composable
fun SettingsContent(model: NoDataBreachesModel) {
    ErrorBanner(model)
}

/** An empty risk screen, as the previews show it. */
@Composable
fun OnboardingPlaceholder() {
    RiskCardList {}
}

/** The data broker timeline's slots (ReferralScreen, ValleBexTimelineFragment). */
internal class ReferralTopBar(private val onBackClicked: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BackButtonAppBar(onBackClicked = onBackClicked)
    }
}

internal class ReferralBottomBar(
    private val viewModel: ValleBexRiskViewModel,
    private val model: ValleBexTimelineModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionButtonLayout(
            enabled = true,
            text = model.primaryCtaLabel,
            onClick = LaunchOnScopeAction(viewModel),
            secondaryEnabled = false,
            secondaryText = null,
            onSecondaryClick = null,
        )
    }
}

internal class ReferralContent(private val model: ValleBexTimelineModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ErrorScreen(model)
    }
}

/** The timeline's card, then one timeline row per broker; the last row has no line below it. */
internal class ReferralDetailsItems(private val model: ValleBexTimelineModel) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.riskCardItem(model.icon, model.title, null)
        scope.items(model.items.size) { index -> TimelineItemContentLambda(model.items, model.items.lastIndex)(this, index) }
    }
}
