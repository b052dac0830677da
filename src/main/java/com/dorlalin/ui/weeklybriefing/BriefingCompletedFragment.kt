/*
 * Shows the briefing-completed screen as a Compose view that starts empty and is filled from
 * view-model state. Once the view exists, two flows are collected while the fragment is at least
 * STARTED. View states go to BriefingStateCollector, which redraws the content. One-off events go
 * to BriefingResultCollector, which reads the injected flagger and may call navigateBackToOrigin.
 */
package com.dorlalin.ui.weeklybriefing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.briefing.BriefingCompletedViewState
import app.briefing.ui.BriefingCompletedScaffold
import app.briefing3.BriefingCompletedViewModel
import app.cards2.safelyCollectFlowsInFragment
import app.injection.ConsentStore
import app.nav.getStackId
import app.nav.popBackStackWithResultRoot
import app.ui.theme.SystemBarsContent
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import views.ViewSizing as StringFormatter
import javax.inject.Inject

class BriefingCompletedFragment : BaseMVIFragment<BriefingCompletedViewModel, BriefingCompletedViewState>() {

    companion object {
        @Composable
        fun BriefingCompletedContent(
            fragment: BriefingCompletedFragment,
            viewState: BriefingCompletedViewState
        ) {
            // Both holders are created inside this composable and passed to the scaffold as the
            // same objects, so the scaffold and this function share one survey flag and one
            // selected option.
            val showReviewSurvey = remember { mutableStateOf(false) }
            val onReviewSurveyOptionSelected: MutableState<ReviewSurveyOption?> =
                remember { mutableStateOf(null) }

            SystemBarsContent {
                BriefingCompletedScaffold(
                    fragment,
                    showReviewSurvey,
                    onReviewSurveyOptionSelected,
                    viewState
                )
            }
        }
    }

    /**
     * Read by BriefingResultCollector when it decides whether the rating dialog may be forced;
     * setupInjection must run before that happens.
     */
    @Inject
    lateinit var flagger: ConsentStore

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectBriefingCompleted(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view starts with no content; BriefingStateCollector calls setContent on each emitted
        // state.
        return ComposeView(requireContext()).apply {
            StringFormatter.setLayoutSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lambda collects one flow, so state rendering and event handling run side by side
        // while the lifecycle is at least STARTED.
        safelyCollectFlowsInFragment(
            this, Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect(BriefingStateCollector(this@BriefingCompletedFragment))
            },
            {
                viewModel.eventFlow.collect(BriefingResultCollector(this@BriefingCompletedFragment))
            }
        )

    }

    /**
     * The pop is inclusive only for the three listed stack ids; for example "HomeToBooster" gives
     * inclusive = true, and any other id pops without including the root.
     */
    fun navigateBackToOrigin() {
        val fromDnaMartechFlow = getStackId() == "weeklyBriefingFlow" ||
            getStackId() == "MainToBooster" ||
            getStackId() == "HomeToBooster"
        popBackStackWithResultRoot(inclusive = fromDnaMartechFlow)
    }

}
