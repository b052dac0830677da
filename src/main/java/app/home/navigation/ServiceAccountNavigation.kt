/*
 * Opens the vault for a given account type, building ToVault directions from a service type and
 * that account type, then navigating without stack options.
 */
package app.home.navigation

import app.home2.ToVault
import app.nav.navigate
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.home.HomeV4Fragment

class ServiceAccountNavigation(
    private val accountType: AccountType,
    private val fragment: HomeV4Fragment,
) : () -> Unit {

    private val serviceType: ServiceType? = null

    override fun invoke() {
        // A null serviceType falls back to ServiceType.NO_OPT, and because the val is initialised
        // to null, NO_OPT is what gets passed.
        val navDirections = ToVault(
            serviceType ?: ServiceType.NO_OPT,
            accountType
        )
        fragment.navigate(
            directions = navDirections
        )
    }
}
