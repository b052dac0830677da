/*
 * Rebuilds two required navigation arguments, serviceType and analyticSource, from a Bundle, and
 * fails fast when either key is absent or holds null. fromBundle is the only way in from a Bundle.
 * equals and hashCode compare both fields, so instances built from equal bundles are
 * interchangeable.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

class ArchiveReviewSettingsArgs(val serviceType: ServiceType, val analyticSource: String) :
    NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ArchiveReviewSettingsArgs {

            // Set before any read so that a Parcelable serviceType is unmarshalled with this
            // class's loader rather than the Bundle's default one.
            bundle.classLoader = ArchiveReviewSettingsArgs::class.java.classLoader

            val serviceType = if (bundle.containsKey("serviceType")) {
                // The check is on the declared class, not on the stored value, so it gives the
                // same answer on every call. A value of another type under the key fails at the
                // cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ServiceType::class.java)
                ) {
                    bundle["serviceType"] as ServiceType?
                } else {
                    throw UnsupportedOperationException(
                        ServiceType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"serviceType\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null passes containsKey, so this second check is
            // what rejects it, also with IllegalArgumentException.
            requireNotNull(serviceType) { "Argument \"serviceType\" is marked as non-null but was passed a null value." }

            val analyticSource = if (bundle.containsKey("analyticSource")) {
                bundle.getString("analyticSource")
            } else {
                throw IllegalArgumentException("Required argument \"analyticSource\" is missing and does not have an android:defaultValue")
            }
            requireNotNull(analyticSource) { "Argument \"analyticSource\" is marked as non-null but was passed a null value." }

            return ArchiveReviewSettingsArgs(serviceType = serviceType, analyticSource = analyticSource)
        }
    }

    override fun toString() =
        "ArchiveReviewSettingsFragmentArgs(" +
                "serviceType=${serviceType}, " +
                "analyticSource=$analyticSource)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArchiveReviewSettingsArgs) {
            return false
        }
        if (serviceType != other.serviceType) {
            return false
        }
        if (analyticSource != other.analyticSource) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = serviceType.hashCode()
        // With field hashes h1 and h2 the result is 31 * h1 + h2, built from the same two fields
        // that equals compares.
        result = 31 * result + analyticSource.hashCode()
        return result
    }
}
