/*
 * Shows the vault as a tablet dialog when invoked, with the account type stored in the arguments.
 */
package app.home.navigation

import android.os.Bundle
import app.cards2.showTabletDialog
import app.chat.text.putEnum
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the vault as a tablet dialog.
 */
class OpenVault(
    private val accountType: AccountType,
    private val homeFragment: HomeV4Fragment,
) : () -> Unit {


    /**
     * Fixed at null, so the service type entry is never added to the bundle.
     */
    private val serviceType: ServiceType? = null

    override fun invoke() {
        val startDestination = TabletStartDestination.VAULT
        val args = Bundle().apply {
            // The check runs on every call but is never true while the field stays null.
            if (serviceType != null) {
                putEnum(ServiceType::class.toString(), serviceType)
            }

            // The key is the string form of the AccountType class, so the vault must read it with
            // that same key.
            putEnum(AccountType::class.toString(), accountType)


        }

        homeFragment.showTabletDialog(startDestination, args)

    }
}
