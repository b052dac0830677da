/*
 * Hosts a Compose screen driven by NoBreachesViewModel. onCreateView builds a full-size
 * ComposeView, and once the view exists, onViewCreated hands two collection blocks to
 * safelyCollectFlowsInFragment: one for the view state flow from initState(null) and one for the
 * view model's eventFlow. Each state redraws NoBreachesContent, and each UiAction becomes a
 * navigation call. setupInjection passes the fragment to the app injector.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import app.navigation.NoBreachesContent
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.model.NoDataBreachesViewState
import app.nav.navigate
import app.onboarding3.NoBreachesViewModel
import views.ViewSizing

class NoBreachesFragment: BaseMVIFragment<NoBreachesViewModel, NoDataBreachesViewState>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The view is built in code rather than inflated from a layout, and no content is set on it
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        ViewSizing.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both blocks go to one helper together with Lifecycle.State.STARTED, and initState
        // receives null, so this screen passes no initial input to the view model.
        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            { viewModel.initState(null).collect(NoBreachesStateCollector(this@NoBreachesFragment)) },
            { viewModel.eventFlow.collect(NoBreachesEventCollector(this@NoBreachesFragment)) }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectNoBreaches(this)
    }

    /**
     * Each emission replaces the whole Compose content with NoBreachesContent for the new state.
     * If composeView is null, the state is dropped without error.
     */
    class NoBreachesStateCollector(private val fragment: NoBreachesFragment) : FlowCollector<NoDataBreachesViewState> {
        override suspend fun emit(value: NoDataBreachesViewState) {
            fragment.composeView?.setContent {
                NoBreachesContent(state = value, fragment = fragment)
            }
        }
    }

    class NoBreachesEventCollector(private val fragment: NoBreachesFragment) : FlowCollector<NoBreachesViewModel.UiAction> {
        override suspend fun emit(value: NoBreachesViewModel.UiAction) {
            when(value) {
                // Next pops back to jalreNexEmailEntryV3Screen inclusive, which removes that
                // screen from the back stack.
                NoBreachesViewModel.UiAction.Next -> fragment.navigate(ActionOnlyNavDirections(R.id.toJalreNexEmailEntryV3Screen), navOptions = NavOptions.Builder().setPopUpTo(R.id.jalreNexEmailEntryV3Screen, true).build())
                // Unlike Next, no NavOptions are passed here, so nothing is popped from the back
                // stack by this call.
                NoBreachesViewModel.UiAction.Refresh -> fragment.navigate(ActionOnlyNavDirections(R.id.toOnboardingDataLeakNotifications))
            }
        }
    }
}
