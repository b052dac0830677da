/*
 * Hosts the home screen as a Compose view and turns the home view model's output into screens and
 * dialogs. onCreateView returns an empty ComposeView, and onViewCreated starts collectors that do
 * three jobs: they redraw that view from each view state, route each navigation event, and pass
 * result bundles into handleResultBundle. Those bundles come from the navigation result flow and
 * the activity-scoped EventViewModel. Most events give WindowSizeRouter.runByWindowSize two
 * alternatives: a tablet-style action, often showTabletDialog, and a phone-style action that calls
 * navigate. Results can ask the view model to refresh or can open a new chat.
 */
package com.dorlalin.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.ChatMessageUtils
import app.chat.text.IntentHelper
import app.home.HomeScreenViewState
import app.home.navigation.*
import app.home2.DialogDismissAction
import app.home2.HomeActivityAction
import app.home2.HomeScreenContent
import app.home4.HomeScreenViewModel
import intents.IntentConstants
import app.nav.navResultFlow
import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import app.nav.NavStackOptions
import app.nav.navigate
import app.navigation.ToReviewEmailLeak
import app.navigation.ToSollaLioReview
import app.navigation.ToTorriNixBooster
import app.navigation.ToWebView
import app.navigation2.ToScan
import app.navigation2.ToServiceLogin
import app.dialog.listeners.ToFaq
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.item.RiskFactorFlowType
import riskfactor.RiskFactorFragmentArgs
import riskfactor.ToRiskFactorScreenAction
import app.chat.text.putEnum
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.core.entity.tablet.TabletStartDestination
import app.viewmodel.EventViewModel
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import javax.inject.Inject

/**
 * The view model and state types given to BaseMVIFragment fix the types of
 * viewModel.startObserving and refreshFlow used below.
 */
class HomeV4Fragment : BaseMVIFragment<HomeScreenViewModel, HomeScreenViewState>() {

    /**
     * activityViewModels scopes this to the hosting activity, so other fragments of that activity
     * share the same instance and its eventFlow.
     */
    private val extraInfoViewModel: EventViewModel by activityViewModels()

    /**
     * Used through an instance call, showAppUpdateDialog; the network error dialog further down
     * uses a static call on DialogHelper instead.
     */
    @Inject
    internal lateinit var dialogHelper: DialogHelper

    /**
     * Receives every event that has a tablet and a phone variant; which variant runs is decided
     * inside runByWindowSize.
     */
    @Inject
    internal lateinit var homeNavigator: WindowSizeRouter

    /**
     * Its event stream is collected only while the fragment is RESUMED, and each event is handed
     * to the view model.
     */
    @Inject
    internal lateinit var intentResolver: IntentConstants


    /**
     * No layout is inflated; the view stays blank until the state collector in onViewCreated first
     * calls setContent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // MATCH_PARENT on both axes lets the Compose home screen fill the fragment's
            // container.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this as lifecycle owner ties the callback to the fragment's lifecycle,
        // so it stops handling back presses once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back on the home screen closes the activity instead of popping a back stack
                // entry.
                requireActivity().finish()
                // Disabling after finish lets any further back press during the finish go to the
                // dispatcher's other callbacks.
                isEnabled = false
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These four collectors are registered with Lifecycle.State.STARTED, while the intent
        // collector below uses RESUMED.
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // If navResultFlow returns null nothing is collected; only non-null content from
                // getContentIfNotHandled reaches handleResultBundle.
                navResultFlow()?.collect { event ->
                    event.getContentIfNotHandled()?.let { handleResultBundle(it.result) }
                }
            },
            {
                // Each state replaces the whole compose content through a fresh setContent call,
                // so HomeScreenContent always renders the latest state; if composeView is null
                // that state is dropped.
                viewModel.startObserving(null).collect { state ->
                    composeView?.setContent {
                        HomeScreenContent(this@HomeV4Fragment, state)
                    }
                }
            },
            {
                // The when below has no else branch, so an event that matches none of the branches
                // is ignored.
                viewModel.refreshFlow.collect { event ->
                    when {
                        event is HomeScreenViewModel.NavigationEvent.NavigateBack -> {
                            // Both variants lead to the search screen.
                            homeNavigator.runByWindowSize(OpenSearchScreen(this@HomeV4Fragment), OpenSearchRoute(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.NavigateUp -> {
                            // Both variants lead to settings.
                            homeNavigator.runByWindowSize(OpenSettingsScreen(this@HomeV4Fragment), NavigateToSettings(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.NavigateToProtectionCategory -> {
                            homeNavigator.runByWindowSize(
                                OpenProtectionCategory(event.category, event.accountType, this@HomeV4Fragment),
                                OpenProtectionCategoryFlow(event.category, event.accountType, this@HomeV4Fragment)
                            )
                        }
                        event is HomeScreenViewModel.NavigationEvent.NavigateToMyVault -> {
                            homeNavigator.runByWindowSize(OpenVault(event.accountType, this@HomeV4Fragment), ServiceAccountNavigation(event.accountType, this@HomeV4Fragment))
                        }
                        // Bundle keys are built with KClass.toString, which gives strings such as
                        // "class " plus the qualified name, so the dialog must read them with the
                        // same expression.
                        event is HomeScreenViewModel.NavigationEvent.ShowJalreNexScan -> {
                            // Without a service type it is the breach scan; the other defaults are the tablet dialog's
                            val serviceType = event.serviceType ?: ServiceType.IXROLIX
                            // The tablet bundle passes the event's connection source and account
                            // type unchanged, while the phone path falls back to HOME and
                            // PERSONAL. For example, an event with all three fields null yields
                            // ToScan(IXROLIX, HOME, email, …, PERSONAL).
                            homeNavigator.runByWindowSize(
                                {
                                    showTabletDialog(TabletStartDestination.SCAN, Bundle().apply {
                                        putEnum(ServiceType::class.toString(), serviceType)
                                        putEnum(ConnectedServiceFromView::class.toString(), event.connectedServiceFromView)
                                        putEnum(AccountType::class.toString(), event.accountType)
                                        putString("email", event.email)
                                    })
                                },
                                { navigate(ToScan(serviceType, event.connectedServiceFromView ?: ConnectedServiceFromView.HOME, event.email, null, "default", null, null, null, event.accountType ?: AccountType.PERSONAL)) })
                        }
                        // Both variants carry the tag "HomeToBooster", the same tag the booster
                        // and unsecured Wi-Fi branches below use.
                        event is HomeScreenViewModel.NavigationEvent.ShowReviewEmailLeakScreen -> {
                            homeNavigator.runByWindowSize(
                                { showTabletDialog(TabletStartDestination.REVIEW_EMAIL_LEAK, bundleOf("email" to event.email), "HomeToBooster") },
                                { navigate(ToReviewEmailLeak(event.email, null), navStackOptions = NavStackOptions("HomeToBooster", true)) })
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowTorriNixBooster -> {
                            homeNavigator.runByWindowSize(
                                { showTabletDialog(TabletStartDestination.REVIEW_LEAK_BOOSTER, bundleOf("breachId" to event.breachId), "HomeToBooster") },
                                { navigate(ToTorriNixBooster(event.breachId), navStackOptions = NavStackOptions("HomeToBooster", true)) })
                        }
                        // The dialog shown here is the app update dialog, with HomeActivityAction
                        // bound to this fragment.
                        event is HomeScreenViewModel.NavigationEvent.ShowOnboarding -> {
                            dialogHelper.showAppUpdateDialog(this@HomeV4Fragment, HomeActivityAction(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowWelcomeScreen -> {
                            // Shows the network error dialog, with DialogDismissAction bound to
                            // this fragment.
                            DialogHelper.showNetworkErrorDialog(requireActivity(), DialogDismissAction(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.NavigateToUnsecuredWifiScreen -> {
                            // ToSollaLioReview gets the SSID with null, 0 and null for its
                            // remaining arguments; the tablet bundle carries only "ssid".
                            homeNavigator.runByWindowSize(
                                { showTabletDialog(TabletStartDestination.UNSECURE_WIFI, bundleOf("ssid" to event.ssid), "HomeToBooster") },
                                { navigate(ToSollaLioReview(event.ssid, null, 0, null), navStackOptions = NavStackOptions("HomeToBooster", true)) })
                        }
                        event is HomeScreenViewModel.NavigationEvent.NavigateToWebView -> {
                            // No stack tag is passed on either variant, unlike the booster
                            // branches above.
                            homeNavigator.runByWindowSize(
                                { showTabletDialog(TabletStartDestination.WEBVIEW, bundleOf("url" to event.url)) },
                                { navigate(ToWebView(event.url, null, false, true, true)) })
                        }
                        event is HomeScreenViewModel.NavigationEvent.OpenIdInsuranceSignUp -> {
                            homeNavigator.runByWindowSize(
                                SoltaVelSignupTabletNavigation(event.connectedServiceFromView, this@HomeV4Fragment),
                                ConnectedServicePhoneNavigation(event.connectedServiceFromView, this@HomeV4Fragment)
                            )
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowDeviceSecurityBoosterV1 -> {
                            homeNavigator.runByWindowSize(OpenDeviceSecurityBooster(this@HomeV4Fragment), OpenDeviceSecurityBoosterFlow(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowHelpScreen -> {
                            homeNavigator.runByWindowSize(
                                { showTabletDialog(TabletStartDestination.HELP, Bundle().apply { putEnum(FAQ::class.toString(), event.faq) }) },
                                { navigate(ToFaq(event.faq)) })
                        }
                        // The source is fixed to HOME on both variants, and the phone path also
                        // fixes the account type to PERSONAL.
                        event is HomeScreenViewModel.NavigationEvent.ShowLoginScreen -> {
                            homeNavigator.runByWindowSize(
                                {
                                    showTabletDialog(TabletStartDestination.LOGIN, Bundle().apply {
                                        putEnum(ServiceType::class.toString(), event.serviceType)
                                        putEnum(ConnectedServiceFromView::class.toString(), ConnectedServiceFromView.HOME)
                                    })
                                },
                                { navigate(ToServiceLogin(event.serviceType, ConnectedServiceFromView.HOME, null, false, false, AccountType.PERSONAL)) })
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowNotificationsEducationBooster -> {
                            homeNavigator.runByWindowSize(OpenNotificationsEducationBooster(this@HomeV4Fragment), OpenBoosterFlow(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowNotifications -> {
                            // Both variants lead to the rate-app screen.
                            homeNavigator.runByWindowSize(OpenRateAppScreen(this@HomeV4Fragment), NavigateToRateApp(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowServicesScreen -> {
                            homeNavigator.runByWindowSize(OpenServicesSettings(this@HomeV4Fragment), OpenServiceDetailsRoute(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowSupport -> {
                            homeNavigator.runByWindowSize(OpenBriefingSurveyScreen(this@HomeV4Fragment), NavigateToBriefingSurvey(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.NavigateToRiskOnboarding -> {
                            // Without risk factor arguments the flow starts at its goal selection, as getting started opens it
                            val riskFactorArgs = event.riskFactorArgs?.let { RiskFactorFragmentArgs.fromBundle(it).riskFactorArgs }
                                ?: RiskFactorArgs("riskGoalSelectionId", false, RiskFactorFlowType.ONBOARDING, null)
                            // The tablet dialog receives the RiskFactorArgs object itself, and the
                            // phone path wraps it in ToRiskFactorScreenAction. Both use the
                            // "riskOnBoardingFlow" tag.
                            homeNavigator.runByWindowSize(
                                { showTabletDialog(TabletStartDestination.RISK_FACTOR, riskFactorArgs, "riskOnBoardingFlow") },
                                { navigate(ToRiskFactorScreenAction(riskFactorArgs), navStackOptions = NavStackOptions("riskOnBoardingFlow", true)) })
                        }
                        event is HomeScreenViewModel.NavigationEvent.NavigateToChatDetails -> {
                            homeNavigator.runByWindowSize(OpenChatDetails(this@HomeV4Fragment, event.conversationId), OpenChatRoute(this@HomeV4Fragment, event.conversationId))
                        }
                        // This opens the URL outside the fragment through IntentHelper on every
                        // window size, without going through the router.
                        event is HomeScreenViewModel.NavigationEvent.OpenWebPage -> {
                            IntentHelper.openUrl(requireContext(), event.url)
                        }
                        // This event and ShowTerms and ShowSettings are matched by equality rather
                        // than by type. The phone variants passed for these two are used without a
                        // fragment argument.
                        event == HomeScreenViewModel.NavigationEvent.ShowPrivacyPolicy -> {
                            homeNavigator.runByWindowSize(OpenEnterJalreNexEmail(this@HomeV4Fragment), OpenEnterJalreNexEmailOnPhone)
                        }
                        event == HomeScreenViewModel.NavigationEvent.ShowTerms -> {
                            homeNavigator.runByWindowSize(HearOfJumboTabletNavigation(this@HomeV4Fragment), HearOfJumboPhoneGuard)
                        }
                        event is HomeScreenViewModel.NavigationEvent.NavigateToAlleVexDetails -> {
                            homeNavigator.runByWindowSize(WifiBoosterTabletNavigation(event.wifiAccessPoint, this@HomeV4Fragment), WifiBoosterPhoneNavigation(event.wifiAccessPoint, this@HomeV4Fragment))
                        }
                        event == HomeScreenViewModel.NavigationEvent.ShowSettings -> {
                            homeNavigator.runByWindowSize(IdInsuranceSignupV2TabletNavigation(this@HomeV4Fragment), IdInsuranceSignupV2PhoneNavigation(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowReferralBonusScreen -> {
                            // The tablet variant also receives the analytics source, which the
                            // phone route does not get.
                            homeNavigator.runByWindowSize(OpenReferralBonusFlow(event.extras, this@HomeV4Fragment, event.analyticsSource), OpenReferralBonusRoute(this@HomeV4Fragment, event.extras))
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowSelvaDorSuccessScreen -> {
                            homeNavigator.runByWindowSize(SelvaDorSuccessTabletNavigation(this@HomeV4Fragment), SelvaDorSuccessPhoneNavigation(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowProfile -> {
                            homeNavigator.runByWindowSize(FtcSignupTabletNavigation(this@HomeV4Fragment), FtcSignupPhoneNavigation(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.NavigateToCircleIntro -> {
                            homeNavigator.runByWindowSize(OpenCircleIntroScreen(this@HomeV4Fragment, event.circleType), OpenCircleRouteByType(this@HomeV4Fragment, event.circleType))
                        }

                        // Both variants open circle screens.
                        event is HomeScreenViewModel.NavigationEvent.OpenSettings -> {
                            homeNavigator.runByWindowSize(OpenCircleFamilyCreated(this@HomeV4Fragment), OpenCircleRoute(this@HomeV4Fragment))
                        }
                        event is HomeScreenViewModel.NavigationEvent.ShowDashboard -> {
                            homeNavigator.runByWindowSize(MyTeamTabletNavigation(this@HomeV4Fragment), MyTeamPhoneNavigation(this@HomeV4Fragment))
                        }
                    }
                }
            },
            {
                // The cast requires every emission on eventFlow to be a Bundle.
                extraInfoViewModel.eventFlow.collect { result ->
                    handleResultBundle(result as Bundle)
                }
            }
        )

        // getFromIntentIfBreach on the view model decides what each event leads to; nothing is
        // routed directly from here.
        safelyCollectFlowsInFragment(Lifecycle.State.RESUMED, {
            // Each intent passed to emitIntent is delivered once.
            intentResolver.getEvents().collect { event ->
                viewModel.getFromIntentIfBreach(event)
            }
        })
    }

    /**
     * Runs three independent checks, so one bundle can trigger several effects. For example,
     * {clickAction: "SHOW_IN_APP_CHAT", refresh: true} opens a chat and then refreshes once, and
     * with both flags true refreshHomeScreen runs twice.
     */
    internal fun handleResultBundle(result: Bundle) {
        // A missing key or any other value falls through the when and does nothing.
        when (result.getString("clickAction", null)) {
            "SHOW_IN_APP_CHAT" -> {
                val navigator = homeNavigator
                // Each click generates a new id, so every call opens a separate draft
                // conversation; the same id goes to both variants.
                val conversationId = ChatMessageUtils.MessageParser.generateId()
                navigator.runByWindowSize(OpenDraftChatMessage(this, conversationId), OpenConversationRoute(this, conversationId))
            }
        }
        if (result.getBoolean("refresh", false)) {
            viewModel.refreshHomeScreen()
        }
        // Bundle.getBoolean defaults to false, so a bundle without this key causes no refresh.
        if (result.getBoolean("com.dorlalin.extra.success")) {
            viewModel.refreshHomeScreen()
        }
    }


    companion object {
        const val DEFAULT_ARG = 0
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectHomeV4(this)
    }
}
