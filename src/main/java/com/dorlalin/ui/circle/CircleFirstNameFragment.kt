/*
 * Shows the first-name step of circle creation as Compose content and turns view-model events into
 * navigation or an error dialog. onCreateView returns a full-size ComposeView, and onViewCreated
 * starts the view model from the nav args' deeplinkCode and webAuthFlow. It then passes two
 * collecting blocks to safelyCollectFlowsInFragment at the STARTED state: one redraws the content
 * for each state, and the other maps each event to a screen or dialog. setupInjection hands the
 * fragment to the app injector.
 */
package com.dorlalin.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.circle.nav.CircleFirstNameContent
import app.circle.nav.CircleFirstNameFragmentArgs
import app.circle.nav.FirstNameDialogListener
import app.circle.nav.ToCircleCreatedScreenDirections
import app.circle.nav.ToLastNameScreen
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.circle.viewmodel.FirstNameViewModel
import app.circle.state.CircleFirstNameViewState

class CircleFirstNameFragment : BaseMVIFragment<FirstNameViewModel, CircleFirstNameViewState>() {

    private val args: CircleFirstNameFragmentArgs by navArgs()

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectCircleFirstName(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Match-parent sizing in both directions lets the Compose content fill the container
            // the view is added to.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // Both nav args go into Args before collection starts. Each emitted state replaces
                // the whole content, and an emission is dropped while composeView is null.
                viewModel.initState(FirstNameViewModel.Args(args.deeplinkCode, args.webAuthFlow)).collect {
                    composeView?.setContent {
                        // CircleFirstNameContent returns a function that the trailing () calls at
                        // once, inside the setContent block.
                        CircleFirstNameContent(it, this@CircleFirstNameFragment)()
                    }
                }
            },
            {
                viewModel.events.collect {
                    // ShowNameMissing opens the last-name screen with a null argument, and
                    // ShowCircleCreatedScreen forwards the event's deepLinkCode. ShowFailure shows
                    // a dialog with the error title, the verify-failed message and the okay label,
                    // and it has no tag. The else branch ignores any other event.
                    when (it) {
                        is FirstNameViewModel.FirstNameEvent.ShowNameMissing -> navigate(ToLastNameScreen(null))
                        is FirstNameViewModel.FirstNameEvent.ShowCircleCreatedScreen -> navigate(ToCircleCreatedScreenDirections(it.deepLinkCode))
                        is FirstNameViewModel.FirstNameEvent.ShowFailure -> JumboDialogFragment.Builder(
                            getString(R.string.error_label),
                            getString(R.string.verify_failed_family_circle_dialog_message),
                            null,
                            getString(R.string.dialog_okay_label),
                            true,
                            false,
                            FirstNameDialogListener(),
                            false,
                            false,
                        ).show(this@CircleFirstNameFragment, null)
                        else -> {}
                    }
                }
            },
        )
    }
}
