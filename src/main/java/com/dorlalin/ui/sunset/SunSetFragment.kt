/*
 * Shows one screen of a chain of sunset screens, drawn with Compose. While the fragment is at
 * least STARTED, two flows are collected. The state flow from viewModel.start renders each state
 * into the ComposeView. The event flow either opens the next sunset screen with the values the
 * event carries, or leaves for the vault destination and pops the sunset screen.
 */
package com.dorlalin.ui.sunset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import app.activity2.ToSunSetScreen
import app.activity2.ToVaultDestination
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.sunset.SunSetFragmentArgs
import app.sunset2.SunSetViewState
import app.ui.setLayoutSize
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.flow.FlowCollector
import cyvoRio.SunSetViewModel

class SunSetFragment : BaseMVIFragment<SunSetViewModel, SunSetViewState>() {

    /**
     * Read lazily from the fragment arguments; here only inside the state collector.
     */
    private val args by navArgs<SunSetFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Starts empty; StateCollector sets its content on each emitted state.
        return ComposeView(requireContext()).apply {
            setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            state = Lifecycle.State.STARTED,
            {
                // The navigation argument names differ from the Args fields (show2FAVault becomes
                // has2FAVault, showArchiveVault becomes hasArchiveVault).
                viewModel.start(
                    SunSetViewModel.Args(
                        screenIndex = args.index,
                        has2FAVault = args.show2FAVault,
                        hasArchiveVault = args.showArchiveVault,
                        hasInsurance = args.hasInsurance,
                        screenCount = args.screenCount
                    )
                ).collect(StateCollector(this@SunSetFragment))
            }, {
                viewModel.eventFlow.collect(NavigationCollector(this@SunSetFragment))
            }
        )
    }

    private class StateCollector(val fragment: SunSetFragment) : FlowCollector<SunSetViewState> {

        /**
         * Each state replaces the whole composition; if composeView is null, the state is dropped
         * without drawing.
         */
        override suspend fun emit(value: SunSetViewState) {
            (fragment.composeView)?.setContent {
                SunSetScreenContent(
                    fragment = fragment,
                    state = value
                )
            }
        }
    }

    private class NavigationCollector(val fragment: SunSetFragment) : FlowCollector<SunSetViewModel.SunSetEvent> {

        override suspend fun emit(value: SunSetViewModel.SunSetEvent) {
            when(value){
                is SunSetViewModel.SunSetEvent.ShowNextSunsetScreen -> {
                    // Opens another sunset screen, passing on the index and flags from the event
                    // rather than this fragment's arguments.
                    fragment.navigate(
                        ToSunSetScreen(
                            value.index,
                            value.hasInsurance,
                            value.has2FAVault,
                            value.hasArchiveVault,
                            value.screenCount
                        )
                    )
                }
                is SunSetViewModel.SunSetEvent.Finished -> {
                    // Uses a fixed service type and personal account type, and pops the back stack
                    // up to and including an R.id.sunSetScreen entry, so Back does not return to
                    // it.
                    fragment.navigate(
                        ToVaultDestination(
                            ServiceType.NO_OPT,
                            AccountType.PERSONAL
                        ),
                        navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.sunSetScreen, true)
                            .build())
                }
            }
        }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectSunSet(this)
    }
}
