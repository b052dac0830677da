/*
 * Holds the two navigation arguments for the archive delete-question screen, a service type and an
 * analytics source string, and rebuilds them from a Bundle. fromBundle reads service_type first,
 * then analyticSource, and throws as soon as either one is missing or null, so a returned instance
 * always has both set. It uses the same keys that ToArchiveDeleteQuestionAction writes into its
 * arguments.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ArchiveDeleteQuestionFragmentArgs(
    val serviceType: ServiceType,
    val analyticSource: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArchiveDeleteQuestionFragmentArgs {
            // Set before any read so that a Parcelable or Serializable ServiceType stored in the
            // bundle is unmarshalled with this class's loader.
            bundle.classLoader = ArchiveDeleteQuestionFragmentArgs::class.java.classLoader
            val __serviceType: ServiceType?
            if (bundle.containsKey("service_type")) {
                // This is a runtime check on the declared type; an enum ServiceType passes the
                // Serializable test, since every Java enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    // A value of another type under this key throws ClassCastException here, while
                    // a stored null passes and is rejected below.
                    __serviceType = bundle.get("service_type") as ServiceType?
                } else {
                    throw UnsupportedOperationException(ServiceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"service_type\" is missing and does not have an android:defaultValue")
            }
            if (__serviceType == null) {
                throw IllegalArgumentException("Argument \"service_type\" is marked as non-null but was passed a null value.")
            }
            val __analyticSource : String?
            if (bundle.containsKey("analyticSource")) {
                // getString gives null for a stored null, and the next check turns that into an
                // exception with a message that differs from the missing-key case.
                __analyticSource = bundle.getString("analyticSource")
                if (__analyticSource == null) {
                    throw IllegalArgumentException("Argument \"analyticSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"analyticSource\" is missing and does not have an android:defaultValue")
            }
            return ArchiveDeleteQuestionFragmentArgs(__serviceType, __analyticSource)
        }
    }

    override fun toString(): String =
        "ArchiveDeleteQuestionFragmentArgs(serviceType=$serviceType, analyticSource=$analyticSource)"

}
