/*
 * Joins a family circle from an invite code and routes the user according to the outcome. On view
 * creation the fragment collects two flows: the join flow from the view model, built from the nav
 * arguments and rendered by StateCollector as Compose content, and the view model's events, which
 * ResultCollector turns into navigation or dialogs. joinFamily is called inside the first
 * collection block rather than up front. The two dialog fields are shared state written only by
 * ResultCollector, so a repeated event replaces the visible dialog instead of stacking another.
 */
package com.dorlalin.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.circle.nav.AlreadyInFamilyListener
import app.circle.nav.FamilyInviteFailedListener
import app.circle.nav.ToCircleCreatedScreenDirections
import app.circle.nav.ToFirstNameScreenDirections
import allevex.ToJumbo5BoosterAction
import circlenav.ToRiskOnboardingDirections
import app.circle.nav.VerifyFamilyCircleInviteFragmentArgs
import app.circle.nav.VerifyFamilyCircleInviteScreenContent
import app.verifyemail.FamilyInviteViewModel
import app.cards2.safelyCollectFlowsInFragment
import app.pvs.loading.VerifyFamilyInviteViewState
import app.nav.NavStackOptions
import app.nav.navigate
import app.nav.navigateWithOptions
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class VerifyFamilyCircleInviteFragment :
    BaseMVIFragment<FamilyInviteViewModel, VerifyFamilyInviteViewState>() {

    /**
     * Lazily read from the navigation bundle; code, circleName and webAuthFlow feed the join
     * request and later navigation targets.
     */
    val navArgs by navArgs<VerifyFamilyCircleInviteFragmentArgs>()


    /**
     * Last failure dialog shown, kept so the next ShowJoinFailed event can dismiss it before
     * showing a replacement; null until the first failure.
     */
    var failureDialog: JumboDialogFragment? = null

    /**
     * Same pattern as failureDialog, for the dialog shown on ShowCircleNotFound.
     */
    var alreadyInFamilyDialog: JumboDialogFragment? = null

    /**
     * Hands this fragment to the app-wide injector, which fills its injected members.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectVerifyFamilyCircleInvite(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kick off join
        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            {
                // webAuthFlow is an integer argument turned into a flag: 1 gives true, while 0 or
                // any other value gives false. The same comparison is repeated for the
                // expired-invite navigation.
                viewModel.joinFamily(
                    FamilyInviteViewModel.JoinArgs(
                        navArgs.code,
                        navArgs.circleName,
                        navArgs.webAuthFlow == 1,
                    )
                )
                    .collect(StateCollector(this@VerifyFamilyCircleInviteFragment))
            },
            {
                viewModel.events.collect(ResultCollector(this@VerifyFamilyCircleInviteFragment))
            },
        )

    }

    /**
     * Renders each emitted state by replacing the whole Compose content.
     */
    private class StateCollector(val f: VerifyFamilyCircleInviteFragment) :
        FlowCollector<VerifyFamilyInviteViewState> {
        override suspend fun emit(value: VerifyFamilyInviteViewState) {
            // composeView comes from the base class and may be null, in which case the state is
            // dropped and nothing is rendered.
            val cv = f.composeView
            val viewState = value
            cv?.setContent {
                // The content call returns a composable that is invoked at once with the trailing
                // (), and it receives the fragment along with the state.
                VerifyFamilyCircleInviteScreenContent(
                    f,
                    viewState)()
            }
        }
    }

    /**
     * Maps each join effect to exactly one action, a navigation or a dialog; the when has no else
     * branch.
     */
    private class ResultCollector(private val f: VerifyFamilyCircleInviteFragment) :
        FlowCollector<FamilyInviteViewModel.JoinEffect> {
        override suspend fun emit(value: FamilyInviteViewModel.JoinEffect) {
            when (value) {
                FamilyInviteViewModel.JoinEffect.NavigateHome -> {
                    // Clear the data of the launching intent.
                    f.requireActivity().intent.data = null
                    // Clearing the intent data first means later reads of the activity's launching
                    // intent no longer see the invite link.
                    f.navigateWithOptions(R.id.to_main_fragment)
                }

                is FamilyInviteViewModel.JoinEffect.ShowJoinFailed -> {
                    // Dismiss any earlier failure dialog, then store the new one returned by
                    // showFromFragment, which is shown with no tag.
                    f.failureDialog?.dismiss()
                    f.failureDialog =
                        JumboDialogFragment.Builder(
                            message = f.getString(R.string.verify_failed_family_circle_dialog_message),
                            positiveButtonLabel = f.getString(R.string.alert_dialog_positive_label),
                            negativeButtonLabel = f.getString(R.string.cancel_label),
                            listener = FamilyInviteFailedListener(),

                        ).showFromFragment(f, null)
                }

                is FamilyInviteViewModel.JoinEffect.ShowInviteExpired -> {
                    // An expired invite leads to the first-name screen, carrying the same invite
                    // code and the webAuthFlow flag forward.
                    f.navigate(
                        ToFirstNameScreenDirections(
                            f.navArgs.code,
                            f.navArgs.webAuthFlow == 1,
                        ),
                    )
                }

                is FamilyInviteViewModel.JoinEffect.ShowCircleNotFound -> {
                    // Mirrors the failure branch with its own field; unlike the failure listener,
                    // this listener receives the fragment.
                    f.alreadyInFamilyDialog?.dismiss()
                    f.alreadyInFamilyDialog =
                        JumboDialogFragment.Builder(
                            title = f.getString(R.string.error_label),
                            message = f.getString(R.string.already_in_family),
                            positiveButtonLabel = f.getString(R.string.alert_dialog_positive_label),
                            listener = AlreadyInFamilyListener(f),

                        ).showFromFragment(f, null)
                }

                is FamilyInviteViewModel.JoinEffect.ShowCircleCreatedScreen -> {
                    // Only the invite code is passed on, as deeplinkCode.
                    f.navigate(
                        ToCircleCreatedScreenDirections(deeplinkCode = f.navArgs.code)
                    )
                }

                is FamilyInviteViewModel.JoinEffect.ShowAlreadyMember -> {
                    // Both flags are set true, and the stack options use the tag
                    // riskOnBoardingFlow with true.
                    f.navigate(
                        ToRiskOnboardingDirections(
                            isFromJoinFamilyFlow = true,
                            isFromVerifyFamilyFlow = true,
                        ),
                        navStackOptions = NavStackOptions("riskOnBoardingFlow", true)
                    )
                }

                is FamilyInviteViewModel.JoinEffect.ShowGenericError ->{
                    // Shares the already-member branch's stack options; the action's arguments are
                    // fixed, not taken from the effect.
                    f.navigate(
                        ToJumbo5BoosterAction(0, false),
                        navStackOptions = NavStackOptions("riskOnBoardingFlow", true)
                    )
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No content is set here; the only setContent calls are made in StateCollector on
        // composeView.
        val c = ComposeView(requireContext())
        c.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return c
    }
}
