package app.home.navigation

import android.os.Bundle
import app.cards2.showTabletDialog
import app.chat.text.putEnum
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the protection category screen as a tablet dialog.
 *
 * @property category Protection category to be displayed on the screen.
 * @property accountType The account type.
 * @property homeFragment instance of [HomeV4Fragment].
 */
class OpenProtectionCategory(
    private val category: ProtectionCategory,
    private val accountType: AccountType,
    private val homeFragment: HomeV4Fragment
) : () -> Unit {

    override fun invoke() {
        val startDestination = TabletStartDestination.PROTECTION_CATEGORY
        val args = Bundle().apply {
            // Keys are the KClass string of each enum type, which includes its qualified name, so
            // renaming or moving either class changes the key.
            putEnum(ProtectionCategory::class.toString(), category)
            putEnum(AccountType::class.toString(), accountType)
        }
        // The tag is shared with OpenProtectionCategoryFlow.
        homeFragment.showTabletDialog(startDestination, args, "HomeToProtectionCategory")
    }
}
