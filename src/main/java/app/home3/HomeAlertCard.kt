/*
 * Picks which home-screen alert card to draw for the given HomeAlertCardType and passes it that
 * card's click and dismiss callbacks. The caller must supply every callback pair, although each
 * composition uses only the pair that matches the type.
 */
package app.home3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeAlertCardType

@Composable
fun HomeAlertCard(
    modifier: Modifier,
    viewState: HomeScreenViewState,
    alertCardType: HomeAlertCardType,
    onIDInsuranceCardClicked: () -> Unit,
    onIDInsuranceCardDismissed: () -> Unit,
    onBoostCoverageCardDismissed: () -> Unit,
    onBoostCoverageCardClicked: () -> Unit,
    onNotificationCardClicked: () -> Unit,
    onNotificationCardDismissed: () -> Unit,
    onWorkSectionCardClicked: () -> Unit,
    onWorkSectionCardDismissed: () -> Unit,
    onFTCCardClicked: () -> Unit,
    onFTCCardDismissed: () -> Unit
) {
    // Any type not listed below falls to the empty else branch, so nothing is drawn and none of
    // the callbacks can fire.
    when (alertCardType) {
        HomeAlertCardType.FTC -> {
            FtcHomeCard(modifier, onFTCCardClicked, onFTCCardDismissed)
        }
        HomeAlertCardType.WORK -> {
            WorkSectionAlertCard(modifier, onWorkSectionCardClicked, onWorkSectionCardDismissed)
        }
        HomeAlertCardType.ENABLE_MONITORING -> {
            NotificationCard(modifier, onNotificationCardClicked, onNotificationCardDismissed)
        }
        HomeAlertCardType.ID_INSURANCE -> {
            // This is the only card that reads the view state, which supplies the formatted
            // insurance price.
            IdInsuranceCard(
                modifier,
                viewState.insuranceFormattedPrice,
                onIDInsuranceCardClicked,
                onIDInsuranceCardDismissed
            )
        }
        HomeAlertCardType.BOOST_COVERAGE -> {
            BoostCoverageCard(modifier, onBoostCoverageCardClicked, onBoostCoverageCardDismissed)
        }
        else -> {
        }
    }
}
