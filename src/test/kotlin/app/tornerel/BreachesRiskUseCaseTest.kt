package app.tornerel

import app.di.AppComponentImpl
import com.dorlalin.R
import app.interactor.execute
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.onboarding.v2.TitleScreenItem
import com.dorlalin.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** The onboarding's breach check, as the App builds it, runs the lookup through the script engine and gives the email's breaches
 *  (its data-broker scan asks the brokers' sites, shown as the start shows them). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class BreachesRiskUseCaseTest {

    @Test
    fun anEmailWithLeaksGetsItsBreachesAndOneWithoutNone() {
        AppHost.prepare()
        val useCase = (App.AppHelpers.getInjector() as AppComponentImpl).breachesRiskUseCase.get()
        fun check(email: String) = GlobalScope.async(Dispatchers.Main) { useCase.execute(BreachesRiskUseCase.Params(email)) }.let {
            val deadline = System.currentTimeMillis() + 10_000
            while (!it.isCompleted && System.currentTimeMillis() < deadline) AppHost.idle(100)
            it.getCompleted()
        }

        assertEquals(listOf("Example Forum", "Example Shop"), check("leaked.user@example.com").breaches.map { it.title }.sorted())
        assertEquals(0, check("clean.user@example.com").breachesCount)
    }

    /** The risk flow's summary screen counts what the scan of the entered email found. */
    @Test
    fun theSummaryScreenShowsTheScannedEmailsCount() {
        AppHost.prepare()
        val injector = App.AppHelpers.getInjector() as AppComponentImpl
        injector.riskModelPreferences.get().saveInput(InputItem(id = "email", text = "leaked.user@example.com"))
        val model = GlobalScope.async(Dispatchers.Main) { injector.riskFactorScreenBuilder.get().getScreenModel(null, "riskBreachesSummary") }.let {
            val deadline = System.currentTimeMillis() + 10_000
            while (!it.isCompleted && System.currentTimeMillis() < deadline) AppHost.idle(100)
            it.getCompleted()!!
        }

        assertEquals("Found data leaks: 2", (model.screenItems.first() as TitleScreenItem).subtitleLabel)
    }

    /** The onboarding's scan of an email without leaks that no broker lists goes to no breaches. */
    @Test
    fun theScanOfAnEmailWithoutLeaksGoesToNoBreaches() {
        assertEquals(R.id.noBreachesScreen, hostWithEmail("mira.santos@example.com").scanFrom(R.id.jalreNexScanningScreen).destination.id)
    }
}
