/*
 * Runs a short survey screen drawn with Compose and reacts to the user's choice. While the
 * fragment is at least STARTED, one collector redraws each state from `initState(null)`. A second
 * collector handles selection events: choosing "other" opens a follow-up screen, and any other
 * item closes the survey by popping the back stack.
 */
package com.dorlalin.ui.weeklybriefing

import app.briefing.ui.BriefingSurveyScreenContent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import app.nav.getStackId
import app.nav.navigateWithOptions
import app.nav.popBackStackWithResultRoot
import app.service.ServiceController
import app.ui.theme.SystemBarsContent
import app.briefing3.BriefingSurveyViewModel
import app.briefing.BriefingSurveyViewState

class BriefingSurveyFragment : BaseMVIFragment<BriefingSurveyViewModel, BriefingSurveyViewState>() {

    override fun setupInjection() = App.AppHelpers.getInjector().injectBriefingSurvey(this)

    /**
     * `lateinit`, so reading it before it is assigned throws.
     */
    lateinit var surveyHandler: ServiceController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(state = Lifecycle.State.STARTED, {
            // Unlike the briefing screen, the survey starts its state with no arguments.
            viewModel.initState(null).collect { state ->
                composeView?.setContent {
                    renderContent(state)
                }
            }
        }, {
            // Exactly two selection events are handled, and only `OtherSelected` navigates
            // forward.
            viewModel.events.collect { event ->
                when (event) {
                    is BriefingSurveyViewModel.ItemSelection.OtherSelected -> {
                        val navAction = ActionOnlyNavDirections(R.id.to_other_reason)
                        // Copies the action's arguments into a new bundle. An
                        // `ActionOnlyNavDirections` built from an id alone carries an empty
                        // bundle, so `args` is empty here.
                        val args = Bundle()
                        args.putAll(navAction.arguments)
                        // Only the action id and the bundle are passed, and the four remaining
                        // options are left null.
                        navigateWithOptions(navAction.actionId, args, null, null, null, null)
                    }

                    is BriefingSurveyViewModel.ItemSelection.ItemSelected -> {
                        // Pop inclusively when the survey was opened from a briefing or booster stack
                        popBackStackWithResultRoot(
                            inclusive = getStackId() == "weeklyBriefingFlow" || getStackId() == "MainToBooster" || getStackId() == "HomeToBooster"
                        )
                    }
                }
            }
        })
    }

    /**
     * Wraps the survey content in the system bars container and passes the fragment in as its
     * second argument.
     */
    @Composable
    fun renderContent(state: BriefingSurveyViewState) {
        SystemBarsContent {
            BriefingSurveyScreenContent(state, this)
        }
    }
}
