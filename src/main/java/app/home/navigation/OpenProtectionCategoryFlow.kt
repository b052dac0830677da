package app.home.navigation

import app.home2.ToProtectionCategory
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Routes to the protection category screen by using [NavStackOptions].
 *
 * @property category Protection category to be displayed on the screen.
 * @property accountType the Account type.
 * @property homeFragment instance of [HomeV4Fragment].
 */
class OpenProtectionCategoryFlow(
    private val category: ProtectionCategory,
    private val accountType: AccountType,
    private val homeFragment: HomeV4Fragment,
) : () -> Unit {

    override fun invoke() {
        // Category and account type go in as direction arguments, not as the enum keys the tablet
        // dialog builds.
        val directions = ToProtectionCategory(category, accountType)
        // This is the same tag as OpenProtectionCategory's dialog, so both paths share one tag
        // name.
        val options = NavStackOptions("HomeToProtectionCategory", true)
        homeFragment.navigate(directions, navStackOptions = options)
    }
}
