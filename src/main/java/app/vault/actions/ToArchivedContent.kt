/*
 * Describes a navigation action to R.id.to_archived_content that carries a required service type
 * under "service_type".
 */
package app.vault.actions

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToArchivedContent(
    val serviceType: ServiceType
) : androidx.navigation.NavDirections {
  override val actionId: Int get() = R.id.to_archived_content

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    // An enum ServiceType takes the Serializable branch. A type that is neither Parcelable nor
    // Serializable makes every read of arguments throw UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
      result.putParcelable("service_type", this.serviceType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
      result.putSerializable("service_type", this.serviceType as Serializable)
    } else {
      throw UnsupportedOperationException(ServiceType::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
