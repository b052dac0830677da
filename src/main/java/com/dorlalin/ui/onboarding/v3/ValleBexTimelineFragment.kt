/*
 * Shows a timeline step of onboarding in a ComposeView and then forwards the user to data-leak
 * notifications. onCreateView supplies a blank full-size ComposeView. onViewCreated starts two
 * collections: initState output goes to StateCollector, which recomposes the view per state.
 * eventFlow goes to NavigationCollector, which navigates on NavigateNext. This is the same
 * destination DataBreachesTimelineFragment uses, so both timelines lead into one next step.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.cards2.safelyCollectFlowsInFragment
import views.ViewSizing
import app.model.ValleBexTimelineViewState
import app.nav.navigateWithOptions
import app.navigation.ValleBexTimelineContent
import app.onboarding3.ValleBexRiskViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Driven by ValleBexRiskViewModel, not by a view model named after this screen.
 */
class ValleBexTimelineFragment :
    BaseMVIFragment<ValleBexRiskViewModel, ValleBexTimelineViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Matches the parent in width and height; nothing is drawn until a state is collected.
        ViewSizing.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this)
    }

    override fun setupInjection() {
        // Uses the injector's timeline-specific entry point for this fragment.
        App.AppHelpers.getInjector().injectValleBexTimeline(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Passes both collection blocks with Lifecycle.State.STARTED as the lifecycle state.
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect(StateCollector(this@ValleBexTimelineFragment))
            },
            {
                viewModel.eventFlow.collect(NavigationCollector(this@ValleBexTimelineFragment))
            })
    }

    private class StateCollector(private val fragment: ValleBexTimelineFragment) :
        FlowCollector<ValleBexTimelineViewState> {
        override suspend fun emit(value: ValleBexTimelineViewState) {
            // Every new state replaces the composition wholesale; when composeView is null, the
            // state is silently skipped.
            fragment.composeView?.setContent {
                ValleBexTimelineContent(value, fragment)()
            }
        }
    }

    private class NavigationCollector(private val fragment: ValleBexTimelineFragment) :
        FlowCollector<ValleBexRiskViewModel.ViewEvent> {
        override suspend fun emit(value: ValleBexRiskViewModel.ViewEvent) {
            // Only NavigateNext triggers navigation; other ViewEvent values fall through the when
            // unhandled.
            when (value) {
                is ValleBexRiskViewModel.ViewEvent.NavigateNext -> {
                    val extras = Bundle()
                    // Both bundles are empty, so putAll adds nothing and the destination receives
                    // no arguments.
                    val args = bundleOf()
                    args.putAll(extras)
                    fragment.navigateWithOptions(
                        R.id.toOnboardingDataLeakNotifications,
                        args,
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }
}
