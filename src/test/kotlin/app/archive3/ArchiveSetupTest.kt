package app.archive3

import android.widget.NumberPicker
import androidx.navigation.fragment.NavHostFragment
import app.archive4.ArchiveSelectPeriodFragmentArgs
import app.archive4.ArchiveSetupConfirmAction
import app.archive4.MessengerSelectPeriodArgs
import app.di.AppComponentImpl
import app.period.ArchivePreferences
import app.period.ArchiveStorage
import app.period.DeletePeriod
import app.period.TimePeriod
import app.recommendation.RecommendationRepository
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.archive.ArchiveSelectPeriodFragment
import com.dorlalin.ui.archive.MessengerSelectPeriodFragment
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** Archiving is set up: keep copies or delete, a storage and a period, then confirmed. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ArchiveSetupTest {

    private lateinit var graph: ServiceGraph
    private lateinit var review: ArchiveReviewSettingsViewModel
    private val reviewEvents = mutableListOf<ArchiveReviewSettingsViewModel.UiEvent>()

    @Before
    fun setUp() {
        graph = ServiceGraph()
        review = ArchiveReviewSettingsViewModel(graph.context, quiet<RecommendationRepository>(), graph.serviceManager, graph.userSettings)
        review.initState(ServiceType.TWITTER)
        graph.scope.launch { review.eventFlow.collect { reviewEvents += it } }
    }

    @Test
    fun keepingCopiesOnThePhoneAsksToConfirmAndSavesTheChosenPeriod() {
        val question = ArchiveDeleteQuestionViewModel(graph.context)
        val moves = mutableListOf<ArchiveDeleteQuestionViewModel.NavigationEvent>()
        graph.scope.launch { question.actionFlow.collect { moves += it } }
        question.initState(ArchiveDeleteQuestionViewModel.Args(ServiceType.TWITTER, "scan"))
        question.onArchiveToStorage()
        graph.idle()
        assertEquals(graph.context.getString(R.string.archive_keep_copies_tweets), question.currentViewState.title)
        assertEquals(listOf(ArchiveDeleteQuestionViewModel.NavigationEvent.NavigateToArchiveStorageScreen(ServiceType.TWITTER, "scan")), moves)

        val preferences = ArchivePreferences(ServiceType.TWITTER, setOf(ArchiveStorage.PHONE), DeletePeriod(3, TimePeriod.MONTH))
        review.archivePreferences = preferences
        graph.scope.launch { review.onCtaClicked() }
        graph.idle()
        val dialog = reviewEvents.single() as ArchiveReviewSettingsViewModel.UiEvent.ShowArchiveContentDialog
        assertEquals(graph.context.getString(R.string.archive_continue_tweets), dialog.title)

        graph.scope.launch { review.onArchiveConfirmed() }
        graph.idle()
        assertEquals(ArchiveReviewSettingsViewModel.UiEvent.SaveArchiveSettings(preferences), reviewEvents.last())
    }

    @Test
    fun theChosenPeriodAndStorageAreSavedForTheNextSetUp() {
        val setup = ServiceSetupViewModel(quiet<RecommendationRepository>(), graph.userSettings)
        assertEquals(setOf(ArchiveStorage.PHONE), setup.stateFor(ServiceType.INSTAGRAM).value.storages)

        setup.updatePrefs(ServiceType.INSTAGRAM, null, DeletePeriod(2, TimePeriod.WEEK))
        setup.updateSelection(ServiceType.INSTAGRAM, null, setOf(ArchiveStorage.DELETE_PERMANENTLY), false)
        setup.persistState(ServiceType.INSTAGRAM, null)

        val next = ServiceSetupViewModel(quiet<RecommendationRepository>(), graph.userSettings)
        assertEquals(
            ArchivePreferences(ServiceType.INSTAGRAM, setOf(ArchiveStorage.DELETE_PERMANENTLY), DeletePeriod(2, TimePeriod.WEEK)),
            next.stateFor(ServiceType.INSTAGRAM).value
        )
    }

    @Test
    fun deletingPermanentlyWarnsThatNothingCanBeRecovered() {
        review.archivePreferences = ArchivePreferences(ServiceType.TWITTER, setOf(ArchiveStorage.DELETE_PERMANENTLY), DeletePeriod(1, TimePeriod.YEAR))
        graph.scope.launch { review.onCtaClicked() }
        graph.idle()

        val dialog = reviewEvents.single() as ArchiveReviewSettingsViewModel.UiEvent.ShowDeleteContentDialog
        assertEquals(graph.context.getString(R.string.archive_tweets_no_backup_cannot_be_recovered), dialog.message)
    }

    @Test
    @Config(application = com.dorlalin.App::class, shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
    fun thePeriodPickedIsStoredAndPickedAgainUnderItsLabel() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        fun periodScreen(): ArchiveSelectPeriodFragment {
            host.navController.navigate(R.id.select_archive_period_dest, ArchiveSelectPeriodFragmentArgs(ServiceType.TWITTER, "scan").toBundle())
            AppHost.idle(500)
            return host.childFragmentManager.fragments.last() as ArchiveSelectPeriodFragment
        }

        // 8, then the unit picker's second value
        val screen = periodScreen()
        (screen.binding!!.leftPanel as NumberPicker).value = 8
        val unit = screen.binding!!.rightPanel as NumberPicker
        unit.value = 1
        assertEquals("Months", unit.displayedValues[unit.value])
        ArchiveSetupConfirmAction(screen)()
        AppHost.idle(500)
        assertEquals("8 months", screen.archiveSetupViewModel.stateFor(ServiceType.TWITTER).value.deletePeriod!!.describe(AppHost.context))

        // The screen opened again shows the stored period
        assertEquals(1, (periodScreen().binding!!.rightPanel as NumberPicker).value)
    }

    @Test
    @Config(application = com.dorlalin.App::class, shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
    fun aStoredPeriodInWeeksOpensOnWeeksAndIsSavedAsWeeks() {
        AppHost.prepare()
        AppHost.onboarded()
        (App.AppHelpers.getInjector() as AppComponentImpl).serviceController.get().registerServiceCallback(ServiceType.TWITTER, null, DeletePeriod(2, TimePeriod.WEEK))
        val host = AppHost.launchHome()
        host.navController.navigate(R.id.select_archive_period_dest, ArchiveSelectPeriodFragmentArgs(ServiceType.TWITTER, "scan").toBundle())
        AppHost.idle(500)
        val screen = host.childFragmentManager.fragments.last() as ArchiveSelectPeriodFragment

        val unit = screen.binding!!.rightPanel as NumberPicker
        assertEquals("Weeks", unit.displayedValues[unit.value])
        ArchiveSetupConfirmAction(screen)()
        AppHost.idle(500)
        assertEquals(DeletePeriod(2, TimePeriod.WEEK), screen.archiveSetupViewModel.stateFor(ServiceType.TWITTER).value.deletePeriod)
    }

    @Test
    @Config(application = com.dorlalin.App::class, shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
    fun aStoredMessengerPeriodInWeeksOpensOnWeeks() {
        AppHost.prepare()
        AppHost.onboarded()
        (App.AppHelpers.getInjector() as AppComponentImpl).serviceController.get().registerServiceCallback(ServiceType.FACEBOOK, ServiceApp.FACEBOOK_MESSENGER, DeletePeriod(2, TimePeriod.WEEK))
        val host = AppHost.launchHome()
        host.navController.navigate(R.id.select_messenger_delete_period_dest, MessengerSelectPeriodArgs("scan").toBundle())
        AppHost.idle(500)
        val screen = host.childFragmentManager.fragments.last() as MessengerSelectPeriodFragment

        val unit = screen.binding!!.periodPicker
        assertEquals("Weeks", unit.displayedValues[unit.value])
    }
}

