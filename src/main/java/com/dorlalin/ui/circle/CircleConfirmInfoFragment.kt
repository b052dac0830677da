/*
 * Shows the circle confirm-info screen in a full-size ComposeView and turns the view model's
 * output into UI. setupInjection asks the app injector to inject this fragment. Once the view
 * exists, onViewCreated hands two collection blocks to safelyCollectFlowsInFragment at STARTED.
 * The first collects the state flow from initState(null) into StateObserver, which redraws the
 * Compose content for each state. The second collects the effects flow into ActionObserver, which
 * either moves back or forward in navigation or shows an error dialog.
 */
package com.dorlalin.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.cards2.safelyCollectFlowsInFragment
import app.circle.nav.CircleConfirmInfoScreenContent
import app.circle.nav.ErrorDialogListener
import app.circle.nav.ToCircleCreatedScreenAction
import app.circle.nav.ToFirstNameScreen
import app.circle.nav.ToLastNameScreen
import app.circle.state.CircleConfirmInfoViewState
import app.circle.viewmodel.CircleConfirmInfoViewModel
import app.nav.navigate
import app.nav.popBackStackWithResult
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class CircleConfirmInfoFragment: BaseMVIFragment<CircleConfirmInfoViewModel, CircleConfirmInfoViewState>() {

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectCircleConfirmInfo(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Both dimensions are MATCH_PARENT so the Compose screen fills whatever container hosts
        // the fragment.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initState(null) is called inside the block, so the state flow is requested only when
        // that block runs, not when the fragment is built.
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED, {
            viewModel.initState(null).collect(StateObserver(this@CircleConfirmInfoFragment))
        }, {
            viewModel.effects.collect(ActionObserver(this@CircleConfirmInfoFragment))
        }
        )
    }

    private class ActionObserver(
        private val fragment: CircleConfirmInfoFragment
    ) : FlowCollector<CircleConfirmInfoViewModel.CircleConfirmInfoEffect> {

        override suspend fun emit(value: CircleConfirmInfoViewModel.CircleConfirmInfoEffect) {
            when (value) {
                is CircleConfirmInfoViewModel.CircleConfirmInfoEffect.NavigateToHome -> {
                    // Only when popBackStackWithResult for circleLastNameScreen returns false does
                    // the fragment navigate forward with ToLastNameScreen(null). A true result
                    // ends the handling.
                    if (!fragment.popBackStackWithResult(R.id.circleLastNameScreen)) {
                        fragment.navigate(ToLastNameScreen(null))
                    }
                }
                is CircleConfirmInfoViewModel.CircleConfirmInfoEffect.NavigateToEdit -> {
                    // Same fallback as above: a false result from popBackStackWithResult for
                    // circleFirstNameScreen leads to navigating with ToFirstNameScreen(null,
                    // false).
                    if (!fragment.popBackStackWithResult(R.id.circleFirstNameScreen)) {
                        fragment.navigate(ToFirstNameScreen(null, false))
                    }
                }
                is CircleConfirmInfoViewModel.CircleConfirmInfoEffect.NavigateToNext -> {
                    fragment.navigate(ToCircleCreatedScreenAction(null))
                }
                is CircleConfirmInfoViewModel.CircleConfirmInfoEffect.ShowErrorDialog -> {
                    val alertData = value.alertData
                    // The title may stay null. The message falls back to server_error_toast when
                    // alertData or its message is null. Example: alertData = null gives a null
                    // title and the generic server error text.
                    val dialogTitle = alertData?.title
                    val dialogMessage = alertData?.message
                        ?: fragment.getString(R.string.server_error_toast)

                    // A fixed tag is passed to showFromFragment, so every error dialog from this
                    // screen is shown under the same name.
                    val dialogTag = "circleFamilyConfirmInfoErrorDialog"
                    val okayBtnLabel = fragment.getString(R.string.dialog_okay_label)

                    // The dialog is cancelable and has a single positive OK button. A new
                    // ErrorDialogListener is created for each error.
                    val jumboDialog = JumboDialogFragment.Builder(
                        title = dialogTitle,
                        message = dialogMessage,
                        positiveButtonLabel = okayBtnLabel,
                        isCancelable = true,
                        listener = ErrorDialogListener()
                    )
                    jumboDialog.showFromFragment(
                        fragment = fragment,
                        tag = dialogTag
                    )
                }
            }
        }
    }

    private class StateObserver(private val fragment: CircleConfirmInfoFragment) :
        FlowCollector<CircleConfirmInfoViewState> {

        override suspend fun emit(value: CircleConfirmInfoViewState) {
            // Each emitted state replaces the whole composition through setContent, and if
            // composeView is null the state is dropped. The trailing () invokes what
            // CircleConfirmInfoScreenContent returns.
            fragment.composeView?.setContent {
                CircleConfirmInfoScreenContent(
                    viewState = value,
                    fragment = fragment
                )()
            }
        }
    }
}
