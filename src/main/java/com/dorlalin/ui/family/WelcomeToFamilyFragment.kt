/*
 * Shows the welcome-to-family screen as Compose content and moves to the main screen when its view
 * model emits the default action. onCreateView builds a ComposeView that fills its parent.
 * onViewCreated then starts two collectors: one sets WelcomeScreenContent on each state emission,
 * and the other watches the action flow for navigation.
 */
package com.dorlalin.ui.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.channel.ActionChannel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigateWithOptions
import state.WelcomeViewState
import views.ViewSizing
import welcome.WelcomeScreenContent

class WelcomeToFamilyFragment : BaseMVIFragment<ActionChannel, WelcomeViewState>() {

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectWelcomeToFamily(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // Fill the parent in both directions
        ViewSizing.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collector lambdas are passed together with Lifecycle.State.STARTED.
        safelyCollectFlowsInFragment(
                Lifecycle.State.STARTED,
                {
                    // Every state emission sets the content again. The emitted value is never
                    // read, since WelcomeScreenContent receives only the fragment.
                    viewModel.stateFlow().collect {
                        // When composeView is null, the safe call skips the update for that
                        // emission.
                        composeView?.setContent {
                            WelcomeScreenContent(this@WelcomeToFamilyFragment)
                        }
                    }
                },
                {
                    // Only ActionChannel.Action.Default navigates, to R.id.to_main. Every other
                    // action is ignored.
                    viewModel.flow.collect { action ->
                        when (action) {
                            is ActionChannel.Action.Default -> navigateWithOptions(R.id.to_main)
                            else -> {
                                //no-op
                            }
                        }
                    }
                }
        )
    }


}
