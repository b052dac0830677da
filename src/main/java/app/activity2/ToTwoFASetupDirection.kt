/*
 * Navigation action to the two-factor setup screen, packing the service type, a fixed analytics
 * source string and the account type into a Bundle. arguments is a getter, so a new Bundle is
 * built on every read. Values are stored as Parcelable or Serializable depending on their declared
 * types. equals and hashCode cover all three properties.
 */
package app.activity2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

class ToTwoFASetupDirection(
    val serviceType: ServiceType,
    val accountType: AccountType
) : NavDirections {
    override val actionId: Int = R.id.toTwoFASetupScreen
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) result.putParcelable(
                "service_type",
                serviceType as Parcelable
            )
            else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) result.putSerializable(
                "service_type",
                serviceType as Serializable
            )
            else throw UnsupportedOperationException(ServiceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            // analyticSource is declared further down, but this getter runs only after
            // construction has finished, so the property is already set here. A stored arguments
            // value initialized in the constructor would read it as null instead.
            result.putString("analyticSource", analyticSource)
            // An account type that implements neither interface is left out of the bundle; only an
            // unsupported service type throws.
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) result.putParcelable(
                "account_type",
                accountType as Parcelable
            )
            else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) result.putSerializable(
                "account_type",
                accountType as Serializable
            )
            return result
        }

    /**
     * Every instance holds the same value, so this property never makes two directions unequal,
     * even though equals and hashCode include it.
     */
    val analyticSource: String = "work2FA"

    override fun toString(): String =
        "ToTwoFASetupScreen(serviceType=$serviceType, analyticSource=$analyticSource, accountType=$accountType)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToTwoFASetupDirection) return false
        if (serviceType != other.serviceType) return false
        if (analyticSource != other.analyticSource) return false
        return accountType == other.accountType
    }

    override fun hashCode(): Int {
        var result = serviceType.hashCode()
        result = result * 31 + analyticSource.hashCode()
        result = result * 31 + accountType.hashCode()
        return result
    }
}
