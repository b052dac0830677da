/*
 * Shows a full-screen Compose screen backed by RiskHelpViewModel. onCreateView supplies an empty
 * ComposeView, and onViewCreated starts two collections that run while the fragment is at least
 * STARTED. The first collects the states from initState(null) and rebuilds the screen content for
 * each one. The second collects the view model's stateFlow and ignores every value.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.cards2.safelyCollectFlowsInFragment
import app.model.HowCanJumboHelpViewState
import app.navigation.HowCanJumboHelpContent
import app.onboarding3.RiskHelpViewModel
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.flow.FlowCollector

class HowCanJumboHelpFragment : BaseMVIFragment<RiskHelpViewModel, HowCanJumboHelpViewState>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view starts blank; content is only set when the first state is emitted.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lambdas are tied to the STARTED lifecycle state; initState gets null because this
        // screen passes no arguments to its view model.
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            { viewModel.initState(null).collect(HowCanStateCollector(this@HowCanJumboHelpFragment)) },
            { viewModel.stateFlow.collect(HowCanEventCollector(this@HowCanJumboHelpFragment)) }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectHowCanJumboHelp(this)
    }

    private class HowCanStateCollector(
        private val fragment: HowCanJumboHelpFragment
    ) : FlowCollector<HowCanJumboHelpViewState> {
        /**
         * Each state replaces the whole composition with new content built from that state; if
         * composeView is null, the state is dropped without error.
         */
        override suspend fun emit(value: HowCanJumboHelpViewState) {
            fragment.composeView?.setContent {
                HowCanJumboHelpContent(
                    state = value,
                    fragment =fragment
                )
            }
        }
    }

    private class HowCanEventCollector(
        private val fragment: HowCanJumboHelpFragment
    ) : FlowCollector<RiskHelpViewModel.Action> {
        override suspend fun emit(value: RiskHelpViewModel.Action) {
            // This screen does not react to actions
        }
    }
}
