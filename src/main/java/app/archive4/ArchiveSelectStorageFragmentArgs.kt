/*
 * Rebuilds two required navigation arguments, a ServiceType and an analytics source string, from a
 * Bundle. fromBundle reads the key "service_type", which is the key ToArchiveStorageAction writes,
 * and the key "analyticSource". A missing or null value for either one ends in an
 * IllegalArgumentException, because neither argument has a default. As a data class, two instances
 * are equal when both fields match.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ArchiveSelectStorageFragmentArgs(
    val serviceType: ServiceType,
    val analyticSource: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArchiveSelectStorageFragmentArgs {
            // This is set before any value is read, so a Parcelable or Serializable ServiceType
            // stored in the bundle is loaded with this class's class loader when the bundle
            // unpacks.
            bundle.classLoader = ArchiveSelectStorageFragmentArgs::class.java.classLoader
            val serviceType : ServiceType?
            if (bundle.containsKey("service_type")) {
                // The type check comes before the null check, so a ServiceType that is neither
                // Parcelable nor Serializable fails with UnsupportedOperationException even when
                // the stored value is null. Java enums are Serializable, so an enum type passes.
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    // If the value stored under this key has another type, the cast throws
                    // ClassCastException.
                    serviceType = bundle.get("service_type") as ServiceType?
                } else {
                    throw UnsupportedOperationException(ServiceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (serviceType == null) {
                    throw IllegalArgumentException("Argument \"service_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"service_type\" is missing and does not have an android:defaultValue")
            }
            val analyticSource : String?
            if (bundle.containsKey("analyticSource")) {
                // getString returns null both for a stored null and for a value that is not a
                // String, so both cases reach the exception below.
                analyticSource = bundle.getString("analyticSource")
                if (analyticSource == null) {
                    throw IllegalArgumentException("Argument \"analyticSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"analyticSource\" is missing and does not have an android:defaultValue")
            }
            return ArchiveSelectStorageFragmentArgs(serviceType, analyticSource)
        }
    }
}
