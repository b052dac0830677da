/*
 * Composable that renders the referral bonus detail screen from the view state with the fragment's
 * view model, passing a callback that pops back to the root with a result.
 */
package referral2

import androidx.compose.runtime.Composable
import com.dorlalin.ui.referral.ReferralBonusFragment
import app.detail.DetailContent
import app.nav.popBackStackWithResultRoot
import referral.ReferralBonusViewState

@Composable
internal fun ReferralBonusContent(viewState: ReferralBonusViewState, fragment: ReferralBonusFragment) {
    val viewModel = fragment.viewModel

    DetailContent(viewState, viewModel) {
        fragment.popBackStackWithResultRoot()
    }
}
