/*
 * Describes navigation to the to_select_archive_period action, storing the service type and an
 * analytics source that defaults to home.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToSelectArchivePeriod(
  val serviceType: ServiceType,
  val analyticSource: String = "home"
) : NavDirections {
  override val actionId: Int = R.id.to_select_archive_period

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      return Bundle().apply {
        // The service type must be Parcelable or Serializable (an enum counts as Serializable);
        // otherwise reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
          putParcelable("service_type", this@ToSelectArchivePeriod.serviceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
          putSerializable("service_type", this@ToSelectArchivePeriod.serviceType as Serializable)
        } else {
          throw UnsupportedOperationException(ServiceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The home default applies whenever the caller omits the source.
        putString("analyticSource", this@ToSelectArchivePeriod.analyticSource)
      }
    }
}
