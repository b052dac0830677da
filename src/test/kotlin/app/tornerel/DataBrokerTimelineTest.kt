package app.tornerel

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorlalin.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class DataBrokerTimelineTest {

    /** The onboarding's data-broker timeline shows what the brokers list for the email. */
    @Test
    fun theDataBrokerTimelineShowsTheBrokersListing() {
        hostWithEmail("clean.user@example.com").navController.navigate(R.id.valleBexTimelineScreen)
        fun texts() = AppHost.windows().flatMap { AppHost.composeNodes(it).toList() }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        val deadline = System.currentTimeMillis() + 10_000
        while ("Data brokers company selling your personal data: 1" !in texts() && System.currentTimeMillis() < deadline) AppHost.idle(200)
        assertTrue(texts().toString(), "Data brokers company selling your personal data: 1" in texts())
    }
}
