/*
 * Shows the result of checking a team email as Compose content and carries out the one-off actions
 * that its MyTeamEmailStatusViewModel sends. The email state and email arrive as navigation
 * arguments and are combined with whether the current back stack belongs to one of two onboarding
 * flows. They are then handed to initState, whose flow of view states drives setContent. A second
 * collector maps each action to popping the back stack, opening the mail app, moving to another
 * destination, or showing a verification dialog whose buttons call back into this fragment. Both
 * collectors run through safelyCollectFlowsInFragment at Lifecycle.State.STARTED.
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
import app.circle.nav.CircleMyTeamEmailStatusContent
import app.circle.nav.CircleMyTeamEmailStatusFragmentArgs
import app.circle.nav.CircleMyTeamEmailStatusSendLambda
import app.circle.nav.CircleMyTeamEmailStatusStartLambda
import app.circle.nav.ToContactsDataLeaksListDirections
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.dialog.SwappedButtonsListener
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.IntentHelper
import javax.inject.Inject
import app.nav.dismissTabletDialog
import app.nav.getStackId
import app.nav.isInTabletDialog
import app.nav.navigate
import app.nav.popBackStackWithResult
import app.nav.popBackStackWithResultRoot
import app.circle.state.CircleMyTeamEmailStatusViewState
import app.circle.viewmodel.MyTeamEmailStatusViewModel
import app.circle.viewmodel.MyTeamEmailStatusViewModel.MyTeamEmailAction

class CircleMyTeamEmailStatusFragment : BaseMVIFragment<MyTeamEmailStatusViewModel, CircleMyTeamEmailStatusViewState>() {
    @Inject
    lateinit var dialogHelper: DialogHelper
    /**
     * Lazily read from the fragment's arguments on first access; navArgs throws
     * IllegalStateException if the fragment has no arguments. It is first read inside the state
     * collector, after the view exists.
     */
    private val navArgs by navArgs<CircleMyTeamEmailStatusFragmentArgs>()

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectCircleMyTeamEmailStatus(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED,
            // Render every view state emitted by the view model into the Compose view
            {
                // Onboarding is detected only by the stack id. For example, a stack id of
                // riskOnBoardingFlow gives true, while any id other than the two listed gives
                // false.
                val isPartofOnBoarding = getStackId() == "riskOnBoardingFlow" ||
                    getStackId() == "OnboardingIDInsuranceToContactDataLeaks"
                // initState is called inside the collector block, so the view model receives the
                // arguments each time this block runs. The flow it returns supplies the states
                // rendered below.
                viewModel.initState(
                    MyTeamEmailStatusViewModel.Args(
                        emailState = navArgs.emailState,
                        email = navArgs.email,
                        isInOnboarding = isPartofOnBoarding
                    )
                )
                .collect { viewState ->
                    composeView?.setContent {
                        CircleMyTeamEmailStatusContent(
                            content = viewState,
                            fragment = this@CircleMyTeamEmailStatusFragment
                        )()
                    }
                }
            },
            // Handle the one-off actions sent by the view model
            {
                viewModel.effects.collect { action ->
                    when (action) {
                        // Close uses the root variant of the pop-with-result with inclusive set to
                        // true, while NotWork pops with a result to the destination with id
                        // my_team_enter_email.
                        MyTeamEmailAction.MyTeamEmailActionClose -> popBackStackWithResultRoot(inclusive = true)
                        MyTeamEmailAction.MyTeamEmailActionNotWork ->
                            popBackStackWithResult(
                                R.id.my_team_enter_email
                            )
                        MyTeamEmailAction.MyTeamEmailActionEmpty -> {
                            // Hands off to the mail app through IntentHelper, using the fragment's
                            // context, and leaves navigation unchanged.
                            IntentHelper.openMailApp(requireContext())
                        }
                        is MyTeamEmailAction.MyTeamEmailActionLoaded -> navigate(
                            ToContactsDataLeaksListDirections(
                                launchedFromFlow = null
                            )
                        )
                        is MyTeamEmailAction.MyTeamEmailActionDone ->
                            // The injected dialog helper has to be present before a dialog is shown
                            dialogHelper.let {
                                // Both text buttons are labelled from string resources. The two
                                // lambdas each hold this fragment and go to SwappedButtonsListener
                                // in start-then-send order, and the tag names the shown
                                // verification dialog.
                                JumboDialogFragment.Builder(
                                    getString(R.string.my_team_verify_alert_title),
                                    getString(R.string.my_team_verify_alert_body),
                                    getString(R.string.my_team_verify_email_later),
                                    getString(R.string.my_team_verify_alert_okay),
                                    false,
                                    false,
                                    SwappedButtonsListener(
                                        CircleMyTeamEmailStatusStartLambda(this@CircleMyTeamEmailStatusFragment),
                                        CircleMyTeamEmailStatusSendLambda(this@CircleMyTeamEmailStatusFragment)
                                    ),
                                    false,
                                    false
                                )
                                    .showFromFragment(
                                        fragment = this@CircleMyTeamEmailStatusFragment,
                                        tag = "myTeamEmailValidationEmailVerificationDialog"
                                    )
                            }
                        is MyTeamEmailAction.MyTeamEmailActionSave -> {
                            // Inside a tablet dialog, saving ends by dismissing that dialog;
                            // otherwise the app moves to the home screen destination.
                            if (isInTabletDialog()) {
                                dismissTabletDialog()
                            } else {
                                navigate(ActionOnlyNavDirections(R.id.to_home_screen))
                            }
                        }
                        is MyTeamEmailAction.MyTeamEmailActionPublic ->
                            navigate(ActionOnlyNavDirections(R.id.to_onboarding_enter_email_screen))
                    }
                }
            }
        )
    }
}
