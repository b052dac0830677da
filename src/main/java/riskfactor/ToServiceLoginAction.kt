/*
 * Navigation direction to the service login destination with six arguments, written into a new
 * Bundle on every read of arguments. ServiceType and ConnectedServiceFromView are stored as
 * Parcelable if their class implements it, otherwise as Serializable, otherwise an
 * UnsupportedOperationException is thrown. The string and the two flags go in directly. All keys
 * are snake_case ("service_type", "launched_from_view", "service_operation_filter_id",
 * "should_return_to_onboarding", "is_in_onboarding", "account_type") and differ from the property
 * names.
 */
package riskfactor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToServiceLoginAction(
    val serviceType: ServiceType,
    val launchedFromView: ConnectedServiceFromView,
    val serviceOperationFilterId: String?,
    val shouldReturnToOnboarding: Boolean,
    val isInOnboarding: Boolean,
    val accountType: AccountType,
) : NavDirections {
    override val actionId: Int = R.id.to_service_login

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // If ServiceType were an enum that does not implement Parcelable, this check fails and
            // the Serializable branch is taken, since every Java enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("service_type", this.serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("service_type", this.serviceType as Serializable)
            } else {
                throw UnsupportedOperationException(ServiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                result.putParcelable("launched_from_view", this.launchedFromView as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                result.putSerializable("launched_from_view",
                        this.launchedFromView as Serializable)
            } else {
                throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null serviceOperationFilterId is stored as a null string under its key.
            result.putString("service_operation_filter_id", this.serviceOperationFilterId)
            // The two onboarding flags are written separately, so any combination of them reaches
            // the destination unchanged.
            result.putBoolean("should_return_to_onboarding", this.shouldReturnToOnboarding)
            result.putBoolean("is_in_onboarding", this.isInOnboarding)
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putParcelable("account_type", this.accountType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putSerializable("account_type", this.accountType as Serializable)
            }
            return result
        }

    /**
     * The text starts with "ToServiceLogin" and lists all six properties.
     */
    override fun toString(): String =
        "ToServiceLogin(serviceType=$serviceType, launchedFromView=$launchedFromView, " +
                "serviceOperationFilterId=$serviceOperationFilterId, " +
                "shouldReturnToOnboarding=$shouldReturnToOnboarding, isInOnboarding=$isInOnboarding, " +
                "accountType=$accountType)"
}
