package app.home.navigation

import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens `EnterJalreNexEmail` as dialog fragment.
 *
 * @homeFragment instance of [HomeV4Fragment].
 */
class OpenEnterJalreNexEmail(private val homeFragment: HomeV4Fragment) : () -> Unit {

    override fun invoke() {
        val startDestination = TabletStartDestination.ENTER_DATA_BREACH_EMAIL
        val args = bundleOf()
        // The tag "riskOnBoardingFlow" differs from the Home-prefixed tags. Phones use
        // OpenEnterJalreNexEmailOnPhone, which throws.
        homeFragment.showTabletDialog(startDestination, args, "riskOnBoardingFlow")
    }
}
