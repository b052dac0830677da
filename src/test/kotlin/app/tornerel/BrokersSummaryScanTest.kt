package app.tornerel

import com.dorlalin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class BrokersSummaryScanTest {

    /** The onboarding's scan of an email without leaks that a broker lists goes to the brokers' summary. */
    @Test
    fun theScanOfAnEmailWithoutLeaksThatABrokerListsGoesToTheBrokersSummary() {
        assertEquals(R.id.valleBexSummaryScreen, hostWithEmail("clean.user@example.com").scanFrom(R.id.jalreNexScanningScreen).destination.id)
    }
}
