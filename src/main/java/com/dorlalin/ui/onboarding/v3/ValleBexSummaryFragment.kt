/*
 * Shows the summary step of an onboarding flow in a ComposeView and moves on to the timeline
 * screen when asked. onViewCreated wires two collections: observeState feeds StateCollector, which
 * rebuilds the Compose content for each state. The view model's eventFlow feeds
 * NavigationCollector, which reacts to Continue. The ComposeView from onCreateView must exist
 * before the first state arrives, because rendering writes into the fragment's composeView.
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
import app.model.ValleBexSummaryViewState
import app.nav.navigateWithOptions
import app.navigation.ValleBexSummaryContent
import app.onboarding3.ValleBexSummaryViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.flow.FlowCollector

class ValleBexSummaryFragment :
    BaseMVIFragment<ValleBexSummaryViewModel, ValleBexSummaryViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Sized to match the parent both ways; content arrives only through StateCollector.
        ViewSizing.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this)
    }

    override fun setupInjection() {
        // Registers this fragment with the app-wide injector via its summary-specific method.
        App.AppHelpers.getInjector().injectValleBexSummary(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both collection blocks are passed with Lifecycle.State.STARTED as the lifecycle state.
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED,
            {
                viewModel.observeState(null).collect(StateCollector(this@ValleBexSummaryFragment))
            },
            {
                viewModel.eventFlow.collect(NavigationCollector(this@ValleBexSummaryFragment))
            })
    }

    private class StateCollector(private val fragment: ValleBexSummaryFragment) :
        FlowCollector<ValleBexSummaryViewState> {
        override suspend fun emit(value: ValleBexSummaryViewState) {
            // setContent discards the previous composition, so every emitted state redraws the
            // screen from scratch; a null composeView skips the state.
            fragment.composeView?.setContent {
                val state = value
                ValleBexSummaryContent(
                    state,
                    fragment = fragment
                )()
            }
        }
    }

    private class NavigationCollector(private val fragment: ValleBexSummaryFragment) :
        FlowCollector<ValleBexSummaryViewModel.State> {
        override suspend fun emit(value: ValleBexSummaryViewModel.State) {
            when (value) {
                // Continue is matched by equality, not with is, and it is the only value acted on.
                ValleBexSummaryViewModel.State.Continue -> {
                    val extras = Bundle()
                    // Copying the empty extras into the empty args leaves zero entries for the
                    // destination.
                    val args = bundleOf()
                    args.putAll(extras)
                    fragment.navigateWithOptions(
                        R.id.toValleBexTimelineScreen,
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
