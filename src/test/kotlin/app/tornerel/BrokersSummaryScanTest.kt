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
class BrokersSummaryScanTest {

    /** J12: the onboarding's scan of an email without leaks that a broker lists goes to the brokers' summary. */
    @Test
    fun theScanOfAnEmailWithoutLeaksThatABrokerListsGoesToTheBrokersSummary() {
        assertEquals(R.id.valleBexSummaryScreen, hostWithEmail("clean.user@example.com").scanFrom(R.id.jalreNexScanningScreen).destination.id)
    }
}
