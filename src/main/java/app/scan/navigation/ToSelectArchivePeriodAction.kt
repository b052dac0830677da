/*
 * Navigation directions for the to_select_archive_period action. It carries a service type and an
 * analytic source, and both go into the arguments bundle and into equality and hashing.
 */
package app.scan.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

public class ToSelectArchivePeriodAction(
  public val serviceType: ServiceType,
) : NavDirections {
  /**
   * This is not a constructor parameter, so every instance reports "summary"; equals and hashCode
   * still include it.
   */
  public val analyticSource: String = "summary"

  override public val actionId: Int = R.id.to_select_archive_period

  override public val arguments: Bundle
    get() {
      val result = Bundle()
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

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as ToSelectArchivePeriodAction

    if (serviceType != other.serviceType) return false
    if (analyticSource != other.analyticSource) return false

    return true
  }

  /**
   * Combined with a multiplier of 31. If serviceType hashes to 2, the result is 31 * 2 +
   * analyticSource.hashCode(), that is, 62 plus the hash of "summary".
   */
  override public fun hashCode(): Int {
    var result = serviceType.hashCode()
    result = 31 * result + analyticSource.hashCode()
    return result
  }

  override public fun toString(): String =
      "ToSelectArchivePeriod(serviceType=$serviceType, analyticSource=$analyticSource)"
}
