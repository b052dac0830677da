/*
 * Navigation action to the two-factor "enabled" screen, carrying service type, account type and a
 * newly-enabled flag. arguments builds a new Bundle on every read, and each enum or object value
 * is stored as Parcelable or Serializable depending on which interface its declared type
 * implements. equals and hashCode use all three fields, so two directions built from equal values
 * count as the same.
 */
package app.activity2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

class ToTwoFAEnabledDirection(
    val accountType: AccountType,
    val serviceType: ServiceType,
    val newlyEnabled: Boolean
) : NavDirections {
    override val actionId: Int = R.id.toTwoFAEnabledScreen
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses the declared class, not the runtime value, and Parcelable is tried
            // first, so a type implementing both is stored as Parcelable. If neither applies,
            // reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("service_type", serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("service_type", serviceType as Serializable)
            } else {
                throw UnsupportedOperationException(ServiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the service type, an account type that implements neither interface is left
            // out of the bundle without an error.
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putParcelable("account_type", accountType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putSerializable("account_type", accountType as Serializable)
            }
            result.putBoolean("newly_enabled", this.newlyEnabled)
            return result
        }

    override fun toString(): String =
        "ToTwoFAEnabledScreen(serviceType=$serviceType, accountType=$accountType, newlyEnabled=$newlyEnabled)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToTwoFAEnabledDirection) return false
        if (serviceType != other.serviceType) return false
        if (accountType != other.accountType) return false
        return newlyEnabled == other.newlyEnabled
    }

    override fun hashCode(): Int {
        var result = serviceType.hashCode()
        result = result * 31 + accountType.hashCode()
        // The flag adds 1 or 0 after the running hash is multiplied by 31, so two instances that
        // differ only in newlyEnabled get hashes exactly 1 apart.
        result = result * 31 + (if (newlyEnabled) 1 else 0)
        return result
    }
}
