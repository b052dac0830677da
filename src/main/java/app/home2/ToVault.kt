/*
 * Navigation action to the vault, carrying a service type and an account type that default to
 * NO_OPT and PERSONAL.
 */
package app.home2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToVault(
    val serviceType: ServiceType = ServiceType.NO_OPT,
    val accountType: AccountType = AccountType.PERSONAL
) : NavDirections {

    override val actionId: Int = R.id.to_vault

    /**
     * A new Bundle is built on each read of arguments, taken from the two val fields.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // Each type picks its Bundle call from its own class, and the two types are checked
            // separately, so service_type and account_type may be stored by different methods.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                putParcelable("service_type", this@ToVault.serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                putSerializable("service_type", this@ToVault.serviceType as Serializable)
            }
            // If a type is neither Parcelable nor Serializable, its key is left out and nothing is
            // thrown, unlike in ToCircleIntroScreen.
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                putParcelable("account_type", this@ToVault.accountType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                putSerializable("account_type", this@ToVault.accountType as Serializable)
            }
        }

}
