package app.scan.navigation

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.util.Calendar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import riskfactor.ToScanAction
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import stubs.sites.ServiceSites
import testsupport.AppHost

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class ArchiveCardIgnoreTest {

    private fun shown(text: String) = AppHost.windows().any { root ->
        AppHost.views(root).any { it is TextView && it.text?.toString() == text }
    }

    /** Opens the Twitter checkup from My privacy; the app's nav host. */
    private fun openTwitterCheckup(): NavHostFragment {
        // Ann is signed in on Twitter's site, so its login page connects her account at once.
        ServiceSites.twitter.signIn("ann@example.com", "secret")
        val host = AppHost.launchHome()
        AppHost.idle(1000)
        AppHost.scroll(300f)
        AppHost.idle(300)
        AppHost.tap(AppHost.context.getString(R.string.my_privacy_title))
        AppHost.idle(1500)
        AppHost.tap(AppHost.context.getString(R.string.online_tracking_twitter_disconnected_cta))
        AppHost.idle(3000)
        return host
    }

    /** The Twitter checkup's archive card is ignored through its ignore dialog, and then shows under the ignored tab. */
    @Test
    fun theArchiveCardsIgnoreAsksFirstAndMovesItToTheIgnoredTab() {
        AppHost.prepare()
        AppHost.onboarded()
        openTwitterCheckup()

        // The archive card comes first.
        AppHost.tap(AppHost.context.getString(R.string.item_recommendation_ignore_button_text_do_nothing))
        AppHost.idle(500)
        assertTrue(shown(AppHost.context.getString(R.string.dialog_twitter_archive_ignore_title)))
        AppHost.tap(AppHost.context.getString(R.string.dialog_button_ignore_advice))
        AppHost.idle(1000)

        AppHost.tap(AppHost.context.getString(R.string.checkup_tab_ignored) + " (1)")
        AppHost.idle(1000)
        assertTrue(shown(AppHost.context.getString(R.string.twitter_recommendation_archive_title)))
    }

    /** In the goal flow's mode: the Twitter archive's title names the year of her newest tweet. */
    @Test
    fun theRiskScansTweetTitleNamesTheYearOfTheNewestTweet() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = openTwitterCheckup()

        host.navController.navigate(ToScanAction(ServiceType.TWITTER, ConnectedServiceFromView.RISK_ONBOARDING,
            null, null, "risk", null, null, null, AccountType.PERSONAL))
        AppHost.idle(3000)
        // Two tweets from last year and one of today: the newest gives this year.
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        assertTrue(shown(AppHost.context.resources.getQuantityString(R.plurals.risk_twitter_scan_title, 3, 3, year)))
    }
}
