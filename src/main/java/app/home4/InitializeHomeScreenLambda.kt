/*
 * Prepares the home screen on entry: it updates goal tasks off the main thread, refreshes reports
 * and clears the FAQ tags. It then either routes an unfinished onboarding to a legal screen, or
 * runs the preference migration and shows at most one stored prompt.
 */
package app.home4

import android.content.Context
import app.chat.text.PreferencesMigrator
import app.feature.Feature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitializeHomeScreenLambda(
    private val viewModel: HomeScreenViewModel
) {
    suspend operator fun invoke() {
        // Only the goal update runs on Dispatchers.Default; the steps after it resume on the
        // caller's context.
        withContext(Dispatchers.Default) {
            viewModel.riskFactorGoalTracker.updateGoalTasks()
        }
        viewModel.dismissBooster()
        viewModel.reportRepository.refreshReports()
        viewModel.faqRepository.trailTags.clear()

        // An unfinished onboarding with an available window ends here after sending ShowTerms or
        // ShowPrivacyPolicy, so the migration and the prompts below are skipped on that launch.
        if (viewModel.windowInfoRepo.isWindowAvailable() && !viewModel.userDataManager.isOnboardingCompleted()) {
            if (viewModel.flagger.isEnabled(Feature.ONBOARDING_DEMOGRAPHIC_SURVEY)) {
                viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.ShowTerms)
                return
            } else {
                viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.ShowPrivacyPolicy)
                return
            }
        }

        val context = viewModel.context
        val preferences = context.getSharedPreferences("scheduler_prefs_v2", Context.MODE_PRIVATE)
        val lastMigratedVersion = preferences.getString("last_migrated_version_key", "")

        // A missing key reads as the empty string, so the migration runs whenever the stored
        // version is anything other than _v2, including when nothing has been stored.
        if (lastMigratedVersion != "_v2") {
            try {
                PreferencesMigrator.migratePreferences(
                    "scheduler_prefs_v2",
                    preferences,
                    context,
                    false
                )
            } catch (e: Exception) {
            }
        }

        // At most one prompt per launch, and the rate flag wins over the review flag; each flag's
        // key is written to preferences before its event is sent.
        if (preferences.getBoolean("showRateJumbo", false)) {
            preferences.edit().putBoolean("showRateJumbo", false).apply()
            viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.ShowNotifications)
        } else if (preferences.getBoolean("showReviewSurvey", false)) {
            preferences.edit().putBoolean("showReviewSurvey", false).apply()
            viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.ShowSupport)
        }
    }
}
