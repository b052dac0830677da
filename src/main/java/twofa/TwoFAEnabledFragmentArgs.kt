/*
 * Typed arguments for the two-factor enabled screen, rebuilt from a navigation Bundle by
 * fromBundle. service_type is required and must be non-null. account_type falls back to PERSONAL
 * and newly_enabled falls back to false when their keys are absent. A missing required key, a null
 * value or an unsupported type ends parsing with an exception instead of returning partial
 * arguments.
 */
package twofa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

public data class TwoFAEnabledFragmentArgs(
    public val accountType: AccountType,
    public val serviceType: ServiceType,
    public val newlyEnabled: Boolean
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TwoFAEnabledFragmentArgs {
            var newlyEnabled: Boolean
            // The class loader is set before any read so the bundle can rebuild the app's own
            // types.
            if (bundle.apply { classLoader = TwoFAEnabledFragmentArgs::class.java.classLoader }.containsKey("service_type")) {
                val serviceType: ServiceType?
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    // A value of another type under this key makes the cast throw
                    // ClassCastException.
                    serviceType = bundle.get("service_type") as ServiceType?
                } else {
                    throw UnsupportedOperationException(ServiceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (serviceType == null) {
                    throw IllegalArgumentException("Argument \"service_type\" is marked as non-null but was passed a null value.")
                }
                val accountType: AccountType
                if (bundle.containsKey("account_type")) {
                    if (Parcelable::class.java.isAssignableFrom(AccountType::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                        // A key that is present with a null value throws, whereas an absent key
                        // gets the default below. For example, a bundle holding only service_type
                        // yields PERSONAL and newlyEnabled false.
                        accountType = bundle.get("account_type") as AccountType?
                            ?: throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(AccountType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    accountType = AccountType.PERSONAL
                }
                if (bundle.containsKey("newly_enabled")) {
                    newlyEnabled = bundle.getBoolean("newly_enabled")
                } else {
                    newlyEnabled = false
                }
                return TwoFAEnabledFragmentArgs(accountType, serviceType, newlyEnabled)
            }
            throw IllegalArgumentException("Required argument \"service_type\" is missing and does not have an android:defaultValue")
        }
    }

    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("TwoFAEnabledFragmentArgs")
        sb.append("(")
        sb.append("serviceType=")
        sb.append(serviceType)
        sb.append(", ")
        sb.append("accountType=")
        sb.append(accountType)
        sb.append(", ")
        sb.append("newlyEnabled=")
        sb.append(newlyEnabled)
        sb.append(")")
        return sb.toString()
    }

    /**
     * Hashes serviceType first, then accountType, then newlyEnabled as 1 or 0, multiplying by 31
     * between fields. Equals stays the data-class one over all three properties.
     */
    public override fun hashCode(): Int {
        var result = serviceType.hashCode()
        result = result * 31 + accountType.hashCode()
        result = result * 31 + if (newlyEnabled) 1 else 0
        return result
    }
}
