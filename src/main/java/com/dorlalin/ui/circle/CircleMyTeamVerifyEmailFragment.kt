/*
 * Handles an email verification deep link. The arguments e, v and u are passed as emailHash, hmac
 * and validUntil to viewModel.start. MyTeamVerifyEmailComposable renders each state in a
 * full-screen ComposeView. A second collector maps view-model events to going back with a result,
 * opening the mail app, moving on to the data leaks list, or showing error dialogs whose OK
 * buttons call back into the view model. The activity intent's data is cleared before either
 * collector is registered.
 */
package com.dorlalin.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.dialog.VerifyEmailNetworkErrorOkListener
import com.dorlalin.ui.dialog.VerifyEmailUnknownErrorOkListener
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.IntentHelper
import javax.inject.Inject
import app.circle.nav.CircleMyTeamVerifyEmailFragmentArgs
import app.circle.nav.MyTeamVerifyEmailComposable
import app.circle.nav.ToContactsDataLeaksList
import app.nav.popBackStackWithResultRoot as navBackWithResult
import app.nav.navigate
import app.circle.viewmodel.MyTeamVerifyEmailViewModel
import app.circle.viewmodel.MyTeamVerifyEmailViewModel.VerifyEmailEvent as Event
import app.circle.viewmodel.MyTeamVerifyEmailViewModel.Args as VerifyEmailArgs
import app.circle.state.CircleMyTeamVerifyEmailViewState

class CircleMyTeamVerifyEmailFragment :
    BaseMVIFragment<MyTeamVerifyEmailViewModel, CircleMyTeamVerifyEmailViewState>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Private and read lazily from the fragment arguments. The first read happens when the state
     * collector calls start.
     */
    private val navArgs by navArgs<CircleMyTeamVerifyEmailFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns an empty ComposeView that fills its parent. Content is only set later, in the
        // state collector.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The deep link has been consumed, so it is cleared from the activity intent
        activity?.intent?.data = null

        // Collection starts only after the intent data has been nulled, so nothing below can read
        // the link from the activity intent. The link values come from navArgs instead.
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // The three link values are forwarded unchanged under new names, and this fragment
                // does no checking of them.
                viewModel.start(
                    args = VerifyEmailArgs(
                        emailHash = navArgs.e,
                        hmac = navArgs.v,
                        validUntil = navArgs.u,
                    )
                ).collect {
                    // Each state replaces the whole Compose content. A state that arrives while
                    // composeView is null is dropped.
                    composeView?.setContent {
                        MyTeamVerifyEmailComposable(
                            state = it,
                            myTeamVerifyEmailFragment = this@CircleMyTeamVerifyEmailFragment,
                        )
                    }
                }
            },
            {
                // Object events are matched by equality. Continue is matched by type, and its
                // contents are not used.
                viewModel.events.collect {
                    when (it) {
                        Event.Close -> {
                            // Pops back with a result through popBackStackWithResultRoot, imported
                            // under the name navBackWithResult.
                            navBackWithResult()
                        }

                        Event.Done -> {
                            // Hands off to the mail app through IntentHelper. No navigation
                            // happens here, so this screen stays on the back stack.
                            IntentHelper.openMailApp(requireContext())
                        }

                        is Event.Continue -> {
                            // Opens the data leaks list with null as its argument.
                            navigate(ToContactsDataLeaksList(null))
                        }

                        Event.Retry -> {
                            // Retry shows the unknown-error dialog. Its OK button calls
                            // retryAutoVerification, so a retry runs only after the user taps OK.
                            val onOkClicked = viewModel::retryAutoVerification
                            JumboDialogFragment.Builder(
                                getString(R.string.error_label),
                                getString(R.string.my_team_verifying_email_unknown_error_dialog),
                                null,
                                getString(R.string.dialog_okay_label),
                                true,
                                false,
                                VerifyEmailUnknownErrorOkListener(onOkClicked),
                                false,
                                false,
                            ).show(
                                this@CircleMyTeamVerifyEmailFragment,
                                "myTeamEmailValidationUnknownErrorDialog"
                            )
                        }

                        Event.Dismiss -> {
                            // Dismiss shows the network-error dialog. Its OK tap is reported back
                            // to the view model through onNetworkErrorDismissed.
                            val onOkClicked = viewModel::onNetworkErrorDismissed
                            JumboDialogFragment.Builder(
                                getString(R.string.error_label),
                                getString(R.string.my_team_verifying_email_network_error_dialog),
                                null,
                                getString(R.string.dialog_okay_label),
                                true,
                                false,
                                VerifyEmailNetworkErrorOkListener(onOkClicked),
                                false,
                                false,
                            ).show(
                                this@CircleMyTeamVerifyEmailFragment,
                                "myTeamEmailValidationNetworkErrorDialog"
                            )
                        }
                    }
                }
            }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectCircleMyTeamVerifyEmail(this)
    }
}
