/*
 * Navigation directions for the to_review_settings action. Each read of arguments creates a new
 * Bundle that holds the service type under "serviceType", the key
 * ArchiveSetupCompletedFragmentArgs.fromBundle reads, plus the analytics source.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToReviewSettingsAction(
    val serviceType: ServiceType,
    val analyticSource: String
) : NavDirections {
    override val actionId = R.id.to_review_settings
    /**
     * Each cast below runs only inside a branch whose runtime isAssignableFrom check has already
     * passed, so the cast warning is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is written
            // with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("serviceType", this.serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("serviceType", this.serviceType as Serializable)
            } else {
                throw UnsupportedOperationException(ServiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("analyticSource", this.analyticSource)
            return result
        }

    /**
     * The name printed is ToReviewSettings, without the Action suffix, followed by both fields.
     */
    override fun toString(): String =
        "ToReviewSettings(serviceType=$serviceType, analyticSource=$analyticSource)"
}
