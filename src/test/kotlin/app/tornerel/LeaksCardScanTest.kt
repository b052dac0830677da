package app.tornerel

import app.di.AppComponentImpl
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import com.dorlalin.R
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.item.RiskFactorFlowType
import org.junit.Assert.assertTrue
import riskfactor.ToRiskFactorScreenAction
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class LeaksCardScanTest {

    /** J22: the scan opens the leaks card of an email with leaks as invited from the onboarding. */
    @Test
    fun theScanOpensTheLeaksCardInvitedFromTheOnboarding() {
        val leaksCard = hostWithEmail("leaked.user@example.com").scanFrom(R.id.jalreNexScanningScreen)
        assertEquals(R.id.leaksCardScreen, leaksCard.destination.id)
        assertEquals("onboarding", leaksCard.arguments?.getString("invitedFrom"))
    }
}
