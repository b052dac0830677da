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
class LeaksCardScanTest {

    /** The scan opens the leaks card of an email with leaks as invited from the onboarding. */
    @Test
    fun theScanOpensTheLeaksCardInvitedFromTheOnboarding() {
        val leaksCard = hostWithEmail("leaked.user@example.com").scanFrom(R.id.jalreNexScanningScreen)
        assertEquals(R.id.leaksCardScreen, leaksCard.destination.id)
        assertEquals("onboarding", leaksCard.arguments?.getString("invitedFrom"))
    }
}
