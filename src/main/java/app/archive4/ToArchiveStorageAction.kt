/*
 * Navigation directions for the to_archive_storage action, carrying a ServiceType and an analytics
 * source. Every read of arguments builds a new Bundle. The service type goes under "service_type",
 * the key that ArchiveSelectStorageFragmentArgs.fromBundle reads.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToArchiveStorageAction(
    val serviceType: ServiceType,
    val analyticSource: String
) : NavDirections {
    override val actionId = R.id.to_archive_storage
    /**
     * The casts below run only after isAssignableFrom has confirmed the interface at runtime, so
     * the type checker's cast warning is silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // If the type implements both interfaces, Parcelable is used; it is stored as
            // Serializable only when it is not Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("service_type", this.serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("service_type", this.serviceType as Serializable)
            } else {
                throw UnsupportedOperationException(ServiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("analyticSource", this.analyticSource)
            return result
        }

    /**
     * The output drops the Action suffix, for example ToArchiveStorage(serviceType=X,
     * analyticSource=Y).
     */
    override fun toString(): String =
        "ToArchiveStorage(serviceType=$serviceType, analyticSource=$analyticSource)"
}
