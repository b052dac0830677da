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
class DataBrokerTimelineTest {

    /** J12: the onboarding's data-broker timeline shows what the brokers list for the email. */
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
