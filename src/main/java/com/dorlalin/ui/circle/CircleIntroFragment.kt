/*
 * Renders the circle intro screen in Compose and routes its view-model events to circle creation,
 * the team-search screens, home, or an error dialog. onCreateView returns a full-size ComposeView.
 * onViewCreated then hands two collecting blocks to safelyCollectFlowsInFragment at STARTED: one
 * for state built from the nav args' circleType, and one for eventFlow.
 */
package com.dorlalin.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.circle.nav.IntroComposable
import app.circle.nav.IntroDialogListener
import app.circle.nav.IntroFragmentArgs
import app.circle.nav.ToCircleCreatedScreenDirections
import app.circle.nav.ToFirstNameScreenDirections
import app.circle.nav.ToMyTeamSearchSummaryDirections
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.circle.viewmodel.CircleIntroViewModel
import app.circle.state.CircleIntroViewState

class CircleIntroFragment : BaseMVIFragment<CircleIntroViewModel, CircleIntroViewState>() {

    /**
     * Supplies circleType, the only nav arg this fragment reads, and it selects the intro state.
     */
    private val args: IntroFragmentArgs by navArgs()

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectCircleIntro(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // State is observed for the circle type of the nav args. Every emission rebuilds the Compose
                // content, and it is dropped while composeView is null.
                viewModel.initState(args.circleType).collect {
                    composeView?.setContent {
                        // IntroComposable is called directly with the state and the fragment,
                        // unlike the first-name screen, whose content function is invoked with ().
                        IntroComposable(it, this@CircleIntroFragment)
                    }
                }
            },
            {
                // Object events match by equality and data-carrying events match with is. Each
                // branch causes exactly one navigation or one dialog, and the else branch drops
                // any unlisted event.
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        // Circle creation starts at the first-name screen with null and false as
                        // its two arguments, so no deep-link code is carried in.
                        CircleIntroViewModel.IntroNavigationEvent.ShowCreateCircleScreen -> navigate(
                            ToFirstNameScreenDirections(null, false),
                        )

                        // No deep-link code is passed here, while the first-name step forwards one
                        // when it reaches the same screen.
                        CircleIntroViewModel.IntroNavigationEvent.ShowCircleCreatedScreen -> navigate(
                            ToCircleCreatedScreenDirections(null),
                        )

                        // A creation failure shows a dialog with no title and the server-error
                        // text. Its fixed tag differs from the first-name failure dialog, which is
                        // shown with a null tag.
                        CircleIntroViewModel.IntroNavigationEvent.ShowCircleCreationFailedScreen -> JumboDialogFragment.Builder(
                            null,
                            getString(R.string.server_error_toast),
                            null,
                            getString(R.string.dialog_okay_label),
                            true,
                            false,
                            IntroDialogListener(),
                            false,
                            false,
                        ).show(this@CircleIntroFragment, "circleFamilyConfirmInfoErrorDialog")

                        is CircleIntroViewModel.IntroNavigationEvent.ShowDefaultScreen -> navigate(
                            ActionOnlyNavDirections(R.id.to_my_team_enter_email_screen),
                        )

                        is CircleIntroViewModel.IntroNavigationEvent.ShowMyTeamSearchSummaryScreen -> {
                            // The event's teamBreaches and email are passed on to the summary
                            // screen, with false as the third argument.
                            navigate(
                                ToMyTeamSearchSummaryDirections(event.teamBreaches, event.email, false),
                            )
                        }

                        is CircleIntroViewModel.IntroNavigationEvent.ShowSkipScreen -> navigate(
                            ActionOnlyNavDirections(R.id.to_home),
                        )
                        else -> {}
                    }
                }
            },
        )
    }
}
