/*
 * Describes navigation along the to_archive_delete_question action, carrying a service type and an
 * analytics source. The arguments getter builds a fresh Bundle on every read. It stores the
 * service type under service_type and the source under analyticSource, the keys that
 * ArchiveDeleteQuestionFragmentArgs.fromBundle reads.
 */
package app.archive4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToArchiveDeleteQuestionAction(
    val serviceType: ServiceType,
    val analyticSource: String
) : NavDirections {
    override val actionId: Int = R.id.to_archive_delete_question

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable; a type that is neither makes every read
            // of arguments throw.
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

    override fun toString(): String =
        "ToArchiveDeleteQuestion(serviceType=$serviceType, analyticSource=$analyticSource)"

}
