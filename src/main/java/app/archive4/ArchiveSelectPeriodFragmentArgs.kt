/*
 * Carries the service type and analytics source for the archive period-selection screen and
 * converts them in both directions with a Bundle. toBundle writes them under service_type and
 * analyticSource, and fromBundle reads the same keys back, so the output of toBundle is valid
 * input for fromBundle. Both directions throw UnsupportedOperationException if ServiceType is
 * neither Parcelable nor Serializable. fromBundle also throws IllegalArgumentException for a
 * missing or null value.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ArchiveSelectPeriodFragmentArgs(
    val serviceType: ServiceType,
    val analyticSource: String
) : NavArgs {
    /**
     * Each cast runs only after its matching isAssignableFrom check passes, which is why the
     * never-succeeds warning is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both is stored as Parcelable,
        // while a plain enum ServiceType takes the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
            result.putParcelable("service_type", this.serviceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
            result.putSerializable("service_type", this.serviceType as Serializable)
        } else {
            throw UnsupportedOperationException(ServiceType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // No null check is needed because the property is a non-null String.
        result.putString("analyticSource", this.analyticSource)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArchiveSelectPeriodFragmentArgs {
            // Set before any read so that custom values in the bundle unmarshal with this class's
            // loader.
            bundle.classLoader = ArchiveSelectPeriodFragmentArgs::class.java.classLoader
            val __serviceType : ServiceType?
            if (bundle.containsKey("service_type")) {
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    __serviceType =  bundle.get("service_type") as ServiceType?
                } else {
                    throw UnsupportedOperationException(ServiceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a stored null fail with different messages, which tells the
                // two cases apart in a crash.
                throw IllegalArgumentException("Required argument \"service_type\" is missing and does not have an android:defaultValue")
            }
            if (__serviceType == null) {
                throw IllegalArgumentException("Argument \"service_type\" is marked as non-null but was passed a null value.")
            }
            val __analyticSource : String?
            if (bundle.containsKey("analyticSource")) {
                // A stored null reads back as null here and is rejected just below.
                __analyticSource = bundle.getString("analyticSource")
                if (__analyticSource == null) {
                    throw IllegalArgumentException("Argument \"analyticSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"analyticSource\" is missing and does not have an android:defaultValue")
            }
            return ArchiveSelectPeriodFragmentArgs(__serviceType, __analyticSource)
        }
    }

    override fun toString(): String =
        "ArchiveSelectPeriodFragmentArgs(serviceType=$serviceType, analyticSource=$analyticSource)"

}
