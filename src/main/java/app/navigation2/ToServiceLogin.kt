/*
 * Describes navigation to the to_service_login action and flattens its six fields into a new
 * Bundle on each read of arguments. The service type and launch view are mandatory and make the
 * getter throw if their class can be neither parcelled nor serialized; the account type has no
 * such guard and is dropped in that case. The filter id may be null, and the two onboarding flags
 * are stored as plain booleans.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToServiceLogin(
    val serviceType: ServiceType,
    val launchedFromView: ConnectedServiceFromView,
    val serviceOperationFilterId: String?,
    val shouldReturnToOnboarding: Boolean,
    val isInOnboarding: Boolean,
    val accountType: AccountType,
) : NavDirections {
  override val actionId: Int = R.id.to_service_login

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      return Bundle().apply {
        // Chosen per class, not per value, so every instance of ServiceType takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
          putParcelable("service_type", this@ToServiceLogin.serviceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
          putSerializable("service_type", this@ToServiceLogin.serviceType as Serializable)
        } else {
          throw UnsupportedOperationException(ServiceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
          putParcelable("launched_from_view", this@ToServiceLogin.launchedFromView as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
          putSerializable("launched_from_view", this@ToServiceLogin.launchedFromView as Serializable)
        } else {
          throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null filter id is stored as a null entry, not skipped.
        putString("service_operation_filter_id", this@ToServiceLogin.serviceOperationFilterId)
        // Both flags are written even when false, so the destination sees an explicit value.
        putBoolean("should_return_to_onboarding", this@ToServiceLogin.shouldReturnToOnboarding)
        putBoolean("is_in_onboarding", this@ToServiceLogin.isInOnboarding)
        // No throwing else branch here, unlike the two checks above.
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
          putParcelable("account_type", this@ToServiceLogin.accountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          putSerializable("account_type", this@ToServiceLogin.accountType as Serializable)
        }
      }
    }
}
