/*
 * Rebuilds a required ServiceType and a required analytics source string from a Bundle. The
 * service type is read under the key "serviceType", which matches what ToReviewSettingsAction
 * writes, not the "service_type" key used by ArchiveSelectStorageFragmentArgs. A missing key or a
 * null value for either argument throws IllegalArgumentException, and there is no fallback value.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ArchiveSetupCompletedFragmentArgs(
    val serviceType: ServiceType,
    val analyticSource: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArchiveSetupCompletedFragmentArgs {
            // This must be set before the first read so that a custom ServiceType class inside the
            // bundle can be resolved with this class's class loader when the bundle unpacks.
            bundle.classLoader = ArchiveSetupCompletedFragmentArgs::class.java.classLoader
            val serviceType : ServiceType?
            if (bundle.containsKey("serviceType")) {
                // The interface check runs first, so a type that is neither Parcelable nor
                // Serializable throws UnsupportedOperationException whatever value is stored. Enum
                // types pass, because Java enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    // If the value stored under this key is not a ServiceType, the cast throws
                    // ClassCastException.
                    serviceType = bundle.get("serviceType") as ServiceType?
                } else {
                    throw UnsupportedOperationException(ServiceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (serviceType == null) {
                    throw IllegalArgumentException("Argument \"serviceType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"serviceType\" is missing and does not have an android:defaultValue")
            }
            val analyticSource : String?
            if (bundle.containsKey("analyticSource")) {
                // A stored null and a value that is not a String both come back as null here, and
                // both then fail below.
                analyticSource = bundle.getString("analyticSource")
                if (analyticSource == null) {
                    throw IllegalArgumentException("Argument \"analyticSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"analyticSource\" is missing and does not have an android:defaultValue")
            }
            return ArchiveSetupCompletedFragmentArgs(serviceType, analyticSource)
        }
    }
}
