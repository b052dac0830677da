/*
 * Hosts the start screen that decides where the user goes next. It inflates a layout that holds a
 * progress bar and pads its container for the system bars. Each time the view resumes, it collects
 * two view-model flows. The view-state flow is built from the activity's launch intent and is
 * drawn as nothing. The event flow chooses each next step: a dialog, a biometric prompt, finishing
 * the activity, or navigating to another destination. The binding exists only between onCreateView
 * and onDestroyView, and the injected fields are lateinit, so reading one before setupInjection
 * has run throws.
 */
package com.dorlalin.ui.main

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.biometrics.BiometricPromptFactory
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.biometrics.PromptType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.CrossedButtonsListener
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.injection.ConsentStore
import com.dorlalin.databinding.FragmentMainBinding
import app.main.actions.ToJalreNexEmailEntryV3Action
import app.main.actions.ToIntroScreenAction
import app.main.actions.ToOnboarding5ScreenAction
import app.main.actions.BiometricSuccessHandler
import app.main.actions.EditorDoneFinishListener
import app.main.actions.NoOpAction
import app.main.actions.MainSetFlagAction
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.updateViewInsets
import javax.inject.Inject
import app.nav.NavStackOptions
import app.nav.navigate
import app.nav.navigateWithOptions
import app.activity2.ToSunSetScreen
import app.service.ServiceController
import viewmodel.MainViewAction
import app.viewmodel2.MainViewModel
import viewstate.MainViewState

class MainFragment : BaseMVIFragment<MainViewModel, MainViewState>() {
    /**
     * Nullable so the fragment does not keep the view hierarchy after onDestroyView clears it.
     * Every !! read below assumes it runs while the view exists, and throws otherwise.
     */
    private var binding: FragmentMainBinding? = null

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with attachToParent false because the fragment manager adds the returned view
        // to the container itself; attaching here as well would fail.
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        binding = FragmentMainBinding.bind(view)
        // The root is the same view that was just inflated, so the binding and the returned view
        // always agree.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Landscape asks only for navigation-bar insets, while portrait asks for both status-bar
        // and navigation-bar insets. Every block passes no extra settings.
        binding!!.containerView.updateViewInsets {
            landscape {
                navBarInsets { }
            }
            portrait {
                statusBarInsets { }
                navBarInsets { }
            }
        }
        // The start's routing is subscribed to, and the service scripts are fetched (AppActivity's
        // JsDownloadStarter waits for the event this posts).
        MainSetFlagAction(this)()
        // The observer is bound to the view's lifecycle, so it goes away with the view. Because
        // onResume fires on every resume, coming back to this screen calls
        // safelyCollectFlowsInFragment again.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Passes STARTED as the lifecycle state for the two collectors below. The first
                // collector handles view state and the second handles one-off events.
                safelyCollectFlowsInFragment(
                    this@MainFragment,
                    Lifecycle.State.STARTED,
                    {
                        // The view model receives the activity's intent to build its state flow.
                        // Each state it emits goes to render, which ignores it.
                        viewModel.viewState(requireActivity().intent).collect { state ->
                            render(state)
                        }
                    },
                    {
                        // Most navigating branches share one guard: they compare the current
                        // destination with the mainFragment node and do nothing if another screen
                        // is already on top. This keeps a late or repeated event from navigating a
                        // second time.
                        viewModel.events.collect { shareEvent ->
                            when (shareEvent) {
                                is MainViewModel.MainEvent.IdleState -> {
                                    // Hides the spinner before showing the update dialog. The
                                    // dialog's callback finishes the activity and returns true.
                                    binding!!.progressbar.visibility = View.GONE
                                    dialogHelper.showAppUpdateDialog(this@MainFragment) {
                                        // activity?.finish() does nothing if the fragment is
                                        // detached by the time the dialog calls back.
                                        activity?.finish()
                                        true
                                    }
                                }

                                is MainViewModel.MainEvent.ShowBiometricUnlock -> {
                                    // On a successful unlock the routing goes on past the lock.
                                    // Cancelling the prompt closes the whole activity, and a failed
                                    // attempt does nothing.
                                    BiometricPromptFactory.createBiometricPrompt(
                                        fragment = this@MainFragment,
                                        preferences = userDataManager,
                                        onError = EditorDoneFinishListener(this@MainFragment),
                                        processFailed = NoOpAction,
                                        onSuccess = BiometricSuccessHandler(this@MainFragment),
                                    ).authenticate(
                                        BiometricPromptFactory.createPrompt(
                                            requireContext(),
                                            PromptType.LOCKED
                                        )
                                    )
                                }

                                is MainViewModel.MainEvent.ReadyState -> {
                                    // Hides the spinner and shows the connectivity-lost dialog
                                    // against the activity, with no callback given here.
                                    binding!!.progressbar.visibility = View.GONE
                                    dialogHelper.showConnectivityLostDialog(requireActivity())
                                }

                                is MainViewModel.MainEvent.ShowSetupBiometrics -> {
                                    // findDestination looks up the mainFragment node, and the
                                    // equality check holds only while that node is the current
                                    // destination.
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        val args = bundleOf()
                                        args.putAll(Bundle())
                                        // Navigates by the to_home_v4 action id with the args
                                        // bundle, passing null for each of the four remaining
                                        // arguments.
                                        navigateWithOptions(R.id.to_home_v4, args, null, null, null, null)
                                    }
                                }

                                is MainViewModel.MainEvent.ShowRiskReview -> {
                                    binding!!.progressbar.visibility = View.GONE
                                    // When the network-error dialog calls back, the back stack is
                                    // popped up to and including mainFragment, which removes this
                                    // screen.
                                    dialogHelper.showNetworkErrorDialog(requireActivity()) {
                                        findNavController().popBackStack(R.id.mainFragment, true)
                                    }
                                }

                                is MainViewModel.MainEvent.EmailLeakBoosterScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // The event carries no e-mail address to navigate with.
                                        throw NullPointerException("email")
                                    }
                                }
                                // Matched by equality rather than by type, like OnboardingScreen,
                                // HomeScreen and DashboardScreen further down.
                                MainViewModel.MainEvent.LockScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // The stack ids differ by flow. This route uses
                                        // MainToBooster, settings uses MainToSettingsScreen, and
                                        // the onboarding, intro, e-mail entry and sunset routes
                                        // share riskOnBoardingFlow. Every route here sets newStack
                                        // to true.
                                        navigate(
                                            ActionOnlyNavDirections(R.id.to_weekly_briefing),
                                            navStackOptions = NavStackOptions(
                                                stackId = "MainToBooster",
                                                newStack = true
                                            ),
                                        )
                                    }
                                }

                                is MainViewModel.MainEvent.BreachIdBoosterScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // The event carries no breach id to navigate with.
                                        throw NullPointerException("breachId")
                                    }
                                }

                                is MainViewModel.MainEvent.UnsecuredWifiBoosterScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // The event carries no network name to navigate with.
                                        throw NullPointerException("ssid")
                                    }
                                }

                                is MainViewModel.MainEvent.DismissScreen -> {
                                    // The message and both labels are read through the helper's
                                    // appContext rather than through the fragment.
                                    val title = dialogHelper.appContext.getString(R.string.encountered_bug_message)
                                    val yesButton = dialogHelper.appContext.getString(R.string.yes_label)
                                    val noButton = dialogHelper.appContext.getString(R.string.no_label)
                                    // Shown under the DISMISS_SCREEN tag. The positive button
                                    // turns user feedback on, and the negative button finishes the
                                    // activity if it is still attached.
                                    JumboDialogFragment.Builder(
                                        message = title,
                                        positiveButtonLabel = yesButton,
                                        negativeButtonLabel = noButton,
                                        listener = CrossedButtonsListener(
                                            {
                                                // Sends UpdateEnableUserFeedback(true) to the view
                                                // model. This callback does not finish the activity.
                                                viewModel.onAction(
                                                    MainViewAction.UpdateEnableUserFeedback(
                                                        true
                                                    )
                                                )
                                            },
                                            { activity?.finish() }
                                        ),
                                    ).showFromFragment(this@MainFragment, DISMISS_SCREEN)
                                }

                                is MainViewModel.MainEvent.RefreshScreen -> {
                                    // Finishes the activity at once, with no dialog.
                                    // requireActivity throws if the fragment is no longer
                                    // attached, unlike the activity?.finish() calls above.
                                    requireActivity().finish()
                                }

                                MainViewModel.MainEvent.OnboardingScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // Opens the to_hear_of_jumbo_screen action on the
                                        // riskOnBoardingFlow stack, guarded by the same
                                        // current-destination check.
                                        navigate(
                                            ActionOnlyNavDirections(R.id.to_hear_of_jumbo_screen),
                                            navStackOptions = NavStackOptions(
                                                stackId = "riskOnBoardingFlow",
                                                newStack = true
                                            ),
                                        )
                                    }
                                }

                                MainViewModel.MainEvent.HomeScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // This route passes a typed action with the arguments true
                                        // then false, instead of an action id.
                                        navigate(
                                            ToJalreNexEmailEntryV3Action(
                                                true,
                                                false,
                                            ),
                                            navStackOptions = NavStackOptions(
                                                stackId = "riskOnBoardingFlow",
                                                newStack = true
                                            ),
                                        )
                                    }
                                }

                                MainViewModel.MainEvent.DashboardScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // Settings gets its own stack id, so it is kept apart from
                                        // the riskOnBoardingFlow routes.
                                        navigate(
                                            ActionOnlyNavDirections(R.id.to_settings),
                                            navStackOptions = NavStackOptions(
                                                stackId = "MainToSettingsScreen",
                                                newStack = true
                                            ),
                                        )
                                    }
                                }

                                is MainViewModel.MainEvent.IntroScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // The 0 passed here has the same value as DEFAULT_INDEX
                                        // below.
                                        navigate(
                                            ToIntroScreenAction(0),
                                            navStackOptions = NavStackOptions(
                                                stackId = "riskOnBoardingFlow",
                                                newStack = true
                                            ),
                                        )
                                    }
                                }

                                is MainViewModel.MainEvent.Jumbo5OnboardingScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // Passes 0 and true to ToOnboarding5ScreenAction on the
                                        // shared riskOnBoardingFlow stack.
                                        navigate(
                                            ToOnboarding5ScreenAction(0, true),
                                            navStackOptions = NavStackOptions(
                                                stackId = "riskOnBoardingFlow",
                                                newStack = true
                                            ),
                                        )
                                    }
                                }

                                is MainViewModel.MainEvent.SunsetScreen -> {
                                    val navController = findNavController()
                                    val isMainScreenOnTop = navController.currentDestination == navController.findDestination(
                                        R.id.mainFragment
                                    )
                                    if (isMainScreenOnTop) {
                                        // This is the only branch that reads fields from the
                                        // event. It passes index, hasInsurance, has2FAVault,
                                        // hasArchiveVault and screenCount to ToSunSetScreen in
                                        // that order.
                                        navigate(
                                            ToSunSetScreen(
                                                shareEvent.index,
                                                shareEvent.hasInsurance,
                                                shareEvent.has2FAVault,
                                                shareEvent.hasArchiveVault,
                                                shareEvent.screenCount,
                                            ),
                                            navStackOptions = NavStackOptions(
                                                stackId = "riskOnBoardingFlow",
                                                newStack = true
                                            ),
                                            navOptions = navOptions {
                                                // Unlike the other routes, this pops mainFragment
                                                // itself off the back stack, so going back from the
                                                // sunset screen does not return here.
                                                popUpTo(R.id.mainFragment) { inclusive = true }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                )
            }
        })
    }

    // The main screen draws nothing from its view state.
    private fun render(state: MainViewState) = Unit

    /**
     * Clearing the binding releases the destroyed view. Any !! access after this throws until
     * onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Tag used to show the bug-report dialog from the DismissScreen branch.
         */
        private const val DISMISS_SCREEN = "submitBugErrorDialog"

        /**
         * Public constant with the same value as the 0 passed to ToIntroScreenAction and
         * ToOnboarding5ScreenAction.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Shows the update, connectivity and network-error dialogs, and its appContext supplies the
     * bug-report dialog's strings.
     */
    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Passed to the biometric prompt as its preferences argument.
     */
    @Inject
    lateinit var userDataManager: ServiceController

    @Inject
    lateinit var consentStore: ConsentStore

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectMain(this)
    }
}
