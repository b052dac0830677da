/*
 * Shows a survey-reason screen drawn with Compose and leaves it once a reason is submitted. The
 * view is an empty full-screen ComposeView, and onViewCreated starts two collectors. The first
 * redraws the whole content from each view state the view model emits. The second reacts to the
 * ReasonSubmitted event by popping the back stack with a result.
 */
package com.dorlalin.ui.weeklybriefing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.briefing.ui.SurveyReasonScaffold
import app.briefing.BriefingSurveyReasonViewState
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import app.nav.getStackId
import app.nav.popBackStackWithResultRoot
import app.ui.theme.SystemBarsContent
import app.briefing3.BriefingSurveyReasonViewModel

class BriefingSurveyReasonFragment :
    BaseMVIFragment<BriefingSurveyReasonViewModel, BriefingSurveyReasonViewState>() {

    /**
     * Hands this fragment to the app-wide injector so that its injected members, such as the view
     * model the base class is typed on, are set.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectBriefingSurveyReason(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs two collectors side by side, one for view state and one for one-off events, with
        // STARTED as the lifecycle state passed in.
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED, {
            // Each state replaces the full Compose tree; composeView is read with a safe call, so
            // a state that arrives while it is null is dropped.
            viewModel.initState(null).collect { state ->
                composeView?.setContent { Content(state) }
            }
        }, {
            // For ReasonSubmitted, inclusive is true only when the stack id equals one of the
            // three listed strings, for example "MainToBooster"; any other id gives false.
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is BriefingSurveyReasonViewModel.SurveyReasonEvent.ReasonSubmitted ->
                        popBackStackWithResultRoot(
                            inclusive = getStackId() == "weeklyBriefingFlow" ||
                                    getStackId() == "MainToBooster" ||
                                    getStackId() == "HomeToBooster"
                        )
                }
            }
        })
    }

    /**
     * Wraps the survey scaffold in SystemBarsContent and passes the current state together with a
     * string resource id as reasonId.
     */
    @Composable
    fun Content(state: BriefingSurveyReasonViewState) {
        SystemBarsContent {
            SurveyReasonScaffold(
                reasonId = R.string.onboarding_submit, model = state,
                onCtaClick = this
            )
        }
    }
}
