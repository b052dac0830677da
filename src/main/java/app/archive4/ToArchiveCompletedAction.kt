/*
 * Describes navigation along to_archive_completed with a serviceType and an analyticSource. Both
 * are packed into a Bundle under the same keys that ArchiveReviewSettingsArgs.fromBundle reads.
 * equals and hashCode compare both fields.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

class ToArchiveCompletedAction(val serviceType: ServiceType, val analyticSource: String) :
    NavDirections {

    override val actionId: Int = R.id.to_archive_completed

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {

            // arguments is computed on each access, so every read returns a new Bundle built from
            // the current fields.
            val result = Bundle()

            // The branch depends only on the declared class. Parcelable is tried first, then
            // Serializable, which Kotlin enum classes satisfy through java.lang.Enum. A class
            // implementing neither throws on every access.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("serviceType", this.serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("serviceType", this.serviceType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ServiceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            result.putString("analyticSource", this.analyticSource)

            return result
        }

    override fun toString() =
        "ToArchiveCompleted(serviceType=${serviceType}, analyticSource=$analyticSource)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToArchiveCompletedAction) {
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
        result = 31 * result + analyticSource.hashCode()
        return result
    }
}
