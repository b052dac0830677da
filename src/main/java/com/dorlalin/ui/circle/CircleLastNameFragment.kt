/*
 * Hosts the circle last-name screen as a Compose view whose content is rebuilt from view-model
 * state and whose one-off effects become navigation or an error dialog. The deeplink code read
 * from the navigation arguments starts the state flow in onViewCreated. Two private collectors
 * then share the fragment reference: one re-renders the screen on every emitted state, and the
 * other maps each ViewEffect to a navigation action or a dialog.
 */
package com.dorlalin.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import app.circle.nav.CircleLastNameFragmentArgs
import app.circle.nav.CircleLastNameScreenContent
import app.circle.nav.ErrorDialogListener as DialogCallback
import app.circle.nav.ToCircleCreatedScreenDeeplinkAction
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import app.nav.navigate
import app.circle.state.CircleLastNameViewState
import app.cards2.safelyCollectFlowsInFragment
import app.circle.viewmodel.CircleLastNameViewModel
import app.circle.viewmodel.CircleLastNameViewModel.ViewEffect

class CircleLastNameFragment :
        BaseMVIFragment<CircleLastNameViewModel, CircleLastNameViewState>() {

    /**
     * The Bundle is read on first access, and NavArgsLazy caches the parsed arguments from then
     * on. That first access happens inside the state block in onViewCreated, so missing arguments
     * fail there and not at construction.
     */
    private val navArgs: CircleLastNameFragmentArgs by
            NavArgsLazy(
                    CircleLastNameFragmentArgs::class,
                    LastNameArgumentsProvider(this)
            )

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectCircleLastName(this)
    }

    /**
     * Collection must start here and not in onCreateView, because both collectors reach the
     * fragment's composeView, which needs the created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state block passes the deeplink code from the arguments to initState, and the event
        // flow is collected in its own block.
        safelyCollectFlowsInFragment(
                this,
                Lifecycle.State.STARTED,
                { viewModel.initState(navArgs.deeplinkCode).collect(LastNameStateCollector(this@CircleLastNameFragment)) },
                { viewModel.eventFlow.collect(LastNameEventCollector(this@CircleLastNameFragment)) }
        )
    }

    /**
     * Acts as the Bundle supplier for NavArgsLazy; a fragment opened without arguments throws
     * IllegalStateException instead of yielding empty args.
     */
    private class LastNameArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

    private class LastNameStateCollector(private val fragment: CircleLastNameFragment) :
            FlowCollector<CircleLastNameViewState> {
        override suspend fun emit(value: CircleLastNameViewState) {
            // Each state replaces the whole composition, passing the fragment so the screen can
            // call back into it; if composeView is null, that state is dropped.
            fragment.composeView?.setContent {
                CircleLastNameScreenContent(viewState = value, fragment = fragment)()
            }
        }
    }

    private class LastNameEventCollector(private val fragment: CircleLastNameFragment) :
            FlowCollector<ViewEffect> {
        override suspend fun emit(value: ViewEffect) {
            // Finished leads to the confirm-info screen, ShowCircleCreatedScreen opens the created
            // screen by its deeplink code, and ShowErrorDialog shows a dialog.
            when (value) {
                is ViewEffect.Finished ->
                        fragment.navigate(ActionOnlyNavDirections(R.id.to_confirm_info_screen))
                is ViewEffect.ShowErrorDialog -> {
                    // With no alertData, the title is null and the message falls back to the
                    // generic server error text; the cancel button is kept, and the fixed tag
                    // names the dialog.
                    JumboDialogFragment.Builder(
                                    title = value.alertData?.title,
                                    message = value.alertData?.message
                                                    ?: fragment.getString(R.string.server_error_toast),
                                    positiveButtonLabel =
                                            fragment.getString(R.string.dialog_okay_label),
                                    shouldRemoveCancelButton = false,
                                    listener = DialogCallback(),
                            )
                            .showFromFragment(
                                    fragment,
                                    tag = "circleFamilyLastNameErrorDialog"
                            )
                }
                is ViewEffect.ShowCircleCreatedScreen ->
                        fragment.navigate(ToCircleCreatedScreenDeeplinkAction(value.deepLinkCode))
            }
        }
    }
}
