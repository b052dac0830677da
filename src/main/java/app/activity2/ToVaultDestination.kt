/*
 * Describes navigation to the vault destination with a service type and an account type, which
 * default to NO_OPT and PERSONAL. The navigation component reads actionId and arguments to carry
 * out the move. arguments builds a fresh Bundle on every read. Equality compares values, so two
 * instances holding the same pair are equal and share a hash.
 */
package app.activity2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

class ToVaultDestination(
    serviceType: ServiceType = ServiceType.NO_OPT,
    accountType: AccountType = AccountType.PERSONAL,
) : NavDirections {
    override val actionId: Int
    val serviceType: ServiceType
    val accountType: AccountType

    init {
        actionId = R.id.to_vault
        this.serviceType = serviceType
        this.accountType = accountType
    }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The checks look only at the declared classes, so every call takes the same branch.
            // If a type is neither Parcelable nor Serializable, its key is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("service_type", serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("service_type", serviceType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putParcelable("account_type", accountType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putSerializable("account_type", accountType as Serializable)
            }
            return result
        }

    override fun toString(): String =
        StringBuilder("ToVault").append("(")
            .append("serviceType=")
            .append(serviceType).append(", ")
            .append("accountType=")
            .append(accountType).append(")")
            .toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToVaultDestination) {
            return false
        }
        if (serviceType != other.serviceType) {
            return false
        }
        if (accountType != other.accountType) {
            return false
        }
        return true
    }

    /**
     * Mixes both fields with the usual 31 multiplier so the hash agrees with equals. For example,
     * hashes 3 and 5 give 31*3+5 = 98.
     */
    override fun hashCode(): Int {
        var result = serviceType.hashCode()
        result = 31 * result + accountType.hashCode()
        return result
    }
}
