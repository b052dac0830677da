/*
 * Typed arguments for the two-factor setup screen, rebuilt from a navigation Bundle by fromBundle.
 * service_type must be present and non-null. analyticSource becomes null when absent. account_type
 * defaults to PERSONAL when absent but throws when present as null. Parsing checks each argument's
 * type before reading it and fails with an exception instead of returning partial arguments.
 */
package twofa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

public data class TwoFASetupFragmentArgs(
    public val serviceType: ServiceType,
    public val analyticSource: String?,
    public val accountType: AccountType
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TwoFASetupFragmentArgs {
            var analyticSource: String?
            if (bundle.apply { classLoader = TwoFASetupFragmentArgs::class.java.classLoader }.containsKey("service_type")) {
                val serviceType: ServiceType?
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    serviceType = bundle.get("service_type") as ServiceType?
                } else {
                    throw UnsupportedOperationException(ServiceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (serviceType == null) {
                    throw IllegalArgumentException("Argument \"service_type\" is marked as non-null but was passed a null value.")
                }
                // Unlike the other keys, this one is camelCase, so senders must write exactly
                // analyticSource. A present key holding null also gives null.
                if (bundle.containsKey("analyticSource")) {
                    analyticSource = bundle.getString("analyticSource")
                } else {
                    analyticSource = null
                }
                val accountType: AccountType
                if (bundle.containsKey("account_type")) {
                    if (Parcelable::class.java.isAssignableFrom(AccountType::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                        accountType = bundle.get("account_type") as AccountType?
                            ?: throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(AccountType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    accountType = AccountType.PERSONAL
                }
                return TwoFASetupFragmentArgs(serviceType = serviceType,
                    analyticSource = analyticSource, accountType = accountType)
            }
            // Reached only when service_type is absent, since it has no default, unlike
            // account_type.
            throw IllegalArgumentException("Required argument \"service_type\" is missing and does not have an android:defaultValue")
        }
    }

    /**
     * Lists the fields in constructor order, while equals and hashCode stay the generated
     * data-class ones.
     */
    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("TwoFASetupFragmentArgs")
        sb.append("(")
        sb.append("serviceType=")
        sb.append(serviceType)
        sb.append(", ")
        sb.append("analyticSource=")
        sb.append(analyticSource)
        sb.append(", ")
        sb.append("accountType=")
        sb.append(accountType)
        sb.append(")")
        return sb.toString()
    }
}
