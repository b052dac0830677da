/*
 * Describes navigation along the to_archive_review action, carrying a service type and an
 * analytics source. Each read of arguments builds a new Bundle, with the service type under the
 * key serviceType and the source under analyticSource, so any reader must use those exact keys.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToArchiveReviewAction(
    val serviceType: ServiceType,
    val analyticSource: String
) : NavDirections {
    override val actionId: Int = R.id.to_archive_review

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // Parcelable wins over Serializable when both apply; if neither does, reading
            // arguments throws UnsupportedOperationException.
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

    override fun toString(): String =
        "ToArchiveReview(serviceType=$serviceType, analyticSource=$analyticSource)"

}
