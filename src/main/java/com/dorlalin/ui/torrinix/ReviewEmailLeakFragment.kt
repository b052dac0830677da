/*
 * Shows an email leak review screen in Compose and maps the view model's UI events to navigation.
 * The view starts as an empty full-size ComposeView. After it is created, one collector starts the
 * view model with the email from navigation args and recomposes RenderContent for each state. A
 * second collector turns each event into a navigate or pop call. The navigation args feed both
 * collectors: the email starts the state flow, and analyticSource is forwarded to the scan screen.
 */
package com.dorlalin.ui.torrinix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.breach.ui2.CarouselSurface
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.torrinix.ReviewEmailLeakViewState
import app.torrinix.nav.ReviewEmailLeakFragmentArgs
import app.torrinix.nav.ToDeviceSecurity
import app.ui.navigation.ToNotificationsEducation
import app.torrinix.nav.ToTorriNixBooster
import app.torrinix.nav.ToScanFragment
import app.torrinix.nav.ToSollaLioReview
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.topBarInsetPadding
import app.ui.theme.SystemBarsContent
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import torrinix.ReviewEmailLeakViewModel

class ReviewEmailLeakFragment : BaseMVIFragment<ReviewEmailLeakViewModel, ReviewEmailLeakViewState>() {

    /**
     * Read lazily; email starts the view model and analyticSource goes to the scan screen.
     */
    private val args by navArgs<ReviewEmailLeakFragmentArgs>()

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectReviewEmailLeak(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Left empty here; the state collector sets RenderContent on composeView for every new
        // state.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Places three slots in a CarouselSurface inside SystemBarsContent, and adds top bar inset
     * padding only when isTopBarInsetRequired returns true. Each slot builds its helper and calls
     * it at once; the top bar and bottom slots receive the fragment, while the content slot
     * receives only the state.
     */
    @Composable
    fun RenderContent(state: ReviewEmailLeakViewState) {
        SystemBarsContent {
            CarouselSurface(
                modifier = if (isTopBarInsetRequired()) Modifier.topBarInsetPadding() else Modifier,
                topBar = { EmailLeakScaffoldContent(this)() },
                content = { EmailLeakContainer(state)() },
                bottomContent = { EmailLeakBody(state, this)() }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // start takes the email from args and returns the state flow, and each state
                // replaces the composition as a whole.
                viewModel.start(args.email).collect { state ->
                    composeView?.setContent { RenderContent(state) }
                }
            },
            {
                // Each event type maps to exactly one navigation call or pop; event data is read
                // only where the branch uses it.
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is ReviewEmailLeakViewModel.UiEvent.NavigateToBreachScan -> {
                            // Arguments are positional, so their order must match
                            // ToScanFragment. The email here comes from the event, not from
                            // args, while the analytic source still comes from args.
                            navigate(
                                ToScanFragment(
                                    ServiceType.IXROLIX,
                                    ConnectedServiceFromView.REVIEW_LEAK,
                                    event.email,
                                    args.analyticSource,
                                    "default",
                                    null,
                                    null,
                                    event.filter.type,
                                    event.accountType
                                )
                            )
                        }

                        is ReviewEmailLeakViewModel.UiEvent.Dismiss -> {
                            // Pops straight away with the (null, true) form, with no plain pop
                            // attempted first.
                            popBackStackWithResultRoot(null, true)
                        }

                        is ReviewEmailLeakViewModel.UiEvent.OpenDeviceSecurityBooster -> {
                            // Both the booster id DEVICE_SECURITY_V1 and the false flag are fixed;
                            // the event carries no data used here.
                            navigate(ToDeviceSecurity(BoosterId.DEVICE_SECURITY_V1, false))
                        }
                        is ReviewEmailLeakViewModel.UiEvent.OpenReviewSingleDataLeakBooster -> {
                            // Only this booster branch passes an id taken from the event itself.
                            navigate(ToTorriNixBooster(event.boosterId))
                        }
                        is ReviewEmailLeakViewModel.UiEvent.OpenWeeklyReportBooster -> {
                            // Navigates to an action-only direction by resource id, so no
                            // arguments reach the weekly briefing screen.
                            navigate(ActionOnlyNavDirections(R.id.to_weekly_briefing))
                        }
                        is ReviewEmailLeakViewModel.UiEvent.OpenPushNotificationBooster -> {
                            // Both flags are passed as false no matter what the event holds.
                            navigate(ToNotificationsEducation(false, false))
                        }
                        is ReviewEmailLeakViewModel.UiEvent.OpenUnsecuredWifiBooster -> {
                            // Only the ssid comes from the event. The screen index 0 and both
                            // nulls are fixed.
                            navigate(ToSollaLioReview(event.ssid, null, 0, null))
                        }
                    }
                }
            }
        )
    }
}
