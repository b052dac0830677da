/*
 * Opens an e-mail app for the user, confirms with a dialog, and leaves the screen once that dialog
 * is dismissed. State and effect flows from the view model are collected through
 * safelyCollectFlowsInFragment with Lifecycle.State.STARTED. The state flow redraws the Compose
 * content. The effect flow is a chain of steps. SendEmail launches an e-mail intent through
 * intentLauncher, and its result callback calls onEmailSent. EmailSent shows a dialog whose
 * dismissal is routed back to the view model through AlertDismissedHandler. AlertDismissed pops
 * the back stack.
 */
package com.dorlalin.ui.inhouseidrestoration

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.dorlalin.App
import com.dorlalin.R
import app.cards2.safelyCollectFlowsInFragment
import app.priralio.coroutine.PriraLioOptionsViewModel
import app.nav.popBackStackWithResultRoot
import restoration.PriraLioOptionsViewState
import app.restoration.steps.AlertDismissedHandler
import app.restoration.steps.OptionsScreenContent
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.DismissFirstListener
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.chat.text.IntentHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PriraLioOptionsFragment : BaseMVIFragment<PriraLioOptionsViewModel, PriraLioOptionsViewState>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * This is set by setupInjection and must be in place before an EmailSent effect arrives.
     * Otherwise the lateinit access throws.
     */
    @Inject lateinit var dialogHelper: DialogHelper

    // Notifies the view model once the e-mail app returns
    val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The ActivityResult is not checked, so onEmailSent runs whether the user sent the mail or
        // backed out. The launcher is registered in a property initializer, so registration
        // happens while the fragment is constructed, which the activity-result API requires.
        viewModel.viewModelScope.launch {
            viewModel.onEmailSent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view starts empty; OptionsStateSink sets its content once the first state is
        // emitted.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // Each state from initState is passed to OptionsStateSink.
                viewModel.initState(null).collect(OptionsStateSink(this@PriraLioOptionsFragment))
            },
            {
                // Effects such as SendEmail and AlertDismissed arrive here and drive side effects
                // and navigation.
                viewModel.effectFlow.collect(OptionsEventSink(this@PriraLioOptionsFragment))
            }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectPriraLioOptions(this)
    }

    /**
     * Each emission replaces the whole Compose content with OptionsScreenContent for this
     * fragment; if composeView is null, the safe call skips drawing.
     */
    private class OptionsStateSink(
        private val fragment: PriraLioOptionsFragment,
    ) : FlowCollector<PriraLioOptionsViewState> {
        override suspend fun emit(value: PriraLioOptionsViewState) {
            fragment.composeView?.setContent {
                OptionsScreenContent(fragment)
            }
        }
    }

    private class OptionsEventSink(
        private val fragment: PriraLioOptionsFragment,
    ) : FlowCollector<PriraLioOptionsViewModel.Effect> {
        override suspend fun emit(value: PriraLioOptionsViewModel.Effect) {
            // The effects form a sequence: SendEmail leads to the e-mail app, EmailSent shows the
            // confirmation dialog, and AlertDismissed pops back to the result root, including the
            // current entry.
            when (value) {
                is PriraLioOptionsViewModel.Effect.SendEmail ->
                    try {
                        // If no app handles the intent, a short message is shown and the
                        // launcher callback never runs, so onEmailSent is not called.
                        fragment.intentLauncher.launch(
                            IntentHelper.createEmailIntent(
                                value.email,
                                value.subject,
                                value.message,
                                true
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No app can handle the e-mail intent
                        Toast.makeText(
                            fragment.requireContext(),
                            "error occurred launch activity. ${e.message ?: ""}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                is PriraLioOptionsViewModel.Effect.EmailSent -> {
                    // The dialog's dismissal is reported to the view model through
                    // AlertDismissedHandler, which wraps fragment.viewModel and is itself wrapped
                    // in a DismissFirstListener.
                    val dialogHelper = fragment.dialogHelper
                    val dismissedHandler = AlertDismissedHandler(fragment.viewModel)
                    // Title, subtitle and button label are resolved from the dialogHelper's
                    // context rather than the fragment's.
                    val context: Context = dialogHelper.context
                    // The dialog is shown on this fragment with a null tag.
                    JumboDialogFragment.Builder(
                        context.getString(R.string.in_house_email_sent_alert_title),
                        context.getString(R.string.in_house_email_sent_alert_subtitle),
                        null,
                        context.getString(R.string.dialog_okay_label),
                        true,
                        false,
                        DismissFirstListener(dismissedHandler),
                        false,
                        false
                    ).show(fragment, null)
                }
                is PriraLioOptionsViewModel.Effect.AlertDismissed ->
                    fragment.popBackStackWithResultRoot(inclusive = true)
            }
        }
    }
}
