/*
 * Shows an onboarding step drawn with Compose and moves on when its view model asks. onCreateView
 * returns an empty full-size ComposeView. onViewCreated then starts two collections: view states
 * go to StateCollector, which redraws that view, and events go to NavigationCollector, which opens
 * the data-leak notifications step.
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
import app.model.DataBreachesTimelineViewState
import app.nav.navigateWithOptions
import app.navigation.DataBreachesTimelineContent
import app.onboarding3.BreachesTimelineViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.flow.FlowCollector

class DataBreachesTimelineFragment :
    BaseMVIFragment<BreachesTimelineViewModel, DataBreachesTimelineViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Fills the parent in both directions; the view stays blank until the first state emission
        // supplies content.
        ViewSizing.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this)
    }

    override fun setupInjection() {
        // Hands this fragment to the app-wide injector through its screen-specific inject method.
        App.AppHelpers.getInjector().injectDataBreachesTimeline(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both blocks go to safelyCollectFlowsInFragment with Lifecycle.State.STARTED as the
        // lifecycle state.
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect(StateCollector(this@DataBreachesTimelineFragment))
            },
            {
                viewModel.eventFlow.collect(NavigationCollector(this@DataBreachesTimelineFragment))
            })
    }

    private class StateCollector(private val fragment: DataBreachesTimelineFragment) :
        FlowCollector<DataBreachesTimelineViewState> {
        override suspend fun emit(value: DataBreachesTimelineViewState) {
            // Each emission replaces the whole composition with content built from the new state;
            // if composeView is null, the state is dropped.
            fragment.composeView?.setContent {
                DataBreachesTimelineContent(value, fragment)()
            }
        }
    }

    private class NavigationCollector(private val fragment: DataBreachesTimelineFragment) :
        FlowCollector<BreachesTimelineViewModel.BreachesEvent> {
        override suspend fun emit(value: BreachesTimelineViewModel.BreachesEvent) {
            // Only Proceed is handled; any other BreachesEvent passes through the when with no
            // effect.
            when (value) {
                is BreachesTimelineViewModel.BreachesEvent.Proceed -> {
                    val extras = Bundle()
                    // args starts empty and takes everything in extras, which is also empty, so
                    // the destination gets a bundle with zero entries.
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
