/*
 * Hosts one TorriNix screen inside a ComposeView. Once the view is created, it collects two flows
 * while the fragment is at least STARTED. The state flow returned by loadArgs, which is built from
 * the nav args, goes to StateCollector, which redraws TorriNixContent. The view model's event flow
 * goes to NavigationCollector. The fragment also listens on the parent fragment manager for the
 * insurance result and reports a success to the view model.
 */
package com.dorlalin.ui.torrinix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.launch
import app.cards2.safelyCollectFlowsInFragment
import app.torrinix.nav.OnCtaClickReference
import app.torrinix.nav.OnSecondaryCtaClickReference
import app.torrinix.nav.TorriNixActionLambda
import app.torrinix.nav.TorriNixFragmentArgs
import app.compose2.TorriNixScreen
import torrinix.TorriNixViewModel
import app.torrinix.TorriNixViewState

class TorriNixFragment :
    BaseMVIFragment<TorriNixViewModel, TorriNixViewState>() {

    /**
     * The args are parsed lazily from the fragment's arguments through ArgumentsProvider, so the
     * first read throws IllegalStateException if no arguments were set.
     */
    val args: TorriNixFragmentArgs by NavArgsLazy(TorriNixFragmentArgs::class, ArgumentsProvider(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Full-size ComposeView; its content is set when a state is collected.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // The view model receives the nav args, with the screen array turned into a list,
                // or null when the array is absent. The states that loadArgs returns are then
                // drawn one by one.
                viewModel
                    .loadArgs(TorriNixViewModel.Args(
                        args.analyticSource,
                        args.breachModel,
                        args.screenIndex,
                        args.torriNixScreens?.toList(),
                    ))
                    .collect(
                        StateCollector(this@TorriNixFragment)
                    )
            },
            {
                // Collect events from viewModel with NavigationCollector
                viewModel.eventFlow.collect(NavigationCollector(this@TorriNixFragment))
            }
        )

        // Listen for result from IdInsuranceCoverage
        parentFragmentManager.setFragmentResultListener(
            "IdInsuranceCoverageResultKey",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("com.dorlalin.extra.success")) {
                // Only a true success flag calls this. A missing key reads as false and is
                // ignored.
                viewModel.onIDInsuranceActivated()
            }
        }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectTorriNix(this)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        @Composable
        fun TorriNixContent(
            fragment: TorriNixFragment,
            viewState: TorriNixViewState
        ) {
            // getOrNull stops an out-of-range index from throwing. For example, index 3 with three
            // screens gives null, and nothing is drawn.
            val screenModel = viewState.screens.getOrNull(viewState.currentScreenIndex)
            if (screenModel != null) {
                TorriNixScreen(
                    screenModel,
                    TorriNixActionLambda(fragment),
                    OnCtaClickReference(fragment.viewModel),
                    OnSecondaryCtaClickReference(fragment.viewModel)
                )
            }
        }
    }
}
