/*
 * Describes navigation to the scan screen along R.id.to_scan_fragment, and arguments builds a new
 * Bundle on each read. Strings go in with putString. Object-typed values are stored as Parcelable
 * or Serializable, depending on what their declared class implements. For service and
 * launchedFromView, a class that implements neither makes the getter throw
 * UnsupportedOperationException. Some keys are camelCase and others snake_case, so a reader must
 * match each key exactly.
 */
package app.torrinix.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToScanFragment(
  val service: ServiceType,
  val launchedFromView: ConnectedServiceFromView,
  val email: String?,
  val analyticSource: String?,
  val mode: String,
  val riskFactorArgs: RiskFactorArgs?,
  val serviceOperationFilterId: String?,
  val breachFilter: String?,
  val accountType: AccountType
) : NavDirections {
  override val actionId: Int = R.id.to_scan_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried first, so a class that implements both is stored with putParcelable.
      if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
        result.putParcelable("service", this.service as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
        result.putSerializable("service", this.service as Serializable)
      } else {
        throw UnsupportedOperationException(ServiceType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Nullable strings are stored even when null, so the key is present and reads back as null.
      result.putString("email", this.email)
      result.putString("analyticSource", this.analyticSource)
      result.putString("mode", this.mode)
      // The nullable cast lets a null riskFactorArgs be stored as a null entry instead of
      // throwing.
      if (Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
        result.putParcelable("riskFactorArgs", this.riskFactorArgs as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
        result.putSerializable("riskFactorArgs", this.riskFactorArgs as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
        result.putParcelable("launched_from_view", this.launchedFromView as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
        result.putSerializable("launched_from_view", this.launchedFromView as Serializable)
      } else {
        throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // These two keys differ in style: service_operation_filter_id is snake_case, while
      // breachFilter is camelCase.
      result.putString("service_operation_filter_id", this.serviceOperationFilterId)
      result.putString("breachFilter", this.breachFilter)
      if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
        result.putParcelable("account_type", this.accountType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
        result.putSerializable("account_type", this.accountType as Serializable)
      }
      return result
    }
}
