/*
 * Shows an address-confirmation step in a Compose view and turns the view model's output into
 * screen changes. Once the view exists, it collects two flows while the fragment is at least
 * STARTED. The first is the state flow from setArgs, and each state it emits re-renders
 * ConfirmInfoContent. The second is the event flow, which leads to navigation, an error dialog, or
 * a step that updates preferences and background work. The invitedFrom navigation argument reaches
 * the view model before any state is shown.
 */
package com.dorlalin.ui.googlestreetview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.cards2.safelyCollectFlowsInFragment
import com.dorlalin.worker.ChatSyncWorker as ChatWorker
import app.activity2.ToSelvaDorScreen
import app.activity2.ToGoogleStreetSuccessScreen
import app.selvador.GoogleStreetConfirmInfoViewState
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.chat.text.PreferencesMigrator.migratePreferences
import app.ui.dialog.ConfirmInfoContent
import app.ui.dialog.DismissDialogListener
import app.ui.dialog.GoogleStreetConfirmInfoFragmentArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import streetview2.GoogleStreetConfirmInfoViewModel
import java.util.concurrent.TimeUnit

class GoogleStreetConfirmInfoFragment() : BaseMVIFragment<GoogleStreetConfirmInfoViewModel, GoogleStreetConfirmInfoViewState>() {

    /**
     * Returns an empty ComposeView that fills its parent. Its content is set only later, when
     * states arrive in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The navArgs delegate reads the fragment's arguments on first access, so it is only touched
     * once the view exists.
     */
    private val navArgs by navArgs<GoogleStreetConfirmInfoFragmentArgs>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Two blocks are passed here. The first renders state and the second handles one-off
        // events.
        safelyCollectFlowsInFragment(
            state = Lifecycle.State.STARTED,
            {
                // setArgs receives the invitedFrom argument and returns the state flow. Each
                // emitted state replaces the whole Compose content, and the safe call means
                // nothing is rendered when composeView is null.
                viewModel.setArgs(GoogleStreetConfirmInfoViewModel.Args(navArgs.invitedFrom)).collect { state ->
                    composeView?.setContent {
                        ConfirmInfoContent(state, this@GoogleStreetConfirmInfoFragment)
                    }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is GoogleStreetConfirmInfoViewModel.Event.ShowBlurScreen -> navigate(
                            ToSelvaDorScreen(event.invitedFrom),
                        )

                        // This event does not navigate. It migrates preferences, removes one key,
                        // reschedules the chat worker and then records an int in preferences, in
                        // that order.
                        GoogleStreetConfirmInfoViewModel.Event.ShowSuccessScreen -> {
                            val context = requireContext()
                            val sharedPreferences = context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE)
                            // Migrate the preferences file before it is used
                            val lastMigratedVersion = sharedPreferences.getString("last_migrated_version_key", "") as String
                            // An absent marker key reads as "", so a first run always attempts the
                            // migration. Exceptions are swallowed, so a failed migration does not
                            // stop the steps below.
                            if (lastMigratedVersion != "_v2") {
                                try {
                                    migratePreferences("app_prefs_v2", sharedPreferences, context, false)
                                } catch (e: Exception) {
                                }
                            }
                            // This uses the same file name as above. The marker is read again
                            // here, so this check sees whatever the first block left in it.
                            val chatPreferences = context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE)
                            val chatLastMigratedVersion = chatPreferences.getString("last_migrated_version_key", "") as String
                            if (chatLastMigratedVersion != "_v2") {
                                try {
                                    migratePreferences("app_prefs_v2", chatPreferences, context, false)
                                } catch (e: Exception) {
                                }
                            }
                            // With apply the removal takes effect in memory at once, while the
                            // disk write happens asynchronously.
                            chatPreferences.edit().remove("BGRemotePrefComponent").apply()

                            // Reschedule the periodic worker that pulls chat messages
                            val constraints = Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .setRequiresBatteryNotLow(true)
                                .build()
                            // The worker receives pullMessages = true as its input.
                            val inputData = Data.Builder()
                                .putBoolean("pullMessages", true)
                                .build()
                            // The period is 1 hour with a 15-minute flex, so each run falls in the
                            // last 15 minutes of its hour. The constraints make runs wait for a
                            // connected network and a battery that is not low.
                            val workRequest = PeriodicWorkRequest.Builder(ChatWorker::class.java, 1, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                                .setConstraints(constraints)
                                .addTag("ChatWorker_periodic")
                                .setInputData(inputData)
                                .build()
                            val workManager = WorkManager.getInstance(context)
                            // Cancelling by tag first stops any work carrying this tag, even work
                            // enqueued under another unique name. REPLACE then swaps out any
                            // existing work with the same unique name.
                            workManager.cancelAllWorkByTag("ChatWorker_periodic")
                            workManager.enqueueUniquePeriodicWork(
                                "ChatWorker_periodic",
                                ExistingPeriodicWorkPolicy.REPLACE,
                                workRequest,
                            )
                            // The int is written to the first preferences object, which points at
                            // the same file the worker step just followed.
                            sharedPreferences.edit().putInt("ChatWorker_vc", 913).apply()
                        }

                        is GoogleStreetConfirmInfoViewModel.Event.ShowCompletedScreen -> {
                            // The back stack is popped up to and including the enter-address
                            // screen, so pressing back from the success screen skips both that
                            // screen and this one.
                            navigate(
                                ToGoogleStreetSuccessScreen(),
                                navOptions = navOptions {
                                    popUpTo(R.id.googleStreetEnterAddressScreen) { inclusive = true }
                                },
                            )
                        }

                        is GoogleStreetConfirmInfoViewModel.Event.ShowEnterAddressScreen -> {
                            // Returns with a bundle whose clear-search flag is true. inclusive =
                            // false keeps the target destination on the stack.
                            popBackStackWithResultRoot(
                                bundleOf("com.dorlalin.extra.clear.search" to true),
                                inclusive = false,
                            )
                        }

                        is GoogleStreetConfirmInfoViewModel.Event.ShowErrorDialog -> {
                            // The title and message come from the event's alertData, and the
                            // dialog is shown under a fixed tag with a single okay button.
                            JumboDialogFragment.Builder(
                                title = event.alertData.title,
                                message = event.alertData.message,
                                positiveButtonLabel = getString(R.string.dialog_okay_label),
                                listener = DismissDialogListener(),
                            ).showFromFragment(this@GoogleStreetConfirmInfoFragment, "GoogleStreetViewErrorDialog")
                        }
                    }
                }
            },
        )
    }

    /**
     * Hands this fragment to the app-wide injector.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectGoogleStreetConfirmInfo(this)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
