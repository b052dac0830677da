package app.briefing3

import app.di.AppComponentImpl
import app.factory.WeeklyBriefingService
import com.dorlalin.App
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.item.Index
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class WeeklyBriefingOfferTest {

    /** The week's briefing is offered until the user has gone through it, then not again that week. */
    @Test
    fun aCompletedBriefingIsNotOfferedAgainInTheSameWeek() = runBlocking {
        AppHost.prepare()
        val injector = App.AppHelpers.getInjector() as AppComponentImpl
        val boosters = injector.boosterRepository.get()
        // A week whose briefing the user has not seen yet (the app's first start marks its own week's as seen).
        injector.weeklyBriefingService.get()
        val week = WeeklyBriefingService.WeekKeys.weekKey(WeeklyBriefingService.getCurrentWeekRange().weekRange)
        injector.sharedPreferences.get().edit().remove(WeeklyBriefingService.WeekKeys.seenKey(week)).commit()
        assertEquals(BoosterId.WEEKLY_REPORT_V1, boosters.getNextActiveBooster(BoosterId.PUSH_NOTIFICATION_BOOSTER_V1))

        // The last brief's Next (BriefingFragment) ends the briefing.
        val briefing = injector.briefViewModelCreators.getValue(BriefingViewModel::class.java).get() as BriefingViewModel
        briefing.initState(BriefingViewModel.Args(Index(0), true))
        briefing.moveToNextScreenOrClose()
        AppHost.idle(1500)

        assertNull(boosters.getNextActiveBooster(BoosterId.PUSH_NOTIFICATION_BOOSTER_V1))
    }
}
