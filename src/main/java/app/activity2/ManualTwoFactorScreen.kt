package app.activity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType

/**
 * Opens the manual 2FA entry screen: serviceType is its step ("account2FAType" asks for the
 * nickname, "code2FAType" for the secret), account the nickname already chosen.
 */
data class ManualTwoFactorScreen(
    val serviceType: String?,
    val account: String?,
    val accountType: AccountType
) : NavDirections {
    override val actionId: Int = R.id.toVelreVanManualScreen
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("type", serviceType)
            putString("account", account)
            putSerializable("account_type", accountType)
        }
}
