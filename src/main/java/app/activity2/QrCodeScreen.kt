package app.activity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType

/**
 * Opens the QR scanner of the universal 2FA setup for the given account type.
 */
data class QrCodeScreen(val accountType: AccountType) : NavDirections {
    override val actionId: Int = R.id.toUniversal2FAQRCodeScreen
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("account_type", accountType) }
}
