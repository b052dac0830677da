/*
 * Shows a rate prompt drawn with Compose and handles its two events. Close starts an in-app review
 * request through the Play review API, and Rate pops the back stack with a result. The view is an
 * empty full-screen ComposeView whose content is redrawn from each view state. A ServiceController
 * and an AnalyticsTracker are injected in setupInjection.
 */
package com.dorlalin.ui.weeklybriefing

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.briefing.ui.RateJumboScaffoldContent
import app.briefing.RateJumboViewState
import com.google.android.play.core.review.ReviewManagerFactory
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import javax.inject.Inject
import app.nav.getStackId
import app.nav.popBackStackWithResultRoot
import app.service.ServiceController
import app.ui.theme.SystemBarsContent
import app.briefing3.RateJumboViewModel

class RateJumboFragment : BaseMVIFragment<RateJumboViewModel, RateJumboViewState>() {

    /**
     * This is a lateinit field that only injectRateJumbo sets, so reading it before setupInjection
     * has run throws.
     */
    @Inject
    lateinit var navigator: ServiceController

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * The injector call has to come first, because analyticsManager is a lateinit field and has no
     * value until injectRateJumbo sets it.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectRateJumbo(this)
        analyticsManager.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state and event flows are collected side by side, with STARTED as the lifecycle
        // state passed in.
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED, {
            // Every emitted state rebuilds the full content; if composeView is null at that point,
            // the safe call skips the update.
            viewModel.initState(null).collect { state ->
                composeView?.setContent { Content(state) }
            }
        }, {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is RateJumboViewModel.Event.Close -> activity?.let {
                        ReviewManagerFactory.create(it).let { manager ->
                            manager.requestReviewFlow().addOnCompleteListener(
                                ScheduledAction(manager, it, this@RateJumboFragment)
                            )
                        }
                    }

                    is RateJumboViewModel.Event.Rate -> this@RateJumboFragment.navigateToBoosterFlow()
                }
            }
        })
    }

    /**
     * Pops with a result. inclusive is true only when getStackId() returns "weeklyBriefingFlow",
     * "MainToBooster" or "HomeToBooster"; for example, "MainToBooster" gives true and any other id
     * gives false.
     */
    fun navigateToBoosterFlow() {
        popBackStackWithResultRoot(
            inclusive =
            getStackId() == "weeklyBriefingFlow" ||
                    getStackId() == "MainToBooster" ||
                    getStackId() == "HomeToBooster"
        )
    }

    /**
     * Passes both the current state and the fragment itself to the rate scaffold, inside
     * SystemBarsContent.
     */
    @Composable
    fun Content(state: RateJumboViewState) {
        SystemBarsContent {
            RateJumboScaffoldContent(
                state = state,
                fragment = this
            )
        }
    }
}
